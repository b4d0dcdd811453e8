package com.zenlefen.kb_navigation.bean

import com.google.gson.annotations.SerializedName

/**
 * A node of the chapter tree: a top chapter with the chapters under it.
 */
data class Sys(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("children") val children: List<Sys>,
)
