/*
 * Fetches the health home data and sets the daily step target through HealthApi, with the same
 * pattern in both methods. The API result is returned as is, and a thrown Exception becomes a new
 * BaseResp carrying only an error message.
 */
package com.health.wearwatch.repo

import com.health.wearwatch.api.HealthApi
import com.health.wearwatch.base.BaseRepository
import com.health.wearwatch.model.HealthIndexData
import com.health.wearwatch.model.HealthStepData
import com.health.wearwatch.model.StepModel
import com.health.wearwatch.model.UserIdModel
import com.health.wearwatch.network.BaseResp

class HealthDataRepo(private val api: HealthApi) : BaseRepository() {
    //请求健康首页
    suspend fun healthIndex(userIdData: UserIdModel): BaseResp<HealthIndexData> {

        return try {
            api.healthIndex(userIdData)
        } catch (e: Exception) {
            val errorModel = BaseResp<HealthIndexData>()
            errorModel.message = e.message ?: "HealthIndexData error"
            return errorModel
        }
    }

    //设置每日的步数目标
     suspend fun stepTarget(modelData: StepModel): BaseResp<HealthStepData> {
        return try {
            api.stepTarget(modelData)
        } catch (e: Exception) {
            val errorModel = BaseResp<HealthStepData>()
            errorModel.message = e.message ?: "HealthStepData error"
            return errorModel

        }
    }
}
