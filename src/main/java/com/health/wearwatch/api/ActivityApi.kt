/*
 * Retrofit suspend endpoints for activity data. Both send a UserIdModel as the POST body and
 * return the result inside BaseResp, so callers must unwrap the envelope themselves.
 */
package com.health.wearwatch.api

import com.health.wearwatch.model.ActivityListModel
import com.health.wearwatch.model.AvailableActivity
import com.health.wearwatch.model.UserIdModel
import com.health.wearwatch.network.BaseResp
import retrofit2.http.Body
import retrofit2.http.POST

interface ActivityApi {
    @POST("app/activity/index")
    suspend fun activityIndex(@Body userIdData: UserIdModel): BaseResp<ActivityListModel>

    /**
     * Returns a list of AvailableActivity, whereas activityIndex returns one ActivityListModel.
     */
    @POST("app/activity/available-activity-list")
    suspend fun availableActivity(@Body userIdData: UserIdModel): BaseResp<List<AvailableActivity>>
}
