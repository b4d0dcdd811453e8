/*
 * Holds one page of the collect list, with its current page number, an over flag, and the entries.
 */
package com.zenlefen.kb_me.bean

data class MyCollect(val datas: MutableList<MyCollectDetail>,
                     val over: Boolean,
val curPage: Int
){
    /**
     * Each entry holds author, chapter, date, title, link and an integer id.
     */
    data class MyCollectDetail(val author:String,
                               val chapterName:String,
                               val niceDate:String,
                               val title:String,
                               val link:String,
                               val id: Int)
}
