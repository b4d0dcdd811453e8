package com.zenlefen.kb_navigation.bean

import com.google.gson.annotations.SerializedName

/**
 * A chapter with the articles filed under it.
 */
data class Navi(
    @SerializedName("cid") val cid2: Int,
    @SerializedName("name") val name2: String,
    @SerializedName("articles") val articles2: List<NaviArticle>,
) {
    data class NaviArticle(
        @SerializedName("title") val title2: String,
        @SerializedName("link") val link: String,
    )
}
