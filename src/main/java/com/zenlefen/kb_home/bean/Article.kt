package com.zenlefen.kb_home.bean

import com.google.gson.annotations.SerializedName

/**
 * One page of articles; over is true on the last page.
 */
data class Article(val datas: List<ArticleDetail>, val over: Boolean) {
    data class ArticleDetail(
        @SerializedName("id") val idValue: Int,
        @SerializedName("title") val titleText: String,
        @SerializedName("link") val link: String,
        @SerializedName("niceDate") val niceDateText: String,
        @SerializedName("superChapterId") val superChapterIdValue: Int,
        @SerializedName("superChapterName") val superChapterNameText: String,
        @SerializedName("fresh") val isFreshFlag: Boolean,
        @SerializedName("author") val authorName: String,
        @SerializedName("shareUser") val shareUserName: String,
        @SerializedName("collect") var isCollect: Boolean,
    )
}
