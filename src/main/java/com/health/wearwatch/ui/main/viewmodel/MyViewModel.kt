/*
 * Fetches a person record for a user id through the inherited launch and hands the repository
 * response to the caller's callback on the main dispatcher.
 */
package com.health.wearwatch.ui.main.viewmodel

import com.health.wearwatch.base.BaseViewModel
import com.health.wearwatch.model.PersonData
import com.health.wearwatch.model.UserIdModel
import com.health.wearwatch.network.BaseResp
import com.health.wearwatch.repo.PersonDataRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MyViewModel(private val repo: PersonDataRepo) : BaseViewModel() {
    fun getPerson(userId: String, callback: (BaseResp<PersonData>) -> Unit) {
        launch {
            // The id is wrapped in a UserIdModel for the repository; if repo.getPerson throws, the
            // callback is skipped.
            val model = UserIdModel(userId)
            val resp = repo.getPerson(model)
            // The callback runs on the main dispatcher and gets the repository result as is.
            withContext(Dispatchers.Main) { callback.invoke(resp) }
        }
    }
}
