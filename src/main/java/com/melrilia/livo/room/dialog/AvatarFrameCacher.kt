/*
 * A two-argument callback that stores a received SVGA video entity in SVGAEntityCache under the
 * key given at construction.
 */
package com.melrilia.livo.room.dialog

import com.melrilia.livo.room.view.SVGAEntityCache
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlin.jvm.internal.Lambda

internal class AvatarFrameCacher(private val key: String) : Lambda<Unit>(2), Function2<String?, SVGAVideoEntity, Unit> {
    /**
     * The string argument is ignored, so only the constructor key decides which cache entry is
     * written.
     */
    fun cacheAvatarFrame(s: String?, video: SVGAVideoEntity) {
        SVGAEntityCache.put(key, video)
    }

    public override fun invoke(s: String?, video: SVGAVideoEntity) {
        cacheAvatarFrame(s, video)
    }
}
