/*
 * Registers the project API, repository and view model in a Koin module, each built with get()
 * from what Koin holds.
 */
package com.zenlefen.kb_project.di

import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_project.api.ProjectApi
import com.zenlefen.kb_project.repo.ProjectRepo
import com.zenlefen.kb_project.viewmodel.ProjectViewModel
import org.koin.dsl.module

val ProjectModule = module {
    single { RetrofitManager.create(ProjectApi::class.java) }
    single { ProjectRepo(get()) }
    // factory makes a new ProjectViewModel on each request, while the API and repository above are
    // shared singles.
    factory { ProjectViewModel(get()) }
}
