/*
 * Shows the activities the signed-in user can join and opens a web detail page for a tapped entry.
 * init reads userId and token from TokenManager, sets up insets, back button, pull-to-refresh, the
 * RecyclerView with its adapter and divider, then starts the first load. availableActivity asks
 * ActivityViewModel for the list behind a LoadingDialog, and its callback either passes a
 * non-empty result to setData or shows noDataText. setData groups entries by activityStatus and
 * appends each group to the adapter with its status.
 */
package com.health.wearwatch.ui.main.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.health.wearwatch.R
import com.health.wearwatch.base.BaseActivity
import com.health.wearwatch.databinding.ActivityEligibleBinding
import com.health.wearwatch.model.AvailableActivity
import com.health.wearwatch.ui.h5.H5Activity
import com.health.wearwatch.ui.main.adapter.EligibleActivityAdapter
import com.health.wearwatch.ui.main.adapter.EligibleItemStatus
import com.health.wearwatch.ui.main.adapter.EligibleItemType
import com.health.wearwatch.ui.main.viewmodel.ActivityViewModel
import com.health.wearwatch.utils.LoadingDialog
import com.health.wearwatch.utils.TokenManager
import org.koin.androidx.viewmodel.ext.android.viewModel

class EligibleActivity : BaseActivity<ActivityEligibleBinding>(){

    private val activityViewModel: ActivityViewModel by viewModel()

    /**
     * Handed to the adapter's constructor; refresh clears this list and calls notifyDataSetChanged
     * to empty the screen.
     */
    private val dataList = mutableListOf<EligibleItemType>()
    private lateinit var adapter: EligibleActivityAdapter
    /**
     * Read once in init and put into the detail URL; availableActivity reads TokenManager.userId
     * again on each call.
     */
    private var userId:String? = ""
    private var token:String? = ""

    private var isLoading = false

    override fun getLayoutID(): Int {
        // Draw edge to edge with a transparent status bar
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        return R.layout.activity_eligible
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun init() {
        userId = TokenManager.userId
        token = TokenManager.token

        // The window draws behind the system bars, so the root gets bottom padding equal to the
        // navigation bar height to keep the last rows reachable; returning insets passes them on.
        ViewCompat.setOnApplyWindowInsetsListener(mBind.rootLay) { view, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.updatePadding(bottom = navigationBars.bottom)
            insets
        }

        mBind.imageBack.setOnClickListener { finish() }

        // 设置下拉刷新监听器
        mBind.swipeRefresh.setOnRefreshListener {
            // The request starts first and the rows are cleared right away; new rows arrive later
            // through the callback, while the refresh spinner is hidden at once and LoadingDialog
            // shows progress.
            availableActivity()
            dataList.clear()
            adapter.notifyDataSetChanged()
            mBind.swipeRefresh.isRefreshing = false
        }

        mBind.activityList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The callback receives an activity id and opens H5Activity with userId, token and that id
        // in the query string.
        adapter = EligibleActivityAdapter(dataList) {
            H5Activity.start(this,"https://h5.example/app-h5/activity/activityDetail?u=$userId&t=$token&activityId=$it","活动详情")
        }
        mBind.activityList.adapter = adapter

        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val dividerDrawable = ContextCompat.getDrawable(this, R.drawable.fragment_activity_divider)
        // The !! throws if the divider drawable can't be loaded.
        divider.setDrawable(dividerDrawable!!)
        mBind.activityList.addItemDecoration(divider)

        mBind.activityList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val loading = isLoading
            }
        })

        availableActivity()
    }

    fun availableActivity() {
        val userId = TokenManager.userId
        // With a null userId nothing happens: no dialog, no request, and noDataText keeps its
        // state.
        userId?.let {
            LoadingDialog.show(this)
            activityViewModel.availableActivity(it) { resp ->
                LoadingDialog.hide()
                if (resp.data != null && resp.data!!.isNotEmpty()) {
                    setData(resp.data!!)
                    mBind.noDataText.visibility = View.GONE
                } else {
                    mBind.noDataText.visibility = View.VISIBLE
                }
            }
        }
    }

    fun setData(activityList: List<AvailableActivity>) {
        if (activityList.isNotEmpty()){
            // 按状态分组数据
            val groupedData = activityList.groupBy { activity ->
                when (activity.activityStatus) {
                    0 -> EligibleItemStatus.NOT_STARTED
                    1 -> EligibleItemStatus.UNDERWAY
                    else -> EligibleItemStatus.NOT_STARTED
                }
            }

            // 添加数据到列表并指定状态
            groupedData.forEach { (status, activities) ->
                adapter.addData(activities,status)
            }
        }
    }

}
