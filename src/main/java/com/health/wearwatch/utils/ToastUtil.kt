/*
 * Shows short toasts with a custom layout, using an Application context that init must store
 * first. Calling showMsg before init throws, because mContext is lateinit.
 */
package com.health.wearwatch.utils

import android.app.Application
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.health.wearwatch.R

object ToastUtil {
    lateinit var mContext: Application
    fun init(context: Application){
        mContext = context
    }
    // 显示消息
    fun showMsg(str: String) {
        val inflater = LayoutInflater.from(mContext)
        val view = inflater.inflate(R.layout.custom_toast, null)
        view.findViewById<TextView>(R.id.toast_text).text = str
        val toast = Toast(mContext)
        toast.setView(view)
        toast.duration = Toast.LENGTH_SHORT
        // Anchored at the bottom and raised 300 pixels.
        toast.setGravity(Gravity.BOTTOM, 0, 300)
        toast.show()
    }
}
