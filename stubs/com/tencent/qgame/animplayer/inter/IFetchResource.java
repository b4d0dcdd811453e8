// Stand-in for VAP (not served here): supplies the images and texts that the animation's vapc box asks for, and takes them back when it ends.
package com.tencent.qgame.animplayer.inter;

import android.graphics.Bitmap;

import com.tencent.qgame.animplayer.mix.Resource;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface IFetchResource {
    void fetchImage(Resource resource, Function1<Bitmap, Unit> result);

    void fetchText(Resource resource, Function1<String, Unit> result);

    void releaseResource(List<Resource> resources);
}
