/*
 * Holds one video's URL and its cover; a coverRes of 0 means coverUrl is used.
 */
package com.melrilia.module_video

class VideoBean {
    var videoUrl: String? = null
    var flagged: Boolean = false
    var type: Int = 0
    var coverRes: Int = 0
    var coverUrl: String = ""
}
