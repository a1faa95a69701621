package com.health.wearwatch.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Sets the content view from getLayoutID() through DataBindingUtil and then calls init().
 * getLayoutID() runs before setContentView, so subclasses may set window flags in it.
 */
abstract class BaseActivity<VB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mBind: VB

    abstract fun getLayoutID(): Int

    abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = DataBindingUtil.setContentView(this, getLayoutID())
        mBind.lifecycleOwner = this
        init()
    }
}
