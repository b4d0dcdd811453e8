/*
 * Registers Koin bindings for this module: a shared MeApi and MeRepo, and a MeViewModel.
 */
package com.zenlefen.kb_me.di

import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_me.api.MeApi
import com.zenlefen.kb_me.repo.MeRepo
import com.zenlefen.kb_me.viewmodel.MeViewModel
import org.koin.dsl.module

val meModule = module {
    single<MeApi> { RetrofitManager.getService(MeApi::class.java) }
    single<MeRepo> { MeRepo(get()) }
    // A factory binding builds a new MeViewModel on every request, unlike the two single bindings.
    factory<MeViewModel> { MeViewModel(get()) }
}
