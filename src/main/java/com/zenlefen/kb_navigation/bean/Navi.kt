/*
 * Gson model of one navigation chapter, with each field mapped to its JSON key by annotation.
 */
package com.zenlefen.kb_navigation.bean

import com.google.gson.annotations.SerializedName

/**
 * A chapter with the articles filed under it.
 */
data class Navi(
    @SerializedName("cid") val cid: Int,
    @SerializedName("name") val name: String,
    @SerializedName("articles") val articles: List<NaviArticle>,
) {
    /**
     * One article link under a chapter; a tap opens link with title as its header.
     */
    data class NaviArticle(
        @SerializedName("title") val title: String,
        @SerializedName("link") val link: String,
    )
}
