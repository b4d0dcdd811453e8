/*
 * Koin wiring for the navigation tab: one shared API service and one shared repository, and a new
 * NaviViewModel built on each lookup.
 */
package com.zenlefen.kb_navigation.di

import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_navigation.api.NaviApi
import com.zenlefen.kb_navigation.repo.NaviRepo
import com.zenlefen.kb_navigation.viewmodel.NaviViewModel
import org.koin.dsl.module

val naviModule = module {
    single { RetrofitManager.getService(NaviApi::class.java) }
    single { NaviRepo(get()) }
    factory { NaviViewModel(get()) }
}
