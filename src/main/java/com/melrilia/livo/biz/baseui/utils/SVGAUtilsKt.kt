/*
 * Extension functions that play SVGA animations in an SVGAImageView, either from assets or from a
 * file already cached for a URL. Each public entry point first configures the view: loop count,
 * optional callback, a listener that stops playback on detach and restarts it on reattach, and a
 * lifecycle observer that calls clear() on destroy. It then hands a suspend block to
 * SVGALoadQueueManager, keyed by the lifecycle owner found from the view's context. The private
 * await functions wrap SVGAParser callbacks in suspendCancellableCoroutine and resume on both
 * success and error, so each submitted block always completes.
 */
package com.melrilia.livo.biz.baseui.utils

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.melrilia.livo.biz.base.utils.toLifecycleOwner
import com.melrilia.livo.biz.base.utils.findLifecycleOwner
import com.melrilia.livo.biz.updownload.WSVGACache
import com.melrilia.livo.lib.utils.HLog
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import java.io.FileInputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Sets up the view and queues an asset decode that, on success, makes the view visible and starts
 * playback. If findViewLifecycleOwner returns null, the callback, loops and listeners are still
 * applied but nothing is decoded.
 */
fun SVGAImageView.decodeFromAssets(
    name: String,
    callback: SVGACallback?,
    loops: Int = 0,
    onStart: () -> Unit = {},
    onError: () -> Unit = {}
) {
    // A null callback leaves any callback already set on the view in place rather than clearing
    // it.
    if (callback != null) {
        this.callback = callback
    }
    this.loops = loops
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // Reattaching only resumes playback when the view is visible, so a hidden view stays
            // stopped after returning to the window.
            if (visibility == View.VISIBLE) {
                startAnimation()
            }
        }

        override fun onViewDetachedFromWindow(v: View) {
            stopAnimation()
        }
    })

    // The observer is registered on every call, so decoding into the same view repeatedly adds one
    // more clear-on-destroy observer each time.
    context.toLifecycleOwner().lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            clear()
            super.onDestroy(owner)
        }
    })

    // 找到当前view的当前生命周期
    val lifecycle = this.findViewLifecycleOwner() ?: return

    SVGALoadQueueManager.submit(lifecycle) {
        HLog.i(
            "TAG",
            "---->real decodeFromAssetsInternal"
        )
        // Passing true for autoPlay is what makes this entry point force the view to VISIBLE once
        // decoding succeeds.
        awaitDecodeFromAssets(name, callback, loops, true, onStart, onError)
    }


}

/**
 * Returns the asset name in both outcomes, so callers can tell when the parse has finished but not
 * whether it succeeded. The callback and loops parameters are accepted but not read here, because
 * the caller has already applied them to the view.
 */
private suspend fun SVGAImageView.awaitDecodeFromAssets(
    name: String,
    callback: SVGACallback?,
    loops: Int = 0,
    autoPlay: Boolean = true,
    onStart: () -> Unit = {},
    onError: () -> Unit = {}
): String {
    return suspendCancellableCoroutine { cont ->
        SVGAParser(context).decodeFromAssets(name, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // With autoPlay false, visibility is left as it was, but the drawable is still set
                // and startAnimation still runs.
                if (autoPlay) this@awaitDecodeFromAssets.visibility = View.VISIBLE
                val drawable = SVGADrawable(videoItem)
                this@awaitDecodeFromAssets.setImageDrawable(drawable)
                this@awaitDecodeFromAssets.startAnimation()
                onStart.invoke()
                // Resuming here ends the suspended block that the queue submitted. Without a
                // resume on each path, that submitted block would never finish.
                cont.resume(name)
            }

            override fun onError() {
                onError.invoke()
                super.onError()
                cont.resume(name)
            }
        })

    }
}

/**
 * Same flow as decodeFromAssets, but the decoded drawable is applied without changing the view's
 * visibility. The view only shows if the caller makes it visible.
 */
