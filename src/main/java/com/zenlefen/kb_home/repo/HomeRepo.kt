/*
 * Wraps HomeApi calls in two styles. Suspend methods hand a call lambda and a RespStateData to the
 * inherited request, while the ByFlow methods emit the raw response once from a cold flow that
 * runs on IO.
 */
package com.zenlefen.kb_home.repo

import android.util.Log
import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_home.api.HomeApi
import com.zenlefen.kb_home.bean.Article
import com.zenlefen.kb_home.bean.Banner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class HomeRepo(val api: HomeApi) : BaseRepository(){

    suspend fun collect(id:Int,data:RespStateData<String>){
        request({api.collect(id)},data)
    }


    suspend fun getArticle(id:Int,data:RespStateData<Article>){
        // The page size is fixed at 10, and id is passed as the list argument.
        request({api.getArticleList(id,10)},data)
    }

    /**
     * The call runs only when the flow is collected, and its errors go to the collector, not
     * through request.
     */
    fun getArticleByFlow(id: Int)= flow{
        emit(api.getArticleList(id,10))
    }.flowOn(Dispatchers.IO)

    suspend fun getBanner(data:RespStateData<List<Banner>>){
        // These logs bracket request, showing when the suspend call returns.
        Log.d("TestSus","rp1")
        request({api.getBanners()},data)
        Log.d("TestSus","rp2")
    }

    fun getBannerByFlow()= flow {
        emit(api.getBanners())
    }.flowOn(Dispatchers.IO)

    suspend fun unCollect(id: Int,data:RespStateData<String>){
        request({api.uncollectOriginId(id)},data)
    }
}
