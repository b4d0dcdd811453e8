/*
 * Registers the home feature's Koin objects: a shared HomeApi built by RetrofitManager, a shared
 * HomeRepo wired with that API, and HomeViewModel instances wired with the repo.
 */
package com.zenlefen.kb_home.di

import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_home.api.HomeApi
import com.zenlefen.kb_home.repo.HomeRepo
import com.zenlefen.kb_home.viewmodel.HomeViewModel
import org.koin.dsl.module

//提供home需要的对象
/**
 * **文件描述**：
 *
 * 该文件是提供对象
 */
val homeModule = module(false) {
     //创建homeapi
    single{
        RetrofitManager.getService(HomeApi::class.java)
    }
    //创建homeRepo
    single{
        HomeRepo(get())
    }
    //创建viewmoble
    factory{
        // A factory builds a fresh view model on every lookup, unlike the singles above.
        HomeViewModel(get())
    }
}
