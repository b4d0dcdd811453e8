/*
 * Wraps one engine-backed one-to-one video or audio call: it creates the engine, binds local and
 * remote video views, plays ring and hang-up tones as audio mixing, joins the channel and turns
 * engine callbacks into BizVideoRtcState events for a single listener. init runs on rtcScope and
 * completes engineDeferred only after setup is done. Most public methods launch on rtcScope and
 * await that deferred, so calls made before init finishes wait for the engine, and a failed init
 * makes each of them log and do nothing. leaveChannel, playHangUpMp3 and setupVideoCanvases
 * instead use the nullable rtcEngine field at once. onDestroy releases the engine and cancels both
 * scopes.
 */
package com.midazo

import android.content.Context
import android.view.TextureView
import android.widget.FrameLayout
import com.midazo.data.BizVideoRtcState
import com.ixrebex.DispatchersProvider
import com.melrilia.livo.lib.log.Zlog
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.CameraCapturerConfiguration
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class BizAudioAndVideoManager {

    private var bigContainer: FrameLayout? = null
    private var smallContainer: FrameLayout? = null
    private var currentUid: Int = 0
    private var targetUid: Int = 0
    private var stateListener: ((BizVideoRtcState) -> Unit)? = null
    private var localTextureView: TextureView? = null
    private var remoteTextureView: TextureView? = null
    private var context: Context? = null
    private var joined: Boolean = false
    private var cacheDir: java.io.File? = null
    private var localPoorCount: Int = 0
    private var remotePoorCount: Int = 0
    /**
     * Runs release on the main thread from onDestroy; it is cancelled from inside that same
     * coroutine once release has run.
     */
    private val destroyScope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * Parent of every engine call and of the delayed remote-video events; its own Job lets
     * onDestroy cancel all of them at once, and nothing launched after that runs.
     */
    private val rtcScope = CoroutineScope(Dispatchers.IO + Job())
    /**
     * Sole handoff of the engine from init to the other methods; it is completed once on success,
     * completed exceptionally on init failure, or cancelled by onDestroy, and in the last two
     * cases await throws into each caller's catch block.
     */
    private val engineDeferred = CompletableDeferred<RtcEngine>()

    /**
     * A report counts as poor when either direction is BAD, VBAD or DOWN; one bad direction is
     * enough even if the other is good.
     */
    private fun isPoorNetwork(txQuality: Int, rxQuality: Int): Boolean {
        return txQuality == Constants.QUALITY_BAD ||
                txQuality == Constants.QUALITY_VBAD ||
                txQuality == Constants.QUALITY_DOWN ||
                rxQuality == Constants.QUALITY_BAD ||
                rxQuality == Constants.QUALITY_VBAD ||
                rxQuality == Constants.QUALITY_DOWN
    }


    /**
     * Face detection is switched off during init, so this only has effect once init has completed
     * the engine; results arrive through onFacePositionChanged.
     */
    fun enableFaceDetection() {
        rtcScope.launch {
            try {
                val engine = engineDeferred.await()
                engine.enableFaceDetection(true)

            } catch (e: Exception) {
                Zlog.info(TAG, "enableFaceDetection error : ${e.message}")
            }
        }
    }

    /**
     * Registered when the engine is created in initRtc and removed in release, so no callbacks
     * reach this instance after release.
     */
    private var rtcHandler = object : IRtcEngineEventHandler() {

        override fun onAudioMixingStateChanged(state: Int, reason: Int) {
            super.onAudioMixingStateChanged(state, reason)
            Zlog.info(TAG, "onAudioMixingStateChanged ---> state = $state ===== reason = $reason")
        }

        override fun onError(err: Int) {
            super.onError(err)
            Zlog.info(TAG, "onError-------> err = $err")
            val jsonObject = JSONObject()
            jsonObject.put("code", err.toString())
            jsonObject.put("method", "onError")
            // The error code is sent as a string inside a JSON payload, not as a number.
            stateListener?.invoke(BizVideoRtcState.Error(jsonObject.toString()))
        }

        override fun onFacePositionChanged(
            imageWidth: Int,
            imageHeight: Int,
            facePositionArray: Array<out IRtcEngineEventHandler.AgoraFacePositionInfo>?
        ) {
            Zlog.info(TAG, "onFacePositionChanged ---> face = ${facePositionArray?.size}")
            // Reports true only when the array is non-null and holds at least one entry, stamped
            // with wall-clock time.
            stateListener?.invoke(
                BizVideoRtcState.FaceCheck(
                    facePositionArray?.size != null && facePositionArray.size > 0,
                    System.currentTimeMillis()
                )
            )
        }

        override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed)
            Zlog.info(TAG, "onFirstRemoteVideoFrame-------> uid = $uid  -- elapsed = $elapsed")
            // Before init finishes, targetUid is still 0. Frames that don't match are dropped.
            if (uid != targetUid) return
            val jsonObject = JSONObject()
            // The payload carries currentUid, not the uid of the frame's sender, which here is
            // always targetUid.
            jsonObject.put("uid", currentUid)
            jsonObject.put("method", "onFirstRemoteVideoFrame")
            // A first frame from the peer also counts as joined, alongside the join and rejoin
            // callbacks.
            joined = true
            stateListener?.invoke(BizVideoRtcState.Success(jsonObject.toString()))
        }

        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            super.onJoinChannelSuccess(channel, uid, elapsed)
            Zlog.info(TAG, "onJoinChannelSuccess-------> channel = $channel  -- uid = $uid")
            // Join callbacks for any other uid are ignored, so no Success event goes out for them.
            if (uid == currentUid) {
                val jsonObject = JSONObject()
                jsonObject.put("channel", channel)
                jsonObject.put("uid", uid)
                jsonObject.put("elapsed", elapsed)
                jsonObject.put("method", "onJoinChannelSuccess")
                joined = true
                stateListener?.invoke(BizVideoRtcState.Success(jsonObject.toString()))

            }
        }

        override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?) {
            super.onLeaveChannel(stats)
            Zlog.info(TAG, "onLeaveChannel-------> stats = $stats")
        }

        override fun onLocalVideoStateChanged(source: Constants.VideoSourceType?, localVideoState: Int, error: Int) {
            super.onLocalVideoStateChanged(source, localVideoState, error)
            Zlog.info(
                TAG,
                "onLocalVideoStateChanged-------> localVideoState = $localVideoState  --- error = $error"
            )
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            super.onNetworkQuality(uid, txQuality, rxQuality)
            Zlog.info(
                TAG,
                "onNetworkQuality ---> uid = $uid ===== txQuality = $txQuality === rxQuality = $rxQuality"
            )

            // Each side keeps its own counter. Example: five poor reports in a row give one
            // isPoor=true on the fifth and reset to 0, so another five are needed for the next;
            // three poor reports and then a good one give no true, only an isPoor=false.
            if (uid == 0) {
                // 本地
                if (isPoorNetwork(txQuality, rxQuality)) {
                    localPoorCount++
                    if (localPoorCount >= MAX_POOR_COUNT) {
                        stateListener?.invoke(BizVideoRtcState.PoorNetwork(isMine = true, isPoor = true))
                        localPoorCount = 0
                    }
                } else {
                    localPoorCount = 0
                    // isPoor=false is sent on every good report, not only when leaving a poor
                    // streak.
                    stateListener?.invoke(BizVideoRtcState.PoorNetwork(isMine = true, isPoor = false))
                }
            } else {
                // 对方
                if (isPoorNetwork(txQuality, rxQuality)) {
                    remotePoorCount++
                    if (remotePoorCount >= MAX_POOR_COUNT) {
                        stateListener?.invoke(BizVideoRtcState.PoorNetwork(isMine = false, isPoor = true))
                        remotePoorCount = 0
                    }
                } else {
                    remotePoorCount = 0
                    stateListener?.invoke(BizVideoRtcState.PoorNetwork(isMine = false, isPoor = false))
                }
            }
        }


        // Same uid filter and payload as onJoinChannelSuccess, with its own method name, so the
        // listener can tell a rejoin from a first join.
        override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            super.onRejoinChannelSuccess(channel, uid, elapsed)
            Zlog.info(TAG, "onRejoinChannelSuccess-------> channel = $channel  -- uid = $uid")
            if (uid != currentUid) return
            val jsonObject = JSONObject()
            jsonObject.put("channel", channel)
            jsonObject.put("uid", uid)
            jsonObject.put("elapsed", elapsed)
            jsonObject.put("method", "onRejoinChannelSuccess")
            joined = true
            stateListener?.invoke(BizVideoRtcState.Success(jsonObject.toString()))
        }

        override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed)
            Zlog.info(
                TAG,
                "onRemoteVideoStateChanged-------> uid = $uid  --- state = $state  --- reason = $reason  --- elapsed = $elapsed"
            )
            // Each event starts its own delayed coroutine and none replaces an earlier one; the
            // listener is then called on the IO dispatcher. Reasons 3 and 5 map to
            // RemoteVideoClose, 4 and 6 to RemoteVideoOpen, and any other reason sends nothing.
            rtcScope.launch {
                delay(300)
                when (reason) {
                    3,5->{
                        stateListener?.invoke(BizVideoRtcState.RemoteVideoClose)
                    }

                    4,6-> {
                        stateListener?.invoke(BizVideoRtcState.RemoteVideoOpen)
                    }
                }
            }

        }

        override fun onSnapshotTaken(uid: Int, filePath: String?, width: Int, height: Int, errCode: Int) {
            super.onSnapshotTaken(uid, filePath, width, height, errCode)
            Zlog.info(TAG, "onSnapshotTaken-------> uid = $uid  -- filePath = $filePath ---errCode = $errCode")
            // Only a successful snapshot reaches the listener; a failed one is just logged.
            if (errCode == 0) {
                stateListener?.invoke(BizVideoRtcState.CutImage(filePath))
            }
        }

        override fun onTokenPrivilegeWillExpire(token: String?) {
            super.onTokenPrivilegeWillExpire(token)
            // refreshToken is the method in this class that hands a new token to the engine.
            stateListener?.invoke(BizVideoRtcState.TokenExpire)
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            super.onUserJoined(uid, elapsed)
            Zlog.info(TAG, "onUserJoined-------> uid = $uid")
            // Only the two call participants are reported, and only as an UpLoadLog event; joined
            // is not changed here.
            if (uid != currentUid && uid != targetUid) return
            val jsonObject = JSONObject()
            jsonObject.put("currentUid", currentUid.toString())
            jsonObject.put("targetUid", targetUid.toString())
            jsonObject.put("uid", uid.toString())
            jsonObject.put("method", "onUserJoined")
            stateListener?.invoke(BizVideoRtcState.UpLoadLog(jsonObject.toString()))

        }


        override fun onUserMuteVideo(uid: Int, muted: Boolean) {
            super.onUserMuteVideo(uid, muted)

            Zlog.info(TAG, "onUserMuteVideo -----> uid = $uid -- muted = $muted")
            // Only the peer's mute state is reported, 300 ms later on the IO dispatcher, in the
            // same way as onRemoteVideoStateChanged.
            if (uid == targetUid) {
                rtcScope.launch {
                    delay(300)
                    if (muted) {
                        stateListener?.invoke(BizVideoRtcState.RemoteVideoClose)
                    } else {
                        stateListener?.invoke(BizVideoRtcState.RemoteVideoOpen)
                    }
                }
            }

        }
    }

    private suspend fun awaitIdleInner() {

    }

    /**
     * Stores the engine in rtcEngine before init completes engineDeferred, so the synchronous
     * methods can reach it while setup is still going on.
     */
    private suspend fun getOrCreateRtcEngine(context: Context): RtcEngine {
        Zlog.info(TAG,"getOrCreateRtcEngine------>")
        val engine = initRtc(context, rtcHandler)
        Zlog.info(TAG,"init RtcEngine------>")
        rtcEngine = engine
        return engine
    }

    /**
     * Returns at once; all work happens on rtcScope. The fields are set only after the engine
     * exists, so callbacks that fire during engine creation still see the old uids and a null
     * listener.
     */
    fun init(
        context: Context,
        bigContainer: FrameLayout?,
        smallContainer: FrameLayout?,
        currentUid: Int,
        targetUid: Int,
        isCall: Boolean = false,
        isAudio: Boolean = false,
        stateListener: (BizVideoRtcState) -> Unit = {}
    ) {
        val startTime = System.currentTimeMillis()
        Zlog.info(TAG,"init launch start ========>$startTime")

        rtcScope.launch {
            try {
                val launchTime = System.currentTimeMillis()
                Zlog.info(TAG,"init launch start launch dx = ${ launchTime - startTime }")
                val engine = getOrCreateRtcEngine(context)
                // Face detection starts off and is turned on only by enableFaceDetection.
                engine.enableFaceDetection(false)
                Zlog.info(TAG,"init launch get engine dx = ${ System.currentTimeMillis() - launchTime}")
                this@BizAudioAndVideoManager.context = context
                this@BizAudioAndVideoManager.bigContainer = bigContainer
                this@BizAudioAndVideoManager.smallContainer = smallContainer
                this@BizAudioAndVideoManager.currentUid = currentUid
                this@BizAudioAndVideoManager.targetUid = targetUid
                this@BizAudioAndVideoManager.stateListener = stateListener

                // Video setup gives 1280x720 encoding and the front camera; an audio call skips
                // it, so no texture views exist and swapVideoViews has nothing to move.
                if (!isAudio) {
                    val configuration = VideoEncoderConfiguration()
                    configuration.dimensions = VideoEncoderConfiguration.VD_1280x720
                    engine.setVideoEncoderConfiguration(configuration)
                    engine.enableVideo()
                    engine.setCameraCapturerConfiguration(CameraCapturerConfiguration(CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT))

                    // Views must be created and attached on the main thread. The local view goes
                    // into the big container and the remote view into the small one, each bound to
                    // its uid.
                    withContext(Dispatchers.Main) {
                    localTextureView = TextureView(context)
                    bigContainer?.addView(localTextureView)
                    engine.setupLocalVideo(VideoCanvas(localTextureView, VideoCanvas.RENDER_MODE_HIDDEN, currentUid))

                    remoteTextureView = TextureView(context)
                    smallContainer?.addView(remoteTextureView)
                    engine.setupRemoteVideo(VideoCanvas(remoteTextureView, VideoCanvas.RENDER_MODE_HIDDEN, targetUid))
                    }
                    engine.startPreview()
                }

                // The tone file path is built under the app cache directory; the existence check
                // is only logged and mixing is started either way.
                cacheDir = java.io.File(context.cacheDir, "assets")
                val filePath = if (isCall) {
                    cacheDir?.path +  java.io.File.separator   + "Video_call.mp3"
                } else {
                    cacheDir?.path + java.io.File.separator + "Video_received.mp3"
                }
                Zlog.info(TAG, "filePath = $filePath ---- localFile exists = ${java.io.File(filePath).exists()}")
                // Per the engine's startAudioMixing API, loopback true plays the tone only on this
                // device and cycle -1 repeats it until stopPlayMp3 stops it.
                engine.startAudioMixing(filePath, true, -1)
                // Completed last, so calls that were waiting such as joinChannel run only after
                // preview and the ring tone have started. Completing an already completed deferred
                // has no effect, so waiters keep the first engine.
                engineDeferred.complete(engine)
                val jsonObject = JSONObject()
                jsonObject.put("currentUid", currentUid.toString())
                jsonObject.put("targetUid", targetUid.toString())
                jsonObject.put("method", "init")
                stateListener.invoke(BizVideoRtcState.UpLoadLog(jsonObject.toString()))
            } catch (e: Exception) {
                // The listener argument is used here, not the field, because the field may not
                // have been set yet when an exception is thrown.
                val jsonObject = JSONObject()
                jsonObject.put("currentUid", currentUid.toString())
                jsonObject.put("targetUid", targetUid.toString())
                jsonObject.put("msg", e.message.toString())
                jsonObject.put("method", "init_error")
                stateListener.invoke(BizVideoRtcState.UpLoadLog(jsonObject.toString()))
                // Wakes every waiting method with this exception; each one logs it and skips its
                // engine call.
                engineDeferred.completeExceptionally(e)
            }
        }
    }

    fun joinChannel(token: String, channelName: String, audioOnly: Boolean) {
        rtcScope.launch {
            try {
                // Waiting here also ensures init has already set currentUid, which the join uses.
                val engine = engineDeferred.await()

                val options = ChannelMediaOptions()

                options.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER

                options.channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING

                options.publishMicrophoneTrack = true

                options.autoSubscribeAudio = true

                // Audio is always published and subscribed; camera publishing and video
                // subscribing are turned on only for a video call.
                if (!audioOnly) {
                    options.publishCameraTrack = true
                    options.autoSubscribeVideo = true
                    options.publishCameraTrack = true
                } else {
                    options.publishCameraTrack = false
                }

                Zlog.info(TAG, "joinChannel------->mRtcEngine = ${engine} token = ***  -- channelName = $channelName---- options = $options")

                // Success is reported later through onJoinChannelSuccess, and only when the
                // callback's uid equals currentUid.
                engine.joinChannel(token, channelName, currentUid, options)
            } catch (e: Exception) {
                Zlog.info(TAG, "joinChannel error : ${e.message}")
            }
        }
    }

    fun leaveChannel() {
        // Does not wait for the engine; before getOrCreateRtcEngine or after release rtcEngine is
        // null, so nothing happens and the log prints null.
        Zlog.info(TAG, "leaveChannel = ${rtcEngine?.leaveChannel()}")
    }

    fun onDestroy() {
        // Release is queued on the main thread while the references below are cleared at once on
        // the calling thread; release only uses the engine, not these fields. The finally block
        // cancels both scopes and the deferred even if release throws.
        destroyScope.launch {
            try {
                release()
            } finally {
                rtcScope.cancel()
                destroyScope.cancel()
                engineDeferred.cancel(CancellationException("Released"))
            }
        }
        bigContainer = null
        smallContainer = null
        localTextureView = null
        remoteTextureView = null
        stateListener = null
        context = null
        cacheDir = null
    }

    fun takeSnapshot(path: String) {
        rtcScope.launch {
            try {
                val engine = engineDeferred.await()
                // Snapshots the local user; the file path comes back through onSnapshotTaken as
                // CutImage, and only when errCode is 0.
                engine.takeSnapshot(currentUid, path)

            } catch (e: Exception) {
                Zlog.info(TAG, "openCutImage error : ${e.message}")
            }
        }
    }



    fun playHangUpMp3() {
        // Uses cacheDir and rtcEngine directly; before init has set them or after onDestroy the
        // engine is null and nothing plays. A cycle of 1 plays the tone once, without looping.
        val filePath = cacheDir?.path + java.io.File.separator + "Video_hang_up.mp3"
        Zlog.info(TAG, "filePath = $filePath ---- localFile exists = ${java.io.File(filePath).exists()}")
        rtcEngine?.startAudioMixing(filePath, true,  1)
    }

    /**
     * Becomes true on a matching join or rejoin or on the peer's first frame; nothing here sets it
     * back to false.
     */
    fun isJoined(): Boolean {
        return joined
    }

    /**
     * Binds the current remoteTextureView to targetUid again without moving it between containers.
     */
    fun reSetupRemoteVideo() {
        rtcScope.launch {
            try {
                val engine = engineDeferred.await()
                engine.setupRemoteVideo(VideoCanvas( this@BizAudioAndVideoManager.remoteTextureView, Constants.RENDER_MODE_HIDDEN, targetUid))
            } catch (e: Exception) {
                Zlog.info(TAG, "reSetupRemoteVideo error : ${e.message}")
            }
        }
    }

    /**
     * Nullable copy of the engine for calls that do not wait; it is set during init and cleared in
     * release.
     */
    private var rtcEngine: RtcEngine? = null

    fun refreshToken(token:String) {
        rtcScope.launch {
            try {
                val engine = engineDeferred.await()
                engine.renewToken(token)
            } catch (e: Exception) {
                Zlog.info(TAG, "stopPlayMp3 error : ${e.message}")
            }
        }
    }

    private fun release() {
        // getCompleted throws if the deferred failed or was cancelled; runCatching turns that into
        // null, so stopping the preview and removing the handler are skipped in those cases.
        if (engineDeferred.isCompleted) {
            // 取出已完成的 engine，并安全处理
            val engine = runCatching { engineDeferred.getCompleted() }.getOrNull()
            engine?.stopPreview()
            engine?.removeHandler(rtcHandler)
        }

        // Leaves even a join no callback has confirmed yet.
        leaveChannel()
        rtcEngine = null
    }

    fun setLocalVideoEnable(boolean: Boolean) {
        rtcScope.launch {
            try {
                val engine = engineDeferred.await()
                // The argument means enabled, while the engine call takes muted, hence the
                // negation; the same holds for setRemoteVideoEnable and setSoundEnable.
                engine.muteLocalVideoStream(!boolean)
            } catch (e: Exception) {
                Zlog.info(TAG, "setLocalVideoEnable error : ${e.message}")
            }
        }
    }

    /**
     * Clears three audio mutes at once: the local stream, the recording signal and all remote
     * audio streams.
     */
    fun setOpenAudio() {
        rtcScope.launch {
            try {
                val engine = engineDeferred.await()
                engine.muteLocalAudioStream(false)
                engine.muteRecordingSignal(false)
                engine.muteAllRemoteAudioStreams(false)
            } catch (e: Exception) {
                Zlog.info(TAG, "setOpenAudio error : ${e.message}")
            }
        }
    }

    fun setRemoteVideoEnable(boolean: Boolean) {
        rtcScope.launch {
            try {
                val engine = engineDeferred.await()
                // Applies to every remote video stream, not only targetUid.
                engine.muteAllRemoteVideoStreams(!boolean)
            } catch (e: Exception) {
                Zlog.info(TAG, "setRemoteVideoEnable error : ${e.message}")
            }
        }
    }

    fun setupVideoCanvases() {
        // Binds the containers themselves, with local in the small one and remote in the big one,
        // the opposite of init's layout; it calls rtcEngine directly, so it does nothing before
        // the engine exists.
        rtcEngine?.setupLocalVideo(VideoCanvas(smallContainer, VideoCanvas.RENDER_MODE_HIDDEN, currentUid))
        rtcEngine?.setupRemoteVideo(VideoCanvas(bigContainer, VideoCanvas.RENDER_MODE_HIDDEN, targetUid))
    }

    fun setSoundEnable(boolean: Boolean) {
        rtcScope.launch {
            try {
                val engine = engineDeferred.await()
                // Mutes only what is sent; incoming audio is unaffected, unlike setOpenAudio.
                engine.muteLocalAudioStream(!boolean)
            } catch (e: Exception) {
                Zlog.info(TAG, "setSoundEnable error : ${e.message}")
            }
        }
    }

    fun startPreview() {
        rtcScope.launch {
            try {
                val engine = engineDeferred.await()
                // init already starts the preview for video calls; this call waits for the engine
                // like the other controls.
                engine.startPreview()
            } catch (e: Exception) {
                Zlog.info(TAG, "startPreview error : ${e.message}")
            }
        }
    }

    fun stopPlayMp3() {
        Zlog.info(TAG,"------>stopPlayMp3")
        rtcScope.launch {
            try {
                val engine = engineDeferred.await()
                // Stops whichever mix is playing, whether the looping ring tone or the hang-up
                // tone.
                engine.stopAudioMixing()
            } catch (e: Exception) {
                Zlog.info(TAG, "stopPlayMp3 error : ${e.message}")
            }
        }
    }


    /**
     * Runs on the calling thread, so it must be called from the main thread like any View change.
     * Both containers are emptied first because a view can have only one parent; this also removes
     * any other children. switchToBig true restores init's layout with local in the big container.
     * Engine bindings are left unchanged.
     */
    fun swapVideoViews(switchToBig: Boolean) {
        bigContainer?.removeAllViews()
        smallContainer?.removeAllViews()
        if (switchToBig) {
            smallContainer?.addView(remoteTextureView)
            bigContainer?.addView(localTextureView)
        } else {
            smallContainer?.addView(localTextureView)
            bigContainer?.addView(remoteTextureView)
        }
    }


    fun switchCamera() {
        rtcScope.launch {
            try {
                val engine = engineDeferred.await()
                engine.switchCamera()
            } catch (e: Exception) {
                Zlog.info(TAG, "switchCamera error : ${e.message}")
            }
        }
    }

    companion object {
        const val TAG = "BizVideoManager"
        /**
         * Number of poor quality reports in a row, per side, before a PoorNetwork(isPoor = true)
         * event is sent.
         */
        const val MAX_POOR_COUNT = 5

        /**
         * Creates the engine on the single-thread dispatcher from DispatchersProvider, off the
         * main thread, with the app id from resources and the handler registered from the start.
         */
        suspend fun initRtc(context: Context, callback: IRtcEngineEventHandler?): RtcEngine = withContext(DispatchersProvider.getSingleThreadDispatcher()) {
            val startTime = System.currentTimeMillis()
            Zlog.info(TAG,"initRtc ----->start $startTime")
            val appId = context.getString(R.string.rtc_app_id)
            val mRtcEngine = RtcEngine.create(context, appId, callback)
            Zlog.info(TAG, "initRtc result ----->dx = ${System.currentTimeMillis() - startTime}")
            return@withContext mRtcEngine
        }

    }
}