fun SVGAImageView.decodeFromAssetsNoVisible(
    name: String,
    callback: SVGACallback?,
    loops: Int = 0,
    onStart: () -> Unit = {},
    onError: () -> Unit = {}
) {
    if (callback != null) {
        this.callback = callback
    }
    this.loops = loops
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            if (visibility == View.VISIBLE) {
                startAnimation()
            }
        }

        override fun onViewDetachedFromWindow(v: View) {
            stopAnimation()
        }
    })

    context.toLifecycleOwner().lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            clear()
            super.onDestroy(owner)
        }
    })

    // 找到当前view的当前生命周期
    val lifecycle = this.findViewLifecycleOwner() ?: return

    SVGALoadQueueManager.submit(lifecycle) {
        HLog.i(
            "TAG",
            "---->real decodeFromAssetsNoVisible"
        )
        awaitDecodeFromAssets(name, callback, loops, false, onStart, onError)
    }


}

/**
 * Blank URLs are ignored entirely, with no listeners or observers added. For a non-blank URL,
 * playback after decoding always starts, because autoPlay is passed as true.
 */
fun SVGAImageView.decodeFromURL(
    url: String,
    loop: Boolean,
    sCallBack: SVGACallback?,
    block: ((url: String) -> Unit)? = null,
    error: () -> Unit = { }
) {
    if (url.isNotBlank()) {
        // loop true gives takeIf the value 0. loop false makes takeIf return null, so the elvis
        // operator yields 1, meaning a single play.
        loops = 0.takeIf { loop } ?: 1
        // 设置动画播放完毕后的回调
        sCallBack?.run {
            callback = this
        }

        // 根据当前view的状态，判断是否需要开始和暂停播放动画
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Unlike the asset variants, reattaching restarts playback only for looping
                // animations, so a one-shot animation is not replayed when the view comes back.
                if (visibility == View.VISIBLE && loop) {
                    startAnimation()
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                stopAnimation()
            }
        })

        enqueueDecodeFromURL(url, true, block, error)
    }
}

/**
 * Registers the clear-on-destroy observer and queues the URL decode. It returns without queuing
 * when no lifecycle owner can be found from the context.
 */
private fun SVGAImageView.enqueueDecodeFromURL(
    url: String,
    autoPlay: Boolean,
    block: ((url: String) -> Unit)? = null,
    error: () -> Unit = { }
) {
    HLog.i("TAG", "---->decodeFromURL = url = ${url}")

    context.toLifecycleOwner().lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            clear()
            super.onDestroy(owner)
        }
    })
    val lifecycle = this.findViewLifecycleOwner() ?: return

    HLog.i("TAG", "---->add queue")
    SVGALoadQueueManager.submit(lifecycle) {
        HLog.i("TAG", "---->real decode")
        this@enqueueDecodeFromURL.awaitDecodeFromURL(url, autoPlay, block, error)
    }
}

/**
 * 播放 assets 里的动画，loops 为 0 时无限循环
 */
fun SVGAImageView.playSvga(name: String, callback: SVGACallback?, loops: Int = 0) =
    decodeFromAssets(name, callback, loops)

/**
 * 从网络加载并播放动画，loopNum 为 true 时循环播放
 */
fun SVGAImageView.loadSvga(resourceUrl: String, loopNum: Boolean) =
    decodeFromURL(resourceUrl, loopNum, null)

/**
 * 同 decodeFromURLEntity，但加载失败时隐藏此 View
 */
fun SVGAImageView.decodeFromURLEntityOrHide(
    url: String,
    video: SVGAVideoEntity?,
    repeat: Boolean,
    autoPlay: Boolean,
    callback: SVGACallback?,
    block: ((url: String, video: SVGAVideoEntity) -> Unit)? = null
) = decodeFromURLEntity(url, video, repeat, autoPlay, callback, block) { visibility = View.GONE }

/**
 * 下载后解析
 */
fun SVGAImageView.decodeFromURLEntity(
    url: String,
    video: SVGAVideoEntity?,
    repeat: Boolean,
    autoPlay: Boolean,
    callback: SVGACallback?,
    block: ((url: String, video: SVGAVideoEntity) -> Unit)? = null,
    error: () -> Unit = { }
) {
    if (url.isNotBlank()) {
        callback?.run {
            this@decodeFromURLEntity.callback = this
        }

        // The same mapping as in decodeFromURL: repeat true gives 0 loops, and false gives 1 loop.
        loops = 0.takeIf { repeat } ?: 1

        context.toLifecycleOwner().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                clear()
                super.onDestroy(owner)
            }
        })

        // A non-null entity is assigned directly, without queuing. The run block evaluates to
        // Unit, so the elvis branch is skipped. Only a null entity reaches the queued decode from
        // the cached file.
        video?.run {
            this@decodeFromURLEntity.videoItem = video
        } ?: findViewLifecycleOwner()?.run {
            SVGALoadQueueManager.submit(this) {
                HLog.i(
                    "TAG",
                    "---->real decodeFromURLEntityInternal"
                )
                this@decodeFromURLEntity.awaitDecodeFromURLEntity(
                    url,
                    null,
                    repeat,
                    autoPlay,
                    callback,
                    block,
                    error
                )
            }
        }
    }
}

