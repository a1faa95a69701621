/*
 * Gives subclasses a launch helper that runs suspending work in viewModelScope, so the work is
 * cancelled with the ViewModel. Any Exception the block throws goes to onError, which only logs
 * it.
 */
package com.health.wearwatch.base

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    protected fun launch(block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    private fun onError(e: Exception) {
        Log.d("onError", "onError: $e")
    }


}
