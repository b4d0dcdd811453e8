/*
 * Single method receives the loaded MediaBean list, which may be null.
 */
package com.galbedex.scanner

import com.galbedex.bean.MediaBean

interface Callback {
    fun onMediaLoaded(mediaList: List<MediaBean>?)
}
