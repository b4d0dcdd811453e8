/*
 * Models one page of the project list: its items, the current page number and an over flag.
 */
package com.zenlefen.kb_project.bean

data class Project(
    val datas: List<ProjectDetail>,
    var over:Boolean,
    val curPage:Int,
) {
    /**
     * collect is a var, so an item's collected state can be changed in place.
     */
    data class ProjectDetail(
        val id: Int,
        val author: String,
        val link: String,
        val desc: String,
        val niceDate: String,
        val envelopePic: String,
        val title: String,
        var collect: Boolean,
    )
}
