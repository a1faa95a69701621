/*
 * Reads and saves body-test data through PersonApi. getPerson catches failures itself and returns
 * an error BaseResp. savePerson returns nothing and hands its API call, with the caller's
 * RespStateData, to dealResp.
 */
package com.health.wearwatch.repo

import com.health.wearwatch.api.PersonApi
import com.health.wearwatch.base.BaseRepository
import com.health.wearwatch.model.PersonData
import com.health.wearwatch.model.UserIdModel
import com.health.wearwatch.network.BaseResp
import com.health.wearwatch.network.RespStateData

class PersonDataRepo(private val api: PersonApi) : BaseRepository() {
    //体测
    suspend fun getPerson(userIdData: UserIdModel): BaseResp<PersonData> {
        return try {
            api.person(userIdData)
        } catch (e: Exception) {
            val errorModel = BaseResp<PersonData>()
            errorModel.message = e.message ?: "postSleepData error"
            return errorModel
        }
    }

    //保存体测数据
    suspend fun savePerson(personData: PersonData, data: RespStateData<Boolean>) {
        // The API call is passed as a lambda for dealResp to invoke, and because savePerson
        // returns Unit, any outcome reaches the caller through data.
        dealResp({ api.savePerson(personData) }, data)
    }
}
