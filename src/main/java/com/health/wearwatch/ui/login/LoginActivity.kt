/*
 * Runs phone-number login with an SMS code. Two text watchers copy the inputs into phoneNumber and
 * phoneCode and refresh the login button. The get-code button requests a code and starts a
 * 60-second lock. The login button sends number and code, and on success saves the returned token,
 * user id and phone before routing to the home screen. Each launch also checks a stored
 * privacy-consent flag and shows a blocking consent dialog until it is 1.
 */
package com.health.wearwatch.ui.login

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.health.wearwatch.R
import com.health.wearwatch.base.BaseActivity
import com.health.wearwatch.databinding.ActivityLoginBinding
import com.health.wearwatch.ui.h5.H5Activity
import com.health.wearwatch.utils.KVUtil
import com.health.wearwatch.utils.LoadingDialog
import com.health.wearwatch.utils.ToastUtil
import com.health.wearwatch.utils.TokenManager
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 *
 * 登录
 */
class LoginActivity: BaseActivity<ActivityLoginBinding>() {
    /**
     * Supplied by Koin and tied to this activity's lifecycle; it performs the SMS-code and login
     * requests and hands each result to a callback.
     */
    private val loginViewModel: LoginViewModel by viewModel()

    /**
     * The window is made edge-to-edge here, so content is drawn under the system bars.
     */
    override fun getLayoutID(): Int {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        return R.layout.activity_login
    }
    /**
     * True from startCountDownTimer until onFinish; the get-code handler checks it so that no
     * second request is sent while the lock runs.
     */
    private var isCountingDown = false
    private var countDownTimer: CountDownTimer? = null
     /**
      * Holds the phone input's current text and is rewritten on every edit; all validity checks
      * read this field, not the view.
      */
     var phoneNumber : String = ""
    private var phoneCode : String = ""
    override fun init() {

        // 设置底部导航栏内边距
        ViewCompat.setOnApplyWindowInsetsListener(mBind.rootLay) { v, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Because the decor no longer fits system windows, the bottom padding must equal the
            // navigation bar height or the bottom controls would sit under it.
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                navigationBars.bottom
            )
            // The insets are returned unchanged, so child views still receive them.
            insets
        }

        setupAgreementText(mBind.agreementText)
        // 点击选择icon
        mBind.agreeCircle.setOnClickListener(){
        }
        mBind.phoneErrorTip.visibility = View.GONE
        mBind.phonecodeErrorTip.visibility = View.GONE

        mBind.phoneInput.addTextChangedListener(object :  TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                 // Both fields update on every keystroke, so changeLoginBtnBg always sees the
                 // latest pair.
                 phoneNumber = s.toString()
                 changeLoginBtnBg()
            }

