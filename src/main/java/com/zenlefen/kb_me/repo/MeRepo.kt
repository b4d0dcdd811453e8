/*
 * Fetches the collected items ten per page by handing the API call and its result holder to
 * BaseRepository.request.
 */
package com.zenlefen.kb_me.repo

import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_me.api.MeApi
import com.zenlefen.kb_me.bean.MyCollect

class MeRepo(private val api: MeApi) : BaseRepository() {

    suspend fun getCollectList(page: Int, data: RespStateData<MyCollect>) {
        request({ api.fetchCollectList(page, 10) }, data)
    }
}
