/*
 * Each method starts one repository call inside launch and hands it one of three state holders for
 * the repository to fill, and observers such as ProjectFragment read the results from those
 * holders.
 */
package com.zenlefen.kb_project.viewmodel

import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_project.bean.Project
import com.zenlefen.kb_project.bean.ProjectType
import com.zenlefen.kb_project.repo.ProjectRepo

class ProjectViewModel(private val repo:ProjectRepo):BaseViewModel() {
    var projectTypesState = RespStateData<List<ProjectType>>()
    var projectState = RespStateData<Project>()
    var nameState = RespStateData<String>()

    fun loadProjectTypes(){
        launch {
            repo.getProTypeList(projectTypesState)
        }
    }

    fun loadProject(p:Int, c:Int){
        launch {
            repo.getProList(p, c, projectState)
        }
    }

    fun collectName(id:Int){
        launch {
            repo.collect(id, nameState)
        }
    }

    /**
     * This shares nameState with collectName, so both results arrive through one observable state.
     */
    fun uncollectName(id:Int){
        launch {
            repo.unCollect(id, nameState)
        }
    }
}
