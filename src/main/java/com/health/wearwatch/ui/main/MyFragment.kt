/*
 * Shows the signed-in user's "my" tab. On init it loads the user's profile through MyViewModel,
 * and it loads it again on every UpdatePerson event. Each result goes to setData, which fills the
 * name and completion text and caches the profile, gender and age for other screens. Layout clicks
 * either post ChangeTab events on EventBus to switch main tabs or open ARouter routes. userId is
 * read once in init and is reused by the logout step-cache clear and by every profile request.
 */
package com.health.wearwatch.ui.main

import android.content.pm.PackageManager
import android.os.Handler
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.health.wearwatch.R
import com.health.wearwatch.app.GlideApp
import com.health.wearwatch.base.BaseFragment
import com.health.wearwatch.databinding.FragmentMyBinding
import com.health.wearwatch.model.PersonData
import com.health.wearwatch.ui.main.viewmodel.AppEvent
import com.health.wearwatch.ui.main.viewmodel.MyViewModel
import com.health.wearwatch.ui.sync.HealthSyncManager
import com.health.wearwatch.utils.EventBus
import com.health.wearwatch.utils.KVUtil
import com.health.wearwatch.utils.LoadingDialog
import com.health.wearwatch.utils.TodayStepStore
import com.health.wearwatch.utils.TokenManager
import com.health.wearwatch.utils.toAge
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyFragment : BaseFragment<FragmentMyBinding>() {

    private var person: PersonData? = null

    //获取 ViewModel
    private val myViewModel: MyViewModel by viewModel()
    private var userId: String = ""

    companion object {
        fun newInstance(): MyFragment {
            return MyFragment()
        }
    }

    override fun init() {

        // If no user id is stored, this falls back to an empty string, and both the profile
        // requests and the step-cache clear then run with "".
        userId = TokenManager.userId ?: ""

        GlideApp.with(this)
            .load(R.mipmap.my_avatar)
            .circleCrop()
            .into(mBind.myAvatar)

        mBind.textVersion.text = "版本号：" + getAppVersionName()

        // The step cache is cleared with the userId captured in init before TokenManager.clearAll
        // wipes the login data. The login route opens only after a 2000 ms delay, and then this
        // activity is finished.
        mBind.loginOut.setOnClickListener {
            // 显示加载框
            LoadingDialog.show(requireActivity())

            //清除对应用户的步数缓存
            TodayStepStore.clear(userId)

            // 清除登录信息
            TokenManager.clearAll()
            //清除 app 内 所有的健康数据同步状态
            HealthSyncManager.resetAllSyncRecords()

            // 延迟 2000ms 后隐藏并跳转
            Handler().postDelayed({
                LoadingDialog.hide()
                ARouter.getInstance()
                    .build("/ui/LoginActivity")
                    .navigation()
                // The safe call skips finish if the fragment has been detached from its activity
                // by the time the delayed callback runs.
                activity?.finish()
            }, 2000)
        }

        mBind.healthDataLay.setOnClickListener {
            // 跳转到 "Health Data" 的页面
            EventBus.post(AppEvent.ChangeTab(0))
        }

        mBind.myActivityLay.setOnClickListener {
            // 跳转到 "My Activity" 的页面
            EventBus.post(AppEvent.ChangeTab(1))
        }

        mBind.myDeviceLay.setOnClickListener {
            // 跳转到 "My Device" 的页面
            EventBus.post(AppEvent.ChangeTab(2))
        }

        //监听个人信息更新的同时 获取个人数据
        EventBus.subscribe(this, AppEvent.UpdatePerson::class.java, "UPDATE_PERSON") { event ->
            // 发送接口 获取个人数据
            myViewModel.getPerson(userId) {
                // The event payload is never read; each UpdatePerson just triggers a fresh fetch.
                // When data is null, the name falls back to the stored phone number.
                if (it.data != null) {
                    setData(it.data!!)
                } else {
                    mBind.myName.text = TokenManager.phone.toString() //默认显示手机号
                }
            }
        }

        //进入 “个人信息页”
        mBind.improveLayout.setOnClickListener {
            ARouter.getInstance()
                .build("/ui/ProfileActivity")
                .navigation()
        }

        //获取个人数据
        myViewModel.getPerson(userId) {
            if (it.data != null) {
                setData(it.data!!)
            } else {
                mBind.myName.text = TokenManager.phone.toString() //默认显示手机号
            }
        }
    }

    /**
     * Saves the profile as JSON under "personResp" and keeps it in person. The name falls back to
     * the phone number when it is null.
     */
    fun setData(data: PersonData) {
        //存储通过接口获取的个人数据
        val gson = Gson()
        KVUtil.put("personResp", gson.toJson(data))
        person = data

        // 显示“个人信息完整度”
        mBind.textProgress.text = "个人信息完成" + data.completionPercent
        // 显示名字
        mBind.myName.text = data.name ?: TokenManager.phone.toString()

        // 存储性别
        val gender = data.gender
        // Gender "1" is saved as 1, and any other non-null string, for example "2", is saved as 0.
        // A null gender leaves the stored value unchanged.
        if (gender != null) {
            if (gender == "1") {
                TokenManager.saveGender(1)
            } else {
                TokenManager.saveGender(0)
            }
        }

        // 存储年龄
        // 由生日计算出当前的周岁（Int），并保存
        val birthday = data.birthday
        // A null or empty birthday skips toAge, so the previously saved age stays.
        if (!birthday.isNullOrEmpty()) {
            val age = birthday.toAge()
            TokenManager.saveAge(age)
        }
    }

    //返回本地应用的版本号
    private fun getAppVersionName(): String {
        // Returns the installed package's versionName. If the package lookup fails, it returns the
        // unknown-version text instead.
        return try {
            val packageInfo = requireContext().packageManager
                .getPackageInfo(requireContext().packageName, 0)
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "未知版本"
        }
    }

    override fun getLayoutID(): Int = R.layout.fragment_my
}
