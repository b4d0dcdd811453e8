/*
 * Declares the Retrofit endpoints for the project category tree, paged project lists by category,
 * and collecting or uncollecting a project. Each method is a suspend function, so it must be
 * called from a coroutine, and each returns its payload wrapped in BaseResp.
 */
package com.zenlefen.kb_project.api

import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_project.bean.Project
import com.zenlefen.kb_project.bean.ProjectType
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ProjectApi {
    /**
     * 获取项目分类列表
     */
    @GET("project/tree/json")
    suspend fun getProjectTree(): BaseResp<List<ProjectType>>

    /**
     * 根据分类获取项目列表
     * cid 为分类 ID，page 为页码
     */
    @GET("project/list/{page}/json")
    suspend fun listProjects(
        @Path("page") page:Int,
        @Query("page_size") pageSize:Int,
        @Query("cid") categoryId:Int,
    ): BaseResp<Project>

    /**
     * The project id fills the {id} path segment, and the reply payload is a plain String.
     */
    @POST("lg/collect/{id}/json")
    suspend fun collect(@Path("id") projectId: Int): BaseResp<String>

    /**
     * Takes the id as originProjectId, which fills the {id} segment of the uncollect_originId
     * path.
     */
    @POST("lg/uncollect_originId/{id}/json")
    suspend fun uncollectOriginId(@Path("id") originProjectId: Int): BaseResp<String>
}
