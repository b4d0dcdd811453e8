/*
 * Loads the navigation data. Each method hands one NaviApi call, together with the state holder
 * that receives its result, to BaseRepository.request.
 */
package com.zenlefen.kb_navigation.repo

import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_navigation.api.NaviApi
import com.zenlefen.kb_navigation.bean.Navi
import com.zenlefen.kb_navigation.bean.Sys

class NaviRepo(private val api: NaviApi) : BaseRepository() {

    suspend fun fetchNavi(data: RespStateData<List<Navi>>) {
        request({ api.getNavi() }, data)
    }

    suspend fun fetchSys(data: RespStateData<List<Sys>>) {
        request({ api.getSys() }, data)
    }
}
