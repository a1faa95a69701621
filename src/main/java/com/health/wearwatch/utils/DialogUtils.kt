/*
 * Provides centered dialogs for an Activity: one shared loading dialog held in the singleton, and
 * two builders for confirm and text-input dialogs. The loading path keeps at most one tracked
 * instance: showLoadingDialog always calls dismissLoadingDialog first, then builds, sizes and
 * shows a new one. The builders collect settings through chained setters that return the builder.
 * Their show() inflates the layout, copies the settings into its views, wires each button to run
 * its callback and then dismiss, sizes the window through adjustDialogSize and displays it. Each
 * show() call makes a fresh Dialog, so one builder can show several.
 */
package com.health.wearwatch.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.health.wearwatch.R

/**
 * 通用弹窗工具类
 */
object DialogUtils {

    /**
     * This is the only reference to the current loading dialog. It is cleared to null on every
     * dismiss, so a later dismiss call does nothing.
     */
    private var loadingDialog: Dialog? = null // 加载弹窗实例

    /**
     * 显示加载弹窗
     * @param context 上下文
     * @param message 加载提示文字（可选）
     * @param cancelable 是否可通过返回键取消（可选）
     */
    fun showLoadingDialog(
        context: Activity,
        message: String = "加载中...",
        cancelable: Boolean = false
    ) {
        // 先销毁已有弹窗，避免重复创建
        dismissLoadingDialog()

        // The dialog is fully configured and shown inside apply before the assignment completes,
        // so loadingDialog is set only after show() has returned.
        loadingDialog = Dialog(context).apply {
            // 加载布局
            setContentView(R.layout.dialog_loading)
            // 设置透明背景
            window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            setCancelable(cancelable) // 是否可通过返回键取消
            setCanceledOnTouchOutside(false) // 不允许点击空白处取消
            // 设置文字
            findViewById<TextView>(R.id.tv_loading_msg).text = message
            // 调整弹窗大小
            adjustDialogSize(this)
            // 显示弹窗
            show()
        }
    }

    /**
     * 关闭加载弹窗
     */
    fun dismissLoadingDialog() {
        // Dismisses only when the dialog is showing, so this can be called with no dialog or an
        // already closed one. The reference is dropped in every case.
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        loadingDialog = null
    }


    /**
     * 调整弹窗宽度为屏幕的80%并居中
     */
    private fun adjustDialogSize(dialog: Dialog) {
        // When the window is null, the size is left as it is. Otherwise the width becomes 80% of
        // the display width, truncated: a 1080-pixel-wide display gives 864.
        dialog.window?.let { window ->
            val params = window.attributes
            // 屏幕宽度的80%
            params.width = (window.windowManager.defaultDisplay.width * 0.8).toInt()

            params.gravity = Gravity.CENTER // 居中
            window.attributes = params // 应用调整后的参数
        }
    }


    /**
     * 创建二次确认弹窗
     * @param context 上下文
     * @return 弹窗建造者
     */
    fun buildConfirmDialog(context: Activity): ConfirmDialogBuilder =
        ConfirmDialogBuilder(context)


    /**
     * 创建输入弹窗
     * @param context 上下文
     * @return 弹窗建造者
     */
    fun buildInputDialog(context: Activity): InputDialogBuilder =
        InputDialogBuilder(context)


