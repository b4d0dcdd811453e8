/*
 * Stores each loaded SVGAVideoEntity in SVGAEntityCache under the key given at construction; the
 * String argument is ignored.
 */
package com.melrilia.livo.room.view

import com.opensource.svgaplayer.SVGAVideoEntity

class CpLineEntityCacheAction(val key: String) : (String?, SVGAVideoEntity) -> Unit {

    override fun invoke(p1: String?, p2: SVGAVideoEntity) {
        cacheEntity(p1, p2)
    }

    private fun cacheEntity(p1: String?, p2: SVGAVideoEntity) {
        SVGAEntityCache.put(key, p2)
    }

}
