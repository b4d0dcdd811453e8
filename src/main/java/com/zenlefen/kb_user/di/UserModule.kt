/*
 * Koin wiring for login: one shared UserApi service and one shared LoginRepo, and a new
 * LoginViewModel on each lookup.
 */
package com.zenlefen.kb_user.di

import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_user.api.UserApi
import com.zenlefen.kb_user.repo.LoginRepo
import com.zenlefen.kb_user.viewmodel.LoginViewModel
import org.koin.dsl.module

val userModule = module {
    single { RetrofitManager.getService(UserApi::class.java) }
    single { LoginRepo(get()) }
    factory { LoginViewModel(get()) }
}
