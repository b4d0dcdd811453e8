/*
 * Requests one page of the collect list from the repository inside BaseViewModel's launch block,
 * handing it the page number and the shared collectState.
 */
package com.zenlefen.kb_me.viewmodel

import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_me.bean.MyCollect
import com.zenlefen.kb_me.repo.MeRepo

class MeViewModel(private val repo: MeRepo) : BaseViewModel() {

    // 收藏列表
    val collectState = RespStateData<MyCollect>()

    fun getCollectList(page: Int) {
        launch {
            repo.getCollectList(page, collectState)
        }
    }

}
