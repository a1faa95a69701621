/*
 * Retrofit suspend endpoints for health summaries. healthIndex posts a UserIdModel, and stepTarget
 * posts a StepModel to get step progress. Each result comes inside BaseResp.
 */
package com.health.wearwatch.api

import com.health.wearwatch.model.HealthIndexData
import com.health.wearwatch.model.HealthStepData
import com.health.wearwatch.model.StepModel
import com.health.wearwatch.model.UserIdModel
import com.health.wearwatch.network.BaseResp
import retrofit2.http.Body
import retrofit2.http.POST

interface HealthApi {
    @POST("app/health/index")
    suspend fun healthIndex( @Body userIdData: UserIdModel): BaseResp<HealthIndexData>

    @POST("app/health/step-progress")
    suspend fun stepTarget( @Body modelData: StepModel): BaseResp<HealthStepData>
}
