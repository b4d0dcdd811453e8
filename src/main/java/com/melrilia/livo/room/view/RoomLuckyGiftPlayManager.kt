/*
 * Plays lucky-gift multiplier animations in a room overlay, one at a time, fed by a shared queue.
 * enqueueGiftEffect drops null items and items blocked by the effect preference, then hands the
 * rest to the RoomLuckyGiftQueue singleton. onCreate registers effectListener so the queue passes
 * each item to handleLuckyGiftEffect. That method builds an AnimView through addPlayAnimView,
 * supplies avatar, nickname and multiplier bitmaps by resource tag, plays only while the screen is
 * resumed, and suspends for the resource duration before removing the view. Removals go through a
 * main-looper handler, which onDestroy clears along with the queue and listener.
 */
package com.melrilia.livo.room.view

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.user.ResourceInfo
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.findLifecycleOwner
import com.melrilia.livo.biz.baseui.kt.getImageBitmapByUrl
import com.melrilia.livo.biz.gift.calculate.Auto169
import com.melrilia.livo.biz.gift.calculate.FocusWidth
import com.melrilia.livo.biz.gift.calculate.ICalculateSize
import com.melrilia.livo.databinding.RoomJoinEffectBinding
import com.melrilia.livo.databinding.RoomLuckyGiftViewBinding
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.manager.AnimViewCreateManager
import com.melrilia.livo.room.data.RoomLuckyMultipleInfo
import com.melrilia.livo.room.manager.RoomBaseManager
import com.melrilia.livo.room.queue.IRoomRoomLuckyGiftListener
import com.melrilia.livo.room.queue.RoomLuckyGiftQueue
import com.melrilia.livo.room.utils.createLuckyGiftBitmap
import com.melrilia.livo.room.utils.createLuckyTxtBitmap
import com.melrilia.livo.room.utils.fitBitmapCentered
import com.melrilia.livo.room.utils.getDensityScale
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import kotlinx.coroutines.delay
import java.io.File

/**
 * 幸运礼物动画播放管理
 */
class RoomLuckyGiftPlayManager(ctx: Context?) : RoomBaseManager(ctx) {
    companion object {
        const val TAG = "RoomLuckyGiftPlayManager"
    }

    interface RoomLuckyGiftListener {
        /**
         * A null answer keeps the sound on.
         */
        fun isRoomVoiceOn(): Boolean?
    }

    /**
     * Null until onCreate inflates it; while null, handleLuckyGiftEffect returns at once and
     * posted removals do nothing.
     */
    private var binding: RoomLuckyGiftViewBinding? = null
    /**
     * Bound to the main looper, so every view removal runs on the main thread; onDestroy drops
     * removals still pending here.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    var listener: RoomLuckyGiftListener? = null

    //幸运礼物队列监听
    private val effectListener= object: IRoomRoomLuckyGiftListener{
        // handleLuckyGiftEffect suspends through the whole play duration, so this call returns
        // only after the effect's wait has ended or it returned early.
        override suspend fun onLuckyGiftMultiple(info: RoomLuckyMultipleInfo) {
            handleLuckyGiftEffect(info)
        }
    }

    /**
     * Returns the view and the file to play, or null in three cases: the context is not a
     * FragmentActivity, creation returns null, or creation throws.
     */
    private suspend fun addPlayAnimView(
        resourceInfo: ResourceInfo,
        calculateSize: ICalculateSize = Auto169(),
        onAnimPlayComplete: (AnimView) -> Unit,
        onAnimPlayFailed: (AnimView) -> Unit,
        mirrorResourceInfo: ResourceInfo? = null,
        audioVolume: Float = 75f
    ): Pair<AnimView, File>? {
        HLog.logWarn(TAG, "addPlayAnimView ----->  mContext = ${getContext()}")
        val currentContext = getContext()
        // A context of any other type returns null here, before the final "return null" log line.
        val fragmentActivity =currentContext as? FragmentActivity ?:return null
        try {
            HLog.logWarn(TAG, "addPlayAnimView ----->  createAnimView")
            val result = AnimViewCreateManager().createAnimView(fragmentActivity, resourceInfo, calculateSize = calculateSize,needScaleX = false, volume = audioVolume)
            HLog.logWarn(TAG, "addPlayAnimView ----->  createAnimView result = $result")
            if (result != null) {
                val animView = result.first
                val useResourceFile = result.second
                // Failure and completion both pass the same view back, so the caller can clean up
                // on either path.
                animView.setAnimListener(object : IAnimListener {
                    override fun onFailed(errorType: Int, errorMsg: String?) {
                        onAnimPlayFailed(animView)
                    }

                    override fun onVideoComplete() {
                        onAnimPlayComplete(animView)
                    }

                })
                return Pair(animView, useResourceFile)
            }
        } catch (e: Exception) {
            HLog.logWarn(TAG, "addPlayAnimView ----->  Exception ${e.message}")
            e.printStackTrace()
        }
        HLog.logWarn(TAG, "addPlayAnimView ----->  return null")
        return null
    }

