/*
 * Holds one category's id and name from the category tree endpoint.
 */
package com.zenlefen.kb_project.bean

data class ProjectType(
    val id: Int,
    val name: String,
)
