/*
 * Wraps the activity endpoints of ActivityApi so that each suspend call returns a BaseResp instead
 * of throwing. A successful call passes the API's response straight through. Any Exception becomes
 * a fresh BaseResp whose message holds the exception text or a fixed fallback.
 */
package com.health.wearwatch.repo

import com.health.wearwatch.api.ActivityApi
import com.health.wearwatch.base.BaseRepository
import com.health.wearwatch.model.ActivityListModel
import com.health.wearwatch.model.AvailableActivity
import com.health.wearwatch.model.UserIdModel
import com.health.wearwatch.network.BaseResp

class ActivityDataRepo(private val api: ActivityApi) : BaseRepository() {

    //获取运动数据
    suspend fun activityIndex(userIdData: UserIdModel): BaseResp<ActivityListModel> {
        return try {
            api.activityIndex(userIdData)
        } catch (e: Exception) {
            // The fallback string makes sure message is set even when e.message is null.
            val errorModel = BaseResp<ActivityListModel>()
            errorModel.message = e.message ?: "ActivityListModel error"
            return errorModel
        }
    }

    //获取支持的运动类型
    suspend fun availableActivity(userIdData: UserIdModel): BaseResp<List<AvailableActivity>> {
        return try {
            api.availableActivity(userIdData)
        } catch (e: Exception) {
            val errorModel = BaseResp<List<AvailableActivity>>()
            errorModel.message = e.message ?: "List<AvailableActivity> error"
            return errorModel
        }
    }
}
