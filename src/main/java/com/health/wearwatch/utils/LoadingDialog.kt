/*
 * Shows one app-wide spinner dialog and hides it, from any thread. show and hide move their work
 * onto the main looper, so the dialog and spinKitView fields are only changed by showInternal and
 * hideInternal on the main thread.
 */
package com.health.wearwatch.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.github.ybq.android.spinkit.SpinKitView
import com.health.wearwatch.R

/**
 * 用法介绍：
 *    登录界面调用
 *    LoadingDialog.show(mContext) // 显示loading
 *    LoadingDialog.hide()        // 隐藏loading
 *
 *    在baseAct父类中调用
 *    override fun showLoading() {
 *        LoadingDialog.show(this)
 *    }
 *
 *    override fun dismissLoading() {
 *        LoadingDialog.hide();
 *  }
 */
object LoadingDialog {
    private var dialog: AlertDialog? = null
    private var spinKitView: SpinKitView? = null

    fun show(context: Context, cancelable: Boolean = true) {
        // Only a dialog already on screen stops this; two posts queued before either runs both
        // proceed, and the second replaces the first through the hide in showInternal.
        if (dialog?.isShowing == true) {
            return
        }

        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post {
                showInternal(context, cancelable)
            }
        } else {
            showInternal(context, cancelable)
        }
    }

    private fun showInternal(context: Context, cancelable: Boolean) {
        // 先清理，以防万一
        hide()

        // 推荐使用透明风格
        val builder =
            AlertDialog.Builder(context, R.style.LoadingDialog_NoDim)
                .setView(R.layout.dialog_loading_spin)
                .setCancelable(cancelable)

        val alertDialog = builder.create()
        alertDialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Sizes the window as a 120 dp square, converted with the window's own context.
            val size = 120.dpToPx(this.context)
            setLayout(size, size)
            decorView.setPadding(0, 0, 0, 0)
        }
        alertDialog.show()
        dialog = alertDialog

        // Looked up only after show(), once the content view exists; in this object the field is
        // only cleared alongside dialog, never read.
        spinKitView = alertDialog.findViewById<SpinKitView>(R.id.spin_kit)
    }

    fun hide() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post {
                hideInternal()
            }
        } else {
            hideInternal()
        }
    }

    private fun hideInternal() {
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
            Log.e("LoadingDialog", "Dismiss error", e)
        } finally {
            // Cleared in finally so that even a failed dismiss leaves show free to build a new
            // dialog.
            dialog = null
            spinKitView = null
        }
    }

    /**
     * 是否显示
     */
    fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    /**
     * A call with only a context binds to this overload rather than the default-argument one, so
     * cancelable is always true here.
     */
    fun show(context: Context) {
        show(context, true) // 默认可取消
    }
}
