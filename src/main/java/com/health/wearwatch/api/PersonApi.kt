/*
 * Retrofit suspend endpoints for the user's profile. savePerson posts a PersonData, and person
 * fetches one by user id, each wrapped in BaseResp.
 */
package com.health.wearwatch.api

import com.health.wearwatch.model.PersonData
import com.health.wearwatch.model.UserIdModel
import com.health.wearwatch.network.BaseResp
import retrofit2.http.Body
import retrofit2.http.POST

interface PersonApi {

    @POST("app/my/save/person")
    suspend fun savePerson(@Body personData: PersonData): BaseResp<Boolean>

    @POST("app/my/get/person")
    suspend fun person( @Body userIdData: UserIdModel): BaseResp<PersonData>
}
