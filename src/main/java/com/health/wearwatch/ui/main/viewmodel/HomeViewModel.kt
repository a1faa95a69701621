package com.health.wearwatch.ui.main.viewmodel

import com.health.wearwatch.base.BaseViewModel
import com.health.wearwatch.model.PersonData
import com.health.wearwatch.model.UserIdModel
import com.health.wearwatch.network.BaseResp
import com.health.wearwatch.repo.PersonDataRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeViewModel(private val repo: PersonDataRepo) : BaseViewModel() {
    fun getPerson(userId: String, callback: (BaseResp<PersonData>) -> Unit) {
        launch {
            val model = UserIdModel(userId)
            val resp = repo.getPerson(model)
            // Switches to the main dispatcher so the callback can touch UI; the response is handed
            // over unchanged.
            withContext(Dispatchers.Main) { callback.invoke(resp) }
        }
    }
}