            override fun afterTextChanged(s: Editable?) {
                // An error tip is hidden once its field is cleared, but it is not hidden on other
                // edits.
                if(s.toString().isEmpty()){
                    mBind.phoneErrorTip.visibility = View.GONE
                }
            }

        })
        mBind.phoneCode.addTextChangedListener(object :  TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                 phoneCode = s.toString()
                changeLoginBtnBg()
            }

            override fun afterTextChanged(s: Editable?) {
                if(s.toString().isEmpty()){
                    mBind.phonecodeErrorTip.visibility = View.GONE
                }
            }

        })

        mBind.getCode.setOnClickListener {
            // The regex already requires 11 characters. For example, "13812345678" passes, while
            // "12812345678" fails because its second digit is 2.
            if (phoneNumber.length == 11 && isValidPhone(phoneNumber)){
                if(!isCountingDown){
                    mBind.phoneErrorTip.visibility = View.GONE
                    mBind.phonecodeErrorTip.visibility = View.GONE
                    // The request callback is empty, so the countdown starts whether or not the
                    // code is actually sent.
                    loginViewModel.postSmsCode(phoneNumber) {}
                    startCountDownTimer()
                }

            }else{
                ToastUtil.showMsg("请输入正确的手机号")
                mBind.phoneErrorTip.visibility = View.VISIBLE
            }

        }
        mBind.loginLay.setOnClickListener {
            if (phoneNumber.length == 11 && isValidPhone(phoneNumber)) {
                // 号码验证通过
                if(phoneCode.isEmpty()){
                    ToastUtil.showMsg("请输入验证码")
                    mBind.phoneErrorTip.visibility = View.GONE
                    mBind.phonecodeErrorTip.visibility = View.VISIBLE
                    return@setOnClickListener
                }
                // The loading dialog is hidden at the end of the callback on both paths.
                LoadingDialog.show(this)
                loginViewModel.postSmsLogin(phoneNumber ,phoneCode ) { apiData ->
                    // 处理数据
                    val data = apiData.data
                    if (data != null) {
                        // Only a non-null data payload counts as success; token, user id and the
                        // entered phone are all saved before navigation.
                        TokenManager.saveToken(data.token)
                        TokenManager.saveUserId(data.userId)
                        TokenManager.savePhone(phoneNumber)
                        // 如果是登录成功
                        val handler = Handler()
                        // Navigation waits 500 ms, and this activity then finishes, so Back from
                        // home does not return to login.
                        handler.postDelayed({
                            ARouter.getInstance().build("/ui/HomeActivity").navigation()
                            finish()
                        }, 500)
                    }else{
                        if(apiData.message != null){
                            // Only a message containing this exact phrase shows the code error
                            // tip; other failures show no tip here.
                            if(apiData.message!!.contains("验证码错误")){
                                mBind.phonecodeErrorTip.visibility = View.VISIBLE
                            }
                        }
                    }
                    LoadingDialog.hide()
                }
            } else {
                // 号码验证失败，可显示提示信息给用户
                ToastUtil.showMsg("请输入正确的手机号")
                mBind.phoneErrorTip.visibility = View.VISIBLE
            }
        }

        // 检查是否同意隐私政策
        if (KVUtil.getInt("agreePrivacy") != 1) {
            // 未同意，显示弹窗
            showPrivacyDialog()
            // The consent icon matches the stored flag; the agree button in the dialog switches it
            // to the selected image.
            mBind.agreeIcon.setImageResource(R.mipmap.agree_default_icon)
        }else{
            mBind.agreeIcon.setImageResource(R.mipmap.agree_selected_icon)

        }
    }


    /**
     * Starting the timer disables the button and sets the lock; onFinish undoes both. The timer
     * reference is kept so onDestroy can cancel it.
     */
    private fun startCountDownTimer(){
        isCountingDown = true
        mBind.getCode.isEnabled = false
        // The timer runs 60 000 ms with a 1000 ms tick.
        countDownTimer =  object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the remainder, so 42 500 ms left shows 42.
                val seconds = millisUntilFinished / 1000
                mBind.getCode.text = "重新获取（$seconds）"
            }
            override fun onFinish() {
                isCountingDown = false
                mBind.getCode.isEnabled = true
                mBind.getCode.text = "获取验证码"
            }
        }
        countDownTimer?.start()
    }

    override fun onDestroy() {
        // The timer would keep updating this screen's views after it is gone.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    private fun changeLoginBtnBg(){
        // This checks only length and non-emptiness, not the full regex, so a lit button can still
        // hit the invalid-number branch.
        val isBtnEnable = phoneNumber.length == 11 && phoneCode.isNotEmpty()
        val bg = if (isBtnEnable) R.drawable.login_light_background else R.drawable.login_background
        // The background drawable is swapped together with the enabled state, so the button's look
        // and clickability change together.
        mBind.loginLay.isEnabled = isBtnEnable
        val drawable = ContextCompat.getDrawable(this , bg)
        mBind.loginLay.background = drawable
    }



    //设置协议文本
    private fun setupAgreementText(textView: TextView?) {
        val text = "我已阅读并同意《用户协议》《隐私协议》"
        val spannableString = SpannableStringBuilder(text)
        // 设置《用户协议》部分的点击事件和颜色
        val userAgreementStart = text.indexOf("《用户协议》")
        // Span bounds come from indexOf: 《用户协议》 starts at 7 and ends at 13, and 《隐私协议》 spans 13 to
        // 19. Both substrings must stay in text, or indexOf returns -1 and setSpan gets invalid
        // bounds.
        val userAgreementEnd = userAgreementStart + "《用户协议》".length
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#F76818")), userAgreementStart, userAgreementEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge does not extend the span.
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 跳转到用户协议界面
                    H5Activity.start(this@LoginActivity ,"https://www.agreement-host.example/h5/userAgreement","用户协议")
                }

                // This repaints the link in the accent color and removes the default underline and
                // background, so it looks like the colored text around it.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#F76818")
                    ds.isUnderlineText = false
                    ds.bgColor = Color.TRANSPARENT
                }
            },
            userAgreementStart,
            userAgreementEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置《隐私协议》部分的点击事件和颜色
        val privacyAgreementStart = text.indexOf("《隐私协议》")
        // This reuses the length of the marker to find the end of the privacy span.
        val privacyAgreementEnd = privacyAgreementStart + "《隐私协议》".length

        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.btn_bg)), privacyAgreementStart, privacyAgreementEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            object : ClickableSpan() {

                override fun onClick(widget: View) {
                    // 跳转到隐私协议界面
                    H5Activity.start(this@LoginActivity ,"https://www.agreement-host.example/h5/privacyAgreement","隐私协议")
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#F76818")
                    ds.isUnderlineText = false
                    ds.bgColor = Color.TRANSPARENT
                }
            },
            privacyAgreementStart,
            privacyAgreementEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 设置文本给TextView
        textView?.text = spannableString
        textView?.highlightColor = Color.TRANSPARENT
        // LinkMovementMethod is needed for ClickableSpan taps to reach onClick. The transparent
        // highlight above hides the press flash.
        textView?.movementMethod = LinkMovementMethod.getInstance()
    }

     fun isValidPhone(phone: String): Boolean {
        // The pattern is a 1, then a digit from 3 to 9, then nine more digits: 11 digits in all.
        val regex = "^1[3-9]\\d{9}$"
        return phone.matches(regex.toRegex())
    }
    /**
     * A fresh dialog is built on each call. Its agree and disagree buttons are the only ways to
     * close it.
     */
    private  fun showPrivacyDialog(){
        val dialog = Dialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy, null)
        dialog.setContentView(view)
        // Non-cancelable, so Back and taps outside do not dismiss it; the user must choose.
        dialog.setCancelable(false)
        val privacyText = view.findViewById<TextView>(R.id.privacy_text)
        val userText = view.findViewById<TextView>(R.id.user_text)
        val agreeButton = view.findViewById<TextView>(R.id.agree_button)
        val disagreeButton = view.findViewById<TextView>(R.id.disagree_button)

        // 设置点击事件
        privacyText.setOnClickListener {
            H5Activity.start(this ,"https://www.agreement-host.example/h5/privacyAgreement","隐私政策")
        }

        userText.setOnClickListener {
            H5Activity.start(this ,"https://www.agreement-host.example/h5/userAgreement","用户协议")
        }

        agreeButton.setOnClickListener {
            // 处理同意逻辑
            dialog.dismiss()
            // Storing 1 makes the check in init skip this dialog on later launches.
            KVUtil.put("agreePrivacy" , 1)
            mBind.agreeIcon.setImageResource(R.mipmap.agree_selected_icon)
        }

        disagreeButton.setOnClickListener {
            // 处理不同意逻辑
            dialog.dismiss()
            // Declining closes the login screen itself.
            finish()
        }

        // 设置对话框大小
        val window = dialog.window
        // The width is 80 % of the screen: 1080 px gives 864. The height wraps the content.
        window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.8).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        // With a transparent window background, only the layout's own shape shows, and the dim
        // keeps the screen behind at half opacity.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setDimAmount(0.5f) // 设置背景透明度

        dialog.show()

    }

}
