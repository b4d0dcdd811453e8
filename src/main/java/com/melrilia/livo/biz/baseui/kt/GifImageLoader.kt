/*
 * Builds one app-wide Coil ImageLoader, created lazily on first access to loader, whose only added
 * decoder handles animated images and is picked by SDK level.
 */
package com.melrilia.livo.biz.baseui.kt

import android.os.Build

import coil.ImageLoader
import coil.ComponentRegistry
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder

import com.melrilia.livo.biz.base.utils.BizUtils

object GifImageLoader {

    val loader: ImageLoader by lazy {
        ImageLoader.Builder(BizUtils.getContext()).apply {
            components(ComponentRegistry.Builder().apply {
                // ImageDecoderDecoder needs the platform ImageDecoder from API 28 (P); older
                // devices use GifDecoder instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory());
                } else {
                    add(GifDecoder.Factory());
                }
            }.build());
        }.build();
    }
}
