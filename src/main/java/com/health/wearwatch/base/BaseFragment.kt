/*
 * onCreateView builds the binding and returns its root; onViewCreated then hands over to the
 * subclass's init(), which may read mBind.
 */
package com.health.wearwatch.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Inflates getLayoutID() through DataBindingUtil in onCreateView and calls init() once the view
 * exists.
 */
abstract class BaseFragment<VB : ViewDataBinding> : Fragment() {

    lateinit var mBind: VB

    abstract fun getLayoutID(): Int

    abstract fun init()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the view to the container to the fragment manager.
        mBind = DataBindingUtil.inflate(inflater, getLayoutID(), container, false)
        // The view's owner, not the fragment's, so bound LiveData stops updating once the view is
        // destroyed.
        mBind.lifecycleOwner = viewLifecycleOwner
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