/**
 * Decodes the file cached for the URL and returns the URL once parsing finishes. If the cache has
 * no path for it, the function returns an empty string without decoding, and neither block nor
 * error is invoked.
 */
private suspend fun SVGAImageView.awaitDecodeFromURLEntity(
    url: String,
    video: SVGAVideoEntity?,
    repeat: Boolean,
    autoPlay: Boolean,
    sCallBack: SVGACallback?,
    block: ((url: String, video: SVGAVideoEntity) -> Unit)? = null,
    error: () -> Unit = { }
): String {
    val filePath: String = WSVGACache.getCachedPath(url)
        ?: return ""

    // The FileInputStream is opened and the parser started on the IO dispatcher. The coroutine
    // stays suspended there until one of the completion callbacks resumes it.
    return withContext(Dispatchers.IO) {
        suspendCancellableCoroutine<String> { cont ->
            SVGAParser(this@awaitDecodeFromURLEntity.context).decodeFromInputStream(
                FileInputStream(filePath),
                SVGACache.buildCacheKey(url),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {

                        this@awaitDecodeFromURLEntity.run {
                            // The entity is applied and played or stopped only while the view is
                            // visible. The block still receives the entity even when the view is
                            // hidden.
                            if (this.visibility == View.VISIBLE) {
                                setVideoItem(videoItem)

                                if (autoPlay) {
                                    startAnimation()
                                } else {
                                    stopAnimation()
                                }
                            }
                        }
                        block?.invoke(url, videoItem)
                        cont.resume(url)

                    }

                    override fun onError() {
                        // A file that failed to parse is deleted from its cached path before error
                        // is reported. The coroutine is still resumed, so the queued block ends
                        // normally.
                        val file = File(filePath)
                        if (file.exists()) {
                            file.delete()
                        }
                        error.invoke()
                        super.onError()
                        cont.resume(url)
                    }
                }, true)
        }
    }
}

/**
 * Like awaitDecodeFromURLEntity, but the result is wrapped in an SVGADrawable and the view is
 * always made visible. The block receives only the URL.
 */
private suspend fun SVGAImageView.awaitDecodeFromURL(
    url: String,
    autoPlay: Boolean,
    block: ((url: String) -> Unit)? = null,
    error: () -> Unit = { }
): String {
    val filePath: String = WSVGACache.getCachedPath(url)
        ?: return ""

    return withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { cont ->
            SVGAParser(this@awaitDecodeFromURL.context).decodeFromInputStream(
                FileInputStream(filePath),
                SVGACache.buildCacheKey(url),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        HLog.i("TAG", "---->real start decodeFromURLInternal onComplete")
                        this@awaitDecodeFromURL.visibility = View.VISIBLE
                        val drawable = SVGADrawable(videoItem)
                        this@awaitDecodeFromURL.setImageDrawable(drawable)
                        // autoPlay decides whether playback starts immediately. With false, the
                        // first frame is shown but playback stays stopped until something calls
                        // startAnimation.
                        if (autoPlay) {
                            startAnimation()
                        } else {
                            stopAnimation()
                        }
                        block?.invoke(url)
                        cont.resume(url)
                    }

                    override fun onError() {
                        HLog.i("TAG", "---->real start decodeFromURLInternal onError")
                        val file = File(filePath)
                        if (file.exists()) {
                            file.delete()
                        }
                        error.invoke()
                        cont.resume(url)
                        super.onError()
                    }
                }, true)
        }
    }
}

/**
 * Resolves the owner from the view's context, not from a view-tree owner. Callers treat a null
 * result as a reason to skip queuing the decode.
 */
private fun View.findViewLifecycleOwner(): LifecycleOwner? {
    return context.findLifecycleOwner()
}
