/*
 * Data access for the project tab: the category list, project pages of ten, and collect or
 * uncollect by id. Each call is handed to BaseRepository.request with the state holder for its
 * result.
 */
package com.zenlefen.kb_project.repo

import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_project.api.ProjectApi
import com.zenlefen.kb_project.bean.Project
import com.zenlefen.kb_project.bean.ProjectType

class ProjectRepo(private val api: ProjectApi) : BaseRepository() {

    suspend fun getProTypeList(data: RespStateData<List<ProjectType>>) {
        request({ api.getProjectTree() }, data)
    }

    suspend fun getProList(page: Int, categoryId: Int, data: RespStateData<Project>) {
        request({ api.listProjects(page, 10, categoryId) }, data)
    }

    suspend fun collect(id: Int, data: RespStateData<String>) {
        request({ api.collect(id) }, data)
    }

    /**
     * Uncollecting goes through uncollectOriginId and takes the same project id that collect
     * takes.
     */
    suspend fun unCollect(id: Int, data: RespStateData<String>) {
        request({ api.uncollectOriginId(id) }, data)
    }
}