    /**
     * 通用确认弹窗建造者（链式调用）
     */
    class ConfirmDialogBuilder(
        private val context: Activity
    ) {
        // 配置参数
        private var title: String? = null
        private var message: String? = null
        // Both button texts default to empty. An empty cancel text hides the cancel button, while
        // an empty confirm text leaves a blank confirm button that can still be clicked.
        private var confirmText: String = ""
        private var cancelText: String = ""
        // The defaults are fully opaque ARGB values. The color setters below replace them with a
        // color resolved from a resource ID.
        private var confirmColor: Int = android.graphics.Color.parseColor("#FF007AFF")
        private var cancelColor: Int = android.graphics.Color.parseColor("#FF999999")
        private var onConfirm: (() -> Unit)? = null
        // onCancel runs only from the cancel button. Cancelling by back-press or outside touch
        // never calls it, because no cancel listener is set on the dialog.
        private var onCancel: (() -> Unit)? = null
        private var cancelable: Boolean = true

        // 设置标题（可选）
        fun setTitle(title: String) = apply { this.title = title }
        // The resource is resolved right away with the builder's Activity, so the stored title is
        // the final string.
        fun setTitle(resId: Int) = apply { this.title = context.getString(resId) }

        // 设置内容
        fun setMessage(message: String) = apply { this.message = message }
        fun setMessage(resId: Int) = apply { this.message = context.getString(resId) }

        // 设置按钮文本
        fun setConfirmText(text: String) = apply { this.confirmText = text }
        fun setCancelText(text: String) = apply { this.cancelText = text }

        // 设置按钮颜色
        fun setConfirmColor(colorRes: Int) = apply { this.confirmColor = ContextCompat.getColor(context, colorRes) }
        // colorRes must be a color resource ID, because it is resolved here. Passing a raw color
        // int instead would be looked up as a resource ID.
        fun setCancelColor(colorRes: Int) = apply { this.cancelColor = ContextCompat.getColor(context, colorRes) }

        // 设置回调
        fun setOnConfirm(listener: () -> Unit) = apply { this.onConfirm = listener }
        fun setOnCancel(listener: () -> Unit) = apply { this.onCancel = listener }

        // 设置是否可取消（返回键及点击外部）
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        // 构建并显示弹窗
        fun show(): Dialog {
            // Inside this apply block the receiver is the Dialog, so setCancelable and dismiss
            // below go to the Dialog, not to the builder.
            val dialog = Dialog(context).apply {
                setContentView(R.layout.dialog_confirm)
                window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

                // 标题
                val tvTitle = findViewById<TextView>(R.id.tv_title)
                tvTitle.text = title
                // The title is hidden when null or empty, so a dialog without one shows only the
                // message and buttons.
                tvTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE

                // 内容
                val tvMessage = findViewById<TextView>(R.id.tv_message)
                // The message has no visibility rule, so a null message leaves the view shown with
                // no text.
                tvMessage.text = message

                // 确认按钮
                findViewById<TextView>(R.id.btn_confirm).apply {
                    text = confirmText
                    setTextColor(confirmColor)
                    setOnClickListener {
                        // The callback runs before dismiss, so it can still read the dialog's
                        // views. If it throws, dismiss is never reached and the dialog stays open.
                        onConfirm?.invoke()
                        dismiss()
                    }
                }

                // 取消按钮，文本为空时隐藏按钮及分隔线
                val tvCancel = findViewById<TextView>(R.id.btn_cancel)
                val verticalLine = findViewById<View>(R.id.v_vertical_line)
                // The cancel button is still given text and a listener after being hidden, but it
                // cannot be tapped while gone.
                if (cancelText.isEmpty()){
                    tvCancel.visibility = View.GONE
                    verticalLine.visibility = View.GONE
                }
                tvCancel.apply {
                    text = cancelText
                    setTextColor(cancelColor)
                    setOnClickListener {
                        onCancel?.invoke()
                        dismiss()
                    }
                }

                // 其他配置
                setCancelable(cancelable)
                // One flag governs both back-press and outside-touch cancelling. The loading
                // dialog, by contrast, never allows outside touch.
                setCanceledOnTouchOutside(cancelable)
                adjustDialogSize(this)
            }

            // The dialog is shown after adjustDialogSize has set the window width. It is returned
            // so the caller can dismiss it.
            dialog.show()
            return dialog
        }

    }


    /**
     * 通用输入弹窗建造者（链式调用）
     */
    class InputDialogBuilder(
        private val context: Activity
    ) {
        private var title: String? = null
        /**
         * Unlike the confirm builder, every text here has a non-empty default, and the cancel
         * button is never hidden.
         */
        private var hint: String = "请输入内容"
        private var inputText: String? = null
        private var confirmText: String = "确认"
        private var cancelText: String = "取消"
        private var onConfirm: ((String) -> Unit)? = null
        private var onCancel: (() -> Unit)? = null
        private var cancelable: Boolean = true

        fun setTitle(title: String) = apply { this.title = title }
        fun setHint(hint: String) = apply { this.hint = hint }
        fun setInputText(text: String) = apply { this.inputText = text }
        fun setConfirmText(text: String) = apply { this.confirmText = text }
        fun setCancelText(text: String) = apply { this.cancelText = text }
        fun setOnConfirm(listener: (String) -> Unit) = apply { this.onConfirm = listener }
        fun setOnCancel(listener: () -> Unit) = apply { this.onCancel = listener }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun show(): Dialog {
            val dialog = Dialog(context).apply {
                setContentView(R.layout.dialog_input)
                window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

                // 标题
                val tvTitle = findViewById<TextView>(R.id.tv_title)
                tvTitle.text = title
                tvTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE

                // 输入框
                val etInput = findViewById<EditText>(R.id.et_input)
                etInput.hint = hint
                etInput.setText(inputText)
                // Moves the cursor only when text was set. For example, an input text of "abc"
                // puts the cursor at index 3, after the last character.
                if (!inputText.isNullOrEmpty()) {
                    etInput.setSelection((inputText?.length ?: 0)) // 光标移到末尾
                }

                // 确认按钮
                findViewById<Button>(R.id.btn_confirm).apply {
                    text = confirmText
                    setOnClickListener {
                        // The raw text is passed on untrimmed and unchecked, so onConfirm may
                        // receive an empty string. The dialog closes afterwards either way.
                        val input = etInput.text.toString()
                        onConfirm?.invoke(input)
                        dismiss()
                    }
                }

                // 取消按钮
                findViewById<Button>(R.id.btn_cancel).apply {
                    text = cancelText
                    setOnClickListener {
                        onCancel?.invoke()
                        dismiss()
                    }
                }

                // 其他配置
                setCancelable(cancelable)
                // As in the confirm dialog, cancelling by back-press or outside touch closes the
                // dialog without calling onCancel.
                setCanceledOnTouchOutside(cancelable)
                adjustDialogSize(this)
            }

            dialog.show()
            return dialog
        }

    }

}
