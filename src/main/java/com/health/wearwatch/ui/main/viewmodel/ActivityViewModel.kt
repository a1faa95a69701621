/*
 * Fetches a user's activity list and event list from the repository inside the base class's launch
 * block, then passes the raw response to the caller's callback. Each call wraps the user id in a
 * UserIdModel. The callback runs on the main thread, so it can update views.
 */
package com.health.wearwatch.ui.main.viewmodel

import com.health.wearwatch.base.BaseViewModel
import com.health.wearwatch.model.ActivityListModel
import com.health.wearwatch.model.AvailableActivity
import com.health.wearwatch.model.UserIdModel
import com.health.wearwatch.network.BaseResp
import com.health.wearwatch.repo.ActivityDataRepo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityViewModel(private val repo: ActivityDataRepo) : BaseViewModel() {

    /*活动列表*/
    fun activityIndex(userId: String, callback: (BaseResp<ActivityListModel>) -> Unit) {
        launch({
            val model: UserIdModel = UserIdModel(userId)
            val response = repo.activityIndex(model)
            // Only the callback moves to the main dispatcher; the repository call runs in whatever
            // context launch uses.
            withContext(Dispatchers.Main) {
                callback(response)
            }
        })
    }

    /*赛事列表*/
    fun availableActivity(userId: String, callback: (BaseResp<List<AvailableActivity>>) -> Unit) {
        launch({
            val model: UserIdModel = UserIdModel(userId)
            val response = repo.availableActivity(model)
            withContext(Dispatchers.Main) {
                callback(response)
            }
        })
    }
}
