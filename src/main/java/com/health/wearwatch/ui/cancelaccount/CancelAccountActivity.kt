/*
 * Runs the account-cancellation screen: it shows the masked bound phone and asks CancelViewModel
 * to cancel the current user. On a true result it wipes local step, login and sync data and
 * restarts at the login route; otherwise it shows the server's message.
 */
package com.health.wearwatch.ui.cancelaccount

import android.content.Intent
import android.graphics.Color
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.health.wearwatch.R
import com.health.wearwatch.base.BaseActivity
import com.health.wearwatch.databinding.ActivityCancelBinding
import com.health.wearwatch.ui.sync.HealthSyncManager
import com.health.wearwatch.utils.TodayStepStore
import com.health.wearwatch.utils.ToastUtil
import com.health.wearwatch.utils.TokenManager
import org.koin.androidx.viewmodel.ext.android.viewModel

class CancelAccountActivity : BaseActivity<ActivityCancelBinding>() {
    override fun getLayoutID(): Int {
        // Set here so the window is edge-to-edge with a transparent status bar before the layout
        // is applied.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        return R.layout.activity_cancel
    }

    private val cancelViewModel by viewModel<CancelViewModel>()

    override fun init() {
        //底部导航距离底部安全高度
        ViewCompat.setOnApplyWindowInsetsListener(mBind.rootLay) { v, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Only the bottom padding follows the navigation bar height; the other sides keep
            // their own padding.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navigationBars.bottom)
            insets
        }
        val phone = TokenManager.phone.toString()
        if (!phone.isNullOrEmpty()) {
            mBind.cancelTitle.text = "将${hidePhoneMiddle(phone)}所绑定的账号注销"
        }
        mBind.backLayout.setOnClickListener {
            finish()
        }
        mBind.cancelBtn.setOnClickListener {
            // A missing user id becomes an empty string, which is still sent.
            val userId = TokenManager.userId ?: ""
            // Only data == true counts as success; false or null both take the toast branch.
            cancelViewModel.cancelAccount(userId) { resp ->
                if (resp.data == true) {
                    // 账号已注销：与退出登录一样清除本地登录信息，回到登录页
                    TodayStepStore.clear(userId)
                    TokenManager.clearAll()
                    HealthSyncManager.resetAllSyncRecords()
                    // CLEAR_TASK drops the back stack, so Back from login cannot return to this
                    // account's screens.
                    ARouter.getInstance()
                        .build("/ui/LoginActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation()
                    finish()
                } else {
                    ToastUtil.showMsg(resp.message)
                }
            }
        }
    }

    /**
     * Keeps the first three and last four characters, e.g. 13812345678 becomes 138****5678; any
     * other length gives an empty string.
     */
    fun hidePhoneMiddle(phone: String): String {
        if (phone.length != 11) {
            return ""
        }
        return phone.replaceRange(3, 7, "****")
    }


}
