/*
 * Saves and loads a person profile through the repository, each inside a coroutine started by
 * launch. Saving reports its outcome through the postDataResp holder handed to the repository,
 * while loading passes the repository's response to a callback.
 */
package com.health.wearwatch.ui.profile

import com.health.wearwatch.base.BaseViewModel
import com.health.wearwatch.model.PersonData
import com.health.wearwatch.model.UserIdModel
import com.health.wearwatch.network.BaseResp
import com.health.wearwatch.network.RespStateData
import com.health.wearwatch.repo.PersonDataRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileViewModel(private val repo: PersonDataRepo): BaseViewModel() {
    var postDataResp = RespStateData<Boolean>()
    fun postPerson(personData: PersonData) {
        launch {
            repo.savePerson(personData, postDataResp)
        }
    }

    fun getPerson(userId: String, callback: (BaseResp<PersonData>) -> Unit) {
        launch {
            val resp = repo.getPerson(UserIdModel(userId))
            // Switching to Dispatchers.Main makes the callback run on the main thread, whatever
            // dispatcher launch used.
            withContext(Dispatchers.Main) {
                callback(resp)
            }
        }
    }
}
