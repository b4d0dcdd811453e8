/*
 * Holds the home screen's banner, article and collect results as RespStateData fields that the UI
 * can observe. Most methods start a coroutine through launch and pass a state holder to HomeRepo,
 * which fills it in. getDataByFlow instead combines two repository flows and writes both states
 * itself.
 */
package com.zenlefen.kb_home.viewmodel

import android.util.Log
import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_home.bean.Article
import com.zenlefen.kb_home.bean.Banner
import com.zenlefen.kb_home.repo.HomeRepo
import kotlinx.coroutines.flow.combine

class HomeViewModel(private val repo: HomeRepo) : BaseViewModel() {
    var bannerState = RespStateData<List<Banner>>()
    var articleState = RespStateData<Article>()
    /**
     * Both collect and unCollect write into this one holder, so its latest value reflects
     * whichever request finished last.
     */
    var collectState = RespStateData<String>()

    fun collect(id: Int) {
        launch {
            repo.collect(id, collectState)
        }
    }

    fun getArticle(id: Int) {
        launch {
            repo.getArticle(id, articleState)
        }
    }

    fun getBanner() {
        launch {
            Log.d("TestSus","vm1")
            repo.getBanner(bannerState)
            Log.d("TestSus","vm2")
        }


    }

    // Combines the banner and article flows, publishes both results and logs the elapsed time
    fun getDataByFlow() {
        launch {
            var startTime = System.currentTimeMillis()
            // combine waits until both flows have emitted once, then runs again whenever either
            // emits. Each run marks both responses as successful and publishes them.
            repo.getBannerByFlow().combine(repo.getArticleByFlow(0)) { banner, article ->
                banner.ResponseState = BaseResp.ResponseState.REQUEST_SUCCESS
                bannerState.value =banner
                article.ResponseState = BaseResp.ResponseState.REQUEST_SUCCESS
                articleState.value =article
            }.collect {
                // startTime is taken before either flow starts, so this covers both requests together.
                var endTime = System.currentTimeMillis()
                Log.d("FlowTest","Time: ${endTime-startTime}")
            }
        }
    }

    fun unCollect(id: Int) {
        launch {
            repo.unCollect(id,collectState)
        }
    }
}
