/*
 * Keeps one response-state holder for navigation entries and one for system entries; getNavi and
 * getSys each run a repository fetch inside the base class's launch, passing it the matching
 * holder.
 */
package com.zenlefen.kb_navigation.viewmodel

import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_navigation.bean.Navi
import com.zenlefen.kb_navigation.bean.Sys
import com.zenlefen.kb_navigation.repo.NaviRepo

class NaviViewModel(private val repo: NaviRepo) : BaseViewModel() {
    var naviState: RespStateData<List<Navi>> = RespStateData()
    var sysState: RespStateData<List<Sys>> = RespStateData()

    fun getNavi() {
        launch {
            repo.fetchNavi(naviState)
        }
    }

    fun getSys() {
        launch {
            repo.fetchSys(sysState)
        }
    }
}