    /**
     * Removal is posted rather than run at once, and binding is read only when the post runs, so a
     * destroyed-then-nulled binding is skipped.
     */
    private fun postRemoveView(view: View) {
        handler.post {
            binding?.run {
                flPlayContent.removeView(view)
            }
        }
    }

    /**
     * Runs one effect end to end. A null context, binding or resourceInfo returns before anything
     * is cleared or shown.
     */
    private suspend fun handleLuckyGiftEffect(roomLuckyGift: RoomLuckyMultipleInfo) {
        val currentContext = getContext() ?:return
        val binding = binding ?: return
        val resourceInfo = roomLuckyGift.resourceInfo ?: return
        binding.run {
            var animView: AnimView? = null
            //移除所有动画
            flPlayContent.removeAllViews()
            try {
                HLog.logWarn(TAG, "handleLuckyGiftEffect -----> start")
                // This container's root is what the callbacks and the final cleanup remove.
                // Removing a view that is no longer a child is a no-op, so removing it twice does
                // no harm.
                val roomJoinEffectBinding = RoomJoinEffectBinding.inflate(
                    LayoutInflater.from(currentContext), null, false
                )
                // Volume is read once per effect: isRoomVoiceOn() false gives 0f, and true or null
                // gives 75f.
                val result = addPlayAnimView(
                    resourceInfo = resourceInfo,
                    calculateSize = FocusWidth(),//动画横向适配
                    onAnimPlayComplete = {
                        HLog.logWarn(TAG, "handleLuckyGiftEffect onAnimPlayComplete")
                        //播放完成，移除对应的动画
                        postRemoveView(roomJoinEffectBinding.root)
                    },
                    onAnimPlayFailed = {
                        HLog.logWarn(TAG, "handleLuckyGiftEffect onAnimPlayFailed")
                        //播放失败，移除对应的动画
                        postRemoveView(roomJoinEffectBinding.root)
                    },
                    audioVolume = if (listener?.isRoomVoiceOn()==false) 0f else 75f
                )
                // Returns before the shadow is shown and without any delay, so the next queued
                // item can start right away.
                if (result == null) {
                    HLog.logWarn(TAG, "handleLuckyGiftEffect onGetAnimViewFailed")
                    return
                } else {
                    animView = result.first
                    val videoInfoFile = result.second
                    val imageUrl = roomLuckyGift.avatar ?: ""
                    // A null avatar becomes an empty URL. The loaded bitmap is copied as mutable,
                    // and its config falls back to ARGB_8888 when it has none.
                    val avatarBitmap = getImageBitmapByUrl(currentContext, imageUrl)
                        ?.let { it.copy(it.config ?: Bitmap.Config.ARGB_8888, true) }
                    animView.setFetchResource(object : IFetchResource {
                        override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
                            // A resource with no src returns without ever calling result.
                            val src = resource.src ?: return
                            // Sizes below scale with density. With scale 2, the name area is 586 x
                            // 110 pixels, passed as floats.
                            val scale = getDensityScale(getContext())
                            val tag = resource.tag
                            HLog.logWarn(
                                TAG,
                                "---->tag = $tag w = ${src.w} h = ${src.h} -- scale = $scale"
                            )
                            //按标签生成资源
                            val bitmap = when (tag) {
                                "avatar" -> {
                                    //头像
                                    avatarBitmap
                                }

                                "name" -> {
                                    //用户名称
                                    val bitmap = createLuckyTxtBitmap(
                                        roomLuckyGift.nickname ?: "",//昵称
                                        25.dpToPxInt().toFloat(),//字号大小
                                        ContextCompat.getColor(currentContext, R.color.ta),//字号颜色
                                        293 * scale,//绘制文字区域的宽度
                                        55 * scale,//绘制文字区域的高度
                                        false,//是否多行绘制
                                    ) { paint ->
                                        //设置自定义字体
                                        paint.typeface = ResourcesCompat.getFont(currentContext, R.font.a)
                                    }
                                    bitmap
                                }

                                else -> {
                                    //礼物倍数
                                    val giftBitmap = createLuckyGiftBitmap(
                                        currentContext, roomLuckyGift.multiple ?: 0
                                    )
                                    // Scaled as floats, like the text area above, then cut to
                                    // an Int: with scale 1.5 this is 768 x 360.
                                    val bitmap =
                                        fitBitmapCentered(giftBitmap, (512 * scale).toInt(), (240 * scale).toInt())
                                    bitmap
                                }
                            }
                            // Every tag other than "avatar" and "name" gets the multiplier image.
                            // A null multiple is drawn as 0.
                            result(bitmap)
                        }

                        override fun fetchText(
                            resource: Resource,
                            result: (String?) -> Unit
                        ) {
                            // Every text request gets an empty string; nickname and multiplier
                            // reach the animation only as bitmaps.
                            result("")
                        }

                        // Recycles each bitmap handed back, including the shared avatar copy and
                        // the generated name and multiplier bitmaps.
                        override fun releaseResource(resources: List<Resource>) {
                            resources.forEach { resource ->
                                resource.bitmap?.recycle()
                            }
                        }
                    })
                    //检测界面不可见时，不执行动画播放
                    if (getContext().findLifecycleOwner()?.lifecycle?.currentState?.isAtLeast(
                            Lifecycle.State.RESUMED
                        ) == true
                    ) {
                        //添加动画视图
                        roomJoinEffectBinding.flContent.addView(
                            animView,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        HLog.logWarn(TAG, "handleLuckyGiftEffect -----> play")
                        // The shadow appears only when the animation actually plays.
                        vShadow.visibility = View.VISIBLE
                        //播放动画
                        animView.startPlay(videoInfoFile)
                        //添加动画容器
                        flPlayContent.addView(
                            roomJoinEffectBinding.root,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    } else {
                        // Not played, but the code still waits below for the full duration.
                        HLog.logWarn(TAG, "handleLuckyGiftEffect -----> 页面不可见，不执行动画播放")
                    }
                    // A missing duration means 2 seconds: 2f gives 2000 ms, and 3.5f gives 3500
                    // ms.
                    val playTime = roomLuckyGift.resourceInfo?.duration?: 2f
                    //等待动画播放时长
                    delay((playTime * 1000).toLong())
                }
                HLog.logWarn(TAG, "handleLuckyGiftEffect -----> play end")
                //单个动画完成后，移除动画视图
                postRemoveView(roomJoinEffectBinding.root)
                // Hidden directly, not posted, so it can disappear before the container is
                // removed.
                vShadow.visibility = View.GONE
            } catch (e: Exception) {
                // Any exception, including one thrown during the wait, hides the shadow. The
                // container is left for the next effect's removeAllViews.
                vShadow.visibility = View.GONE
                HLog.logWarn(TAG, "handleLuckyGiftEffect -----> Exception ${e.message}")
            }
        }
    }

    /**
     * Null items are ignored, and the queue receives nothing while the "room_gift_effect"
     * preference is false.
     */
    fun enqueueGiftEffect(roomLuckyGift: RoomLuckyMultipleInfo?){
        if(roomLuckyGift==null) {
            return
        }
        // A missing preference counts as enabled.
        if (!BizPreference.getBoolean("room_gift_effect", true)) {
            return
        }
        RoomLuckyGiftQueue.getInstance().enqueue(roomLuckyGift)
    }

    override fun onCreate() {
        super.onCreate()
        // Inflated without a parent; setContentView attaches it.
        binding = RoomLuckyGiftViewBinding.inflate(LayoutInflater.from(getContext()), null, false)
        binding?.root?.let {
            setContentView(it)
            binding?.vShadow?.visibility = View.GONE
            // Removing before adding keeps a repeated onCreate from registering the same listener
            // twice.
            RoomLuckyGiftQueue.getInstance().removeListener(effectListener)
            RoomLuckyGiftQueue.getInstance().addListener(effectListener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending view removals so none run after teardown.
        handler.removeCallbacksAndMessages(null)
        // Clears the singleton queue, discarding every item not yet played, before unregistering.
        RoomLuckyGiftQueue.getInstance().clear()
        RoomLuckyGiftQueue.getInstance().removeListener(effectListener)
        listener = null
    }

    override fun detachContext() {
        // Detaching runs the same teardown as onDestroy.
        onDestroy()
    }
}
