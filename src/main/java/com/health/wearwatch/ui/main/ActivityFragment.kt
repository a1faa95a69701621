/*
 * Builds the activity tab: a header with two counters and entry points (the eligible-activity
 * route, a create-activity web page, a QR scanner) above a list filled from ActivityViewModel.
 * init wires the listeners and adapter, then calls loadActivityIndex, whose callback passes the
 * response to setData, which rewrites the counters and appends grouped items to the adapter.
 * Pull-to-refresh clears the adapter and runs the same load. The user id and token read during
 * init are put into the web page addresses.
 */
package com.health.wearwatch.ui.main

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.health.wearwatch.R
import com.health.wearwatch.base.BaseFragment
import com.health.wearwatch.databinding.FragmentActivityBinding
import com.health.wearwatch.model.ActivityListModel
import com.health.wearwatch.model.groupAndAdd
import com.health.wearwatch.ui.h5.H5Activity
import com.health.wearwatch.ui.main.activity.QcodeScannerActivity
import com.health.wearwatch.ui.main.adapter.ActivityAdapter
import com.health.wearwatch.ui.main.adapter.ItemType
import com.health.wearwatch.ui.main.viewmodel.ActivityViewModel
import com.health.wearwatch.utils.dpToPx
import com.health.wearwatch.utils.TokenManager
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivityFragment : BaseFragment<FragmentActivityBinding>() {

    /**
     * Supplied by Koin and created lazily on first use, scoped to this fragment.
     */
    private val activityViewModel: ActivityViewModel by viewModel()

    private lateinit var adapter: ActivityAdapter

    /**
     * Handed to the ActivityAdapter constructor in init as its item list.
     */
    private val dataList = mutableListOf<ItemType>()
    private var page = 1
    private val pageSize = 10
    private var isLoading = false
    private var isLastPage = false

    /**
     * Copied from TokenManager once in init and used only to build web page addresses, so those
     * pages get the values current at setup time.
     */
    private var userId: String? = ""
    private var token: String? = ""

    companion object {
        fun newInstance(): ActivityFragment {
            return ActivityFragment()
        }
    }

    /**
     * The adapter must be assigned before loadActivityIndex runs, because setData calls
     * adapter::addData; the refresh listener refers to adapter too but can only fire after init
     * has finished.
     */
    override fun init() {
        userId = TokenManager.userId
        token = TokenManager.token

        mBind.swipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(requireActivity(), R.color.dialog_confirm)
        )
        // 设置触发刷新的最小滚动距离
        mBind.swipeRefresh.setDistanceToTriggerSync(40.dpToPx(requireActivity()))
        // The target screen is looked up by ARouter from this path string at runtime.
        mBind.eligibleActivityLayout.setOnClickListener {
            ARouter.getInstance().build("/ui/EligibleActivity").navigation()
        }
        mBind.createActivity.setOnClickListener {
            // Passes the user id and token captured in init as the query parameters u and t.
            H5Activity.start(
                requireActivity(),
                "https://www.health-h5.example/h5/activity/createActivity?u=$userId&t=$token",
                "创建活动",
            )
        }
        mBind.scanLayout.setOnClickListener {
            // Wraps the enter and exit animations in an options bundle that is handed to the
            // scanner launch below.
            val option = ActivityOptionsCompat.makeCustomAnimation(
                requireActivity(),
                R.anim.`in`,
                R.anim.out,
            )
            val intent = Intent(requireActivity(), QcodeScannerActivity::class.java)
            ActivityCompat.startActivity(requireActivity(), intent, option.toBundle())
        }

        // Clearing first matters because setData only appends, so reloading without it would list
        // every item twice.
        mBind.swipeRefresh.setOnRefreshListener {
            adapter.clearData()
            loadActivityIndex()
        }

        mBind.activityList.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        // The adapter calls this with the tapped item's activityId, which is added to the detail
        // page query along with the user id and token.
        adapter = ActivityAdapter(dataList) { activityId ->
            H5Activity.start(
                requireActivity(),
                "https://www.health-h5.example/h5/activity/activityDetail?u=$userId&t=$token&activityId=$activityId",
                "活动详情",
            )
        }
        mBind.activityList.adapter = adapter

        loadActivityIndex()

        // 1. 添加 DividerItemDecoration
        val dividerItemDecoration =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)

        // 2. 获取并设置分隔符 Drawable
        val dividerDrawable = ContextCompat.getDrawable(
            activity?.baseContext!!,
            R.drawable.fragment_activity_divider,
        )
        dividerItemDecoration.setDrawable(dividerDrawable!!)

        // 3. 将装饰器添加到 RecyclerView
        mBind.activityList.addItemDecoration(dividerItemDecoration)

        mBind.activityList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            }
        })
    }

    /**
     * Reads TokenManager.userId again on each call rather than using the field. With no user id,
     * no request is made and the spinner is just stopped.
     */
    fun loadActivityIndex() {
        val userId = TokenManager.userId
        if (userId != null) {
            // When the response has null data, nothing is rendered, but the spinner is still
            // turned off.
            activityViewModel.activityIndex(userId, {
                it.data?.let { data ->
                    setData(data = data)
                }
                mBind.swipeRefresh.isRefreshing = false
            })
        } else {
            mBind.swipeRefresh.isRefreshing = false
        }
    }

    /**
     * The counters are always overwritten; for example, openActivityCount 3 shows "3 项". Items are
     * only appended, never replaced, and an empty activityList leaves the list untouched.
     */
    fun setData(data: ActivityListModel) {
        mBind.eligibleActivityNum.text = "${data.openActivityCount} 项"
        mBind.standardActivityNum.text = "${data.personalStanderCount} 项"
        if (data.activityList.isNotEmpty()) {
            data.groupAndAdd(adapter::addData)
        }
    }

    // 数据加载加载更多
    private fun loadMoreData() {
        if (isLoading) return

        isLoading = true
        adapter.showLoading() // 显示加载状态

        // 模拟网络加载
        Handler(Looper.getMainLooper()).postDelayed({
            adapter.hideLoading() // 隐藏加载状态
            isLoading = false
        }, 2000) // 模拟2秒的网络延迟
    }

    /**
     * Tells BaseFragment which layout this fragment uses.
     */
    override fun getLayoutID(): Int {
        return R.layout.fragment_activity
    }
}
