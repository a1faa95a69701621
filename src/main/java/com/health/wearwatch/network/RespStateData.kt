/*
 * LiveData that carries BaseResp envelopes for a single payload type.
 */
package com.health.wearwatch.network

import androidx.lifecycle.MutableLiveData

class RespStateData<T> : MutableLiveData<BaseResp<T>>()
