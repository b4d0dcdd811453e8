package com.zenlefen.kb_common.network

import androidx.lifecycle.MutableLiveData

/**
 * The last answer of one kind of request, with its ResponseState, for the screen to observe.
 */
class RespStateData<T> : MutableLiveData<BaseResp<T>>()
