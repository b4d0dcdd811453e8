package com.zenlefen.kb_home.bean

/**
 * A banner page; a tap opens url.
 */
data class Banner(val title: String, val url: String)
