/*
 * Gson model for one page of the home article list as the home screen reads it. The rows and the
 * last-page flag come straight from the response.
 */
package com.zenlefen.kb_home.bean

import com.google.gson.annotations.SerializedName

/**
 * One page of articles; over is true on the last page.
 */
data class Article(val datas: List<ArticleDetail>, val over: Boolean) {
    /**
     * isCollect is the only var, so the list can flip a star in place without reloading.
     */
    data class ArticleDetail(
        @SerializedName("id") val id: Int,
        @SerializedName("title") val title: String,
        @SerializedName("link") val link: String,
        @SerializedName("niceDate") val niceDate: String,
        @SerializedName("superChapterId") val superChapterId: Int,
        @SerializedName("superChapterName") val superChapterName: String,
        @SerializedName("fresh") val fresh: Boolean,
        @SerializedName("author") val author: String,
        @SerializedName("shareUser") val shareUser: String,
        @SerializedName("collect") var isCollect: Boolean,
    )
}
