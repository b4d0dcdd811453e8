/*
 * Callback pair for image loads: start and failure.
 */
package com.melrilia.livo.biz.baseui.kt

interface ImgLoaderListener {
    fun start();
    fun onError();
}
