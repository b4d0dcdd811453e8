/*
 * Wraps one Agora RtcEngine as a process-wide singleton behind ITRtcEngineManager, turning most
 * interface calls into coroutines on a main-thread scope. initEngine creates or reuses the engine
 * and completes engineDeferred. Nearly every other operation suspends on that deferred, so calls
 * made before initialization wait and run once it completes, or only log if creation failed.
 * joinChannel also completes joinDeferred, which setPublishMuted waits on before switching to
 * broadcaster. Engine callbacks arrive in rtcEventHandler, are logged, and many are forwarded to
 * the listener installed by initEngine; exitRoom clears that listener and resets both deferreds,
 * so initEngine must run again before waiting work can proceed.
 */
package com.melrilia.livo.biz.link.engine

import android.content.Context

import com.ixrebex.DispatchersProvider
import com.melrilia.livo.biz.link.R
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.HLog

import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine

import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex

/**
 * The private constructor leaves getInstance as the only way to get an instance, so the engine,
 * both deferreds and the listener are shared by every caller in the process.
 */
class AgoraTRtcEngineManager private constructor():ITRtcEngineManager<JoinLinkParam.AgoraParam> {

    @Volatile
    private var rtcEngine: RtcEngine? = null

    private val mutex = Mutex()
    /**
     * Launched work starts on the main thread. Because the Job is not a SupervisorJob, an uncaught
     * failure in one child would cancel the whole scope, which is why each launched body catches
     * Exception.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    /**
     * Set by initEngine once the engine exists and cleared by exitRoom. The event handler reads it
     * with ?., so callbacks that arrive while it is null are only logged.
     */
    private var listener: TRTCListener? =null

    /**
     * Every engine operation waits on this. It completes exceptionally if creation fails, so later
     * awaits throw and only log. exitRoom swaps in a fresh one, so calls after that wait
     * for the next initEngine.
     */
    private var engineDeferred = CompletableDeferred<RtcEngine>()
    /**
     * Set to true once engine.joinChannel returns without throwing, not when onJoinChannelSuccess
     * arrives. complete() on an already completed deferred is ignored, so a second joinChannel
     * keeps the first result until exitRoom resets it.
     */
    private var joinDeferred = CompletableDeferred<Boolean>()

    /**
     * Attached to the engine at RtcEngine.create and re-registered by refreshRtcListener. Each
     * override calls super, logs, and forwards to listener where one of its methods matches; role
     * changes, mixing state, leave, network quality and user offline are only logged.
     */
    private val rtcEventHandler = object : IRtcEngineEventHandler() {
        override fun onAudioMixingFinished() {
            super.onAudioMixingFinished()
            Zlog.info("Room","onAudioMixingFinished ->")
            listener?.onAudioMixingFinished()
        }

        override fun onAudioMixingPositionChanged(position: Long) {
            super.onAudioMixingPositionChanged(position)
            Zlog.info("Room","onAudioMixingPositionChanged -> position = $position")
            listener?.onAudioMixingPositionChanged(position)
        }

        override fun onAudioMixingStateChanged(state: Int, reason: Int) {
            super.onAudioMixingStateChanged(state, reason)
            Zlog.info("Room","onAudioMixingStateChanged -> state = $state --- reason = $reason")
        }

        // A null speakers array forwards nothing. Otherwise listener gets one call per speaker,
        // with the Int uid turned into a String. Reports arrive at the interval set by
        // enableAudioVolumeIndication in initEngine.
        override fun onAudioVolumeIndication(speakers: Array<out AudioVolumeInfo>?, totalVolume: Int) {
            super.onAudioVolumeIndication(speakers, totalVolume)
            speakers?.forEach { info->
                Zlog.info("Room","onAudioVolumeIndication -> volume = ${info.volume}   uid = ${info.uid}")
                listener?.onVolumeIndication(info.volume,info.uid.toString())
            }
        }

        override fun onClientRoleChangeFailed(reason: Int, currentRole: Int) {
            super.onClientRoleChangeFailed(reason, currentRole)
            Zlog.info("Room","onClientRoleChangeFailed -> reason = $reason  -- currentRole = $currentRole")
        }

        override fun onClientRoleChanged(oldRole: Int, newRole: Int, newRoleOptions: ClientRoleOptions?) {
            super.onClientRoleChanged(oldRole, newRole, newRoleOptions)
            Zlog.info("Room","onClientRoleChanged -> oldRole = $oldRole  -- newRole = $newRole")
        }

        override fun onConnectionLost() {
            super.onConnectionLost()
            Zlog.info("Room","onConnectionLost -> ")
            listener?.onConnectionLost()
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
            Zlog.info("Room","onConnectionStateChanged -> state = $state --- reason = $reason")
            listener?.onConnectionStateChanged()
        }

        // The engine supplies only a code, so an empty message is passed along with it.
        override fun onError(err: Int) {
            super.onError(err)
            Zlog.info("Room","onError -> err = $err")
            listener?.onError(err, "")
        }

        override fun onFirstLocalAudioFramePublished(elapsed: Int) {
            super.onFirstLocalAudioFramePublished(elapsed)
            Zlog.info("Room","onFirstLocalAudioFramePublished -> elapsed = $elapsed")
            listener?.onFirstLocalAudioFramePublished()
        }

        // This callback, not the return of joinChannel, is what tells listener the room was
        // entered; joinDeferred is completed separately in joinChannel.
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            super.onJoinChannelSuccess(channel, uid, elapsed)
            Zlog.info("Room","onJoinChannelSuccess -> channel = $channel   uid = $uid")
            listener?.onEnterRoom()
        }

        override fun onLeaveChannel(stats: RtcStats?) {
            super.onLeaveChannel(stats)
            Zlog.info("Room","onLeaveChannel -> stats = $stats")
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            super.onNetworkQuality(uid, txQuality, rxQuality)
            Zlog.info("Room","onNetworkQuality -> uid = $uid -- txQuality = $txQuality -- rxQuality = $rxQuality")
        }

        override fun onTokenPrivilegeWillExpire(token: String?) {
            super.onTokenPrivilegeWillExpire(token)
            Zlog.info("Room","onTokenPrivilegeWillExpire ->")
            listener?.onTokenPrivilegeWillExpire()
        }

        // The uid is widened to Long here, whereas onUserMuteAudio passes it to listener as a
        // String.
        override fun onUserJoined(uid: Int, elapsed: Int) {
            super.onUserJoined(uid, elapsed)
            Zlog.info("Room","onUserJoined -> uid = $uid -- elapsed = $elapsed")
            listener?.onRemoteUserJoined(uid.toLong())
        }

        override fun onUserMuteAudio(uid: Int, muted: Boolean) {
            super.onUserMuteAudio(uid, muted)
            Zlog.info("Room","onUserMuteAudio -> uid = $uid === muted = $muted")
            listener?.onUserMuteAudio(uid.toString(),muted)
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            super.onUserOffline(uid, reason)
            Zlog.info("Room","onNetworkQuality -> uid = $uid -- reason = $reason")
        }
    }




     /**
      * Runs RtcEngine.create on the single-thread dispatcher from DispatchersProvider, so the
      * main-thread coroutine in initEngine suspends instead of blocking. The engine receives the
      * application context rather than the passed one, the app id is read from string resources,
      * and rtcEventHandler is attached at creation.
      */
     suspend fun createRtcEngine(context: Context): RtcEngine {
        val dispatcher = DispatchersProvider.getSingleThreadDispatcher()
        return withContext(dispatcher) {
            val gameKey = context.getString(R.string.agora_app_id)
            RtcEngine.create(context.applicationContext, gameKey, rtcEventHandler)
        }
    }

    companion object{

        /**
         * SYNCHRONIZED mode makes concurrent first calls to getInstance build exactly one
         * instance.
         */
        private val instanceLazy: Lazy<AgoraTRtcEngineManager> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AgoraTRtcEngineManager()
        }

        @JvmStatic
        fun getInstance(): AgoraTRtcEngineManager {
            return instanceLazy.value
        }

        const val TAG= "Room"

    }

    /**
     * Reuses the existing engine when there is one; otherwise creates it and stores it in rtcEngine.
     */
    private suspend fun getOrCreateRtcEngine(context: Context): RtcEngine {
                // After exitRoom the engine is still stored here, so the next initEngine skips
                // creation and only reapplies listener and audio settings.
                rtcEngine?.let { return it }
                val engine = createRtcEngine(context)

                HLog.i("Room","init RtcEngine------>")
                rtcEngine = engine
                return engine
    }

    /**
     * Role and mute change together: true makes the user an audience member and mutes the local
     * stream, while false makes them a broadcaster and unmutes.
     */
    override fun muteLocalAndSwitchRole(mute: Boolean) {
        scope.launch {
            try {
                val engine = engineDeferred.await()
                Zlog.info(TAG, "muteLocalAndSwitchRole --- mute = $mute")
                engine.setClientRole(if (mute) Constants.CLIENT_ROLE_AUDIENCE else Constants.CLIENT_ROLE_BROADCASTER)
                engine.muteLocalAudioStream(mute)
            }catch (e: Exception) {
                Zlog.info(TAG, "muteLocalAudioStream: ${e.message}")
            }
        }
    }

    /**
     * id is the remote uid as a decimal string. A non-numeric id throws NumberFormatException
     * inside the try, so the call is only logged.
     */
    override fun setRemoteVolume(volume: Int,id: String) {
        scope.launch {
            try {
                val engine = engineDeferred.await()
                engine.adjustUserPlaybackSignalVolume(id.toInt(), volume)
            }catch (e: Exception) {
                Zlog.info(TAG, "setPlayVolumeByStreamId: ${e.message}")
            }
        }
    }

    /**
     * Mutes or unmutes the audio of every remote user at once, unlike stopRemoteAudio, which
     * targets one uid.
     */
    override fun muteAllRemoteAudio(mute: Boolean) {
        scope.launch {
            try {
                val engine = engineDeferred.await()
                Zlog.info(TAG, "muteRemoteAudioStream --- mute = $mute")
                engine.muteAllRemoteAudioStreams(mute)
            }catch (e: Exception) {
                Zlog.info(TAG, "muteRemoteAudioStream: ${e.message}")
            }
        }
    }

    override fun muteLocalAudio(mute: Boolean) {
        scope.launch {
            try {
                val engine = engineDeferred.await()
                Zlog.info(TAG, "muteLocalAudioStream --- mute = $mute")
                engine.muteLocalAudioStream(mute)
            }catch (e: Exception) {
                Zlog.info(TAG, "muteLocalAudioStream: ${e.message}")
            }
        }
    }

    /**
     * Stays in the channel: it only demotes the user to audience and mutes the local stream,
     * undoing the promotion done by setPublishMuted.
     */
    override fun exitLink() {
        scope.launch {
            try {
                val engine = engineDeferred.await()
                engine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
                Zlog.info(TAG, "exitLink --- true")
                engine.muteLocalAudioStream(true)
            } catch (e: Exception) {
                Zlog.info(TAG, "exitLink --- e = ${e.message}")
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread, unlike most methods here. It leaves the channel
     * if an engine exists, drops the listener, then replaces both deferreds so later calls wait
     * for the next initEngine and joinChannel.
     */
    override fun exitRoom() {

        rtcEngine?.leaveChannel()
        listener = null

        // Only a pending deferred is cancelled. Coroutines already awaiting it get a
        // CancellationException, which their catch blocks log. A completed deferred is simply
        // replaced.
        if (engineDeferred.isActive) {
            engineDeferred.cancel()
        }
        engineDeferred = CompletableDeferred()
        if (joinDeferred.isActive) {
            joinDeferred.cancel()
        }
        joinDeferred = CompletableDeferred()
    }

    /**
     * Must run before any waiting call can proceed, and again after each exitRoom. On failure the
     * deferred completes exceptionally, so current and later awaits throw and only log until
     * exitRoom swaps in a fresh deferred.
     */
    override fun initEngine(param: InitParam) {
        scope.launch {
            try {
                val engine = getOrCreateRtcEngine(param.context)
                listener = param.handlerListener
                if (param.isEarMonitoringOpen){
                    engine.enableInEarMonitoring(true)
                }
                engine.setAudioScenario(3)
                engine.setAudioProfile(2)
                // Turns on the periodic volume reports that feed onAudioVolumeIndication. The
                // first argument is the report interval in milliseconds, so speakers are reported
                // every 500 ms.
                engine.enableAudioVolumeIndication(500,3,true)
                Zlog.info(TAG,"initLink:初始化RTC 完成 engine = $engine")
                // A second initEngine without an exitRoom in between finds this deferred already
                // done, so complete is ignored; the stored engine is reused anyway.
                engineDeferred.complete(engine)
            }catch (e: Exception) {
                engineDeferred.completeExceptionally(e)
                Zlog.info(TAG,"initLink: 初始化RTC失败: ${e.message}")
            }
        }
    }

    /**
     * Waits for the engine and leaves any current channel first, so a repeated call starts from no
     * channel. It then joins as audience in live broadcasting, with microphone publishing on,
     * audio auto-subscribed and camera publishing off.
     */
    override fun joinChannel(param: JoinLinkParam.AgoraParam) {
        scope.launch {
            try {
                val engine = engineDeferred.await()
                engine.leaveChannel()
                val options = ChannelMediaOptions().apply {
                    clientRoleType = Constants.CLIENT_ROLE_AUDIENCE
                    channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
                    publishMicrophoneTrack = true
                    autoSubscribeAudio = true
                    publishCameraTrack = false
                }
                Zlog.info(TAG,"joinLink: RTC 加入频道: channel = ${param.channelName} - options = $options")
                engine.joinChannel(param.token, param.channelName, param.uid, options)
                joinDeferred.complete(true)
            }catch (e: Exception) {
                Zlog.info(TAG,"joinLink: RTC 初始化失败或加入频道失败: ${e.message}")
                // Completing with false lets setPublishMuted stop waiting and return without
                // promoting the user to broadcaster.
                joinDeferred.complete(false)
            }
        }
    }

    /**
     * Only leaves the channel once the engine is ready. It neither resets the deferreds nor clears
     * listener, both of which exitRoom does.
     */
    override fun destroy() {
        scope.launch {
            try {
                val engine = engineDeferred.await()
                engine.leaveChannel()
            }catch (e: Exception) {
                Zlog.info(TAG, "exitRoom --- e = ${e.message}")
            }
        }
    }

    override fun switchCamera() {
        scope.launch {
            try {
                val engine = engineDeferred.await()
                Zlog.info(TAG, "startPublishingStream --- ")
                engine.muteLocalAudioStream(true)
            }catch (e: Exception) {
                Zlog.info(TAG, "startPublishingStream: ${e.message}")
            }
        }
    }

    /**
     * enable is inverted into the mute flag: true publishes local audio and false mutes it.
     */
    override fun enableCustomAudio(enable: Boolean) {
        scope.launch {
            try {
                val engine = engineDeferred.await()
                Zlog.info(TAG, "isEnableMic --- enable = $enable")
                engine.muteLocalAudioStream(!enable)
            }catch (e: Exception) {
                Zlog.info(TAG, "isEnableMic: ${e.message}")
            }
        }
    }

    /**
     * Needs both the engine and a join result. It suspends until joinChannel has run and returns
     * quietly if the join threw. Only then does it make the user a broadcaster and apply needMute,
     * so a user can be on the mic but muted.
     */
    override fun setPublishMuted(needMute: Boolean) {
        scope.launch {
            try {
                val engine = engineDeferred.await()
                val joined = joinDeferred.await()
                if (!joined) return@launch
                Zlog.info("Room", "startOnMic = $engine --- needMute = $needMute")

                engine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)

                engine.muteLocalAudioStream(needMute)
            }catch (e: Exception) {
                Zlog.info(TAG, "startOnMic失败: ${e.message}")
            }
        }

    }

    override fun setPlayoutVolume(volume: Int) {
        scope.launch {
            try {
                val engine = engineDeferred.await()
                engine.adjustPlaybackSignalVolume(volume)
            }catch (e: Exception) {
                Zlog.info(TAG,"setPlayVolume: ${e.message}")
            }
        }
    }

    /**
     * Synchronous: reads rtcEngine directly instead of awaiting, so it returns 0 before initEngine
     * has created the engine.
     */
    override fun getBgmDuration(): Int {
        return rtcEngine?.getAudioMixingDuration()?: 0
    }

    /**
     * Same direct read as getBgmDuration: 0 when no engine exists yet.
     */
    override fun getBgmPlayoutVolume(): Int {
        return rtcEngine?.getAudioMixingPlayoutVolume()?: 0
    }

    override fun pauseBgm() {
        scope.launch {
            try {
                val engine = engineDeferred.await()
                engine.pauseAudioMixing()
            }catch (e: Exception) {
                Zlog.info(TAG,"pauseAudioMixing: ${e.message}")
            }
        }
    }

    override fun resumeBgm() {
        scope.launch {
            try {
                val engine = engineDeferred.await()
                HLog.i("TAG","1111----->"+engine.audioMixingCurrentPosition)
                engine.resumeAudioMixing()
            }catch (e: Exception) {
                Zlog.info(TAG,"resumeAudioMixing: ${e.message}")
            }
        }
    }

    /**
     * The arguments go straight to startAudioMixing. Progress and the end of playback come back
     * through onAudioMixingPositionChanged and onAudioMixingFinished, which forward to listener.
     */
    override fun playBgm(filePath: String, loopback: Boolean, cycle: Int, startPos: Int) {
        scope.launch {
            try {
                val engine = engineDeferred.await()
                engine.startAudioMixing(filePath, loopback, cycle, startPos)
            }catch (e: Exception) {
                Zlog.info(TAG,"startAudioMixing: ${e.message}")
            }
        }
    }

    override fun setBgmVolume(volume: Int) {
        scope.launch {
            try {
                val engine = engineDeferred.await()
                engine.adjustAudioMixingVolume(volume)
            }catch (e: Exception) {
                Zlog.info(TAG,"adjustAudioMixingVolume: ${e.message}")
            }
        }
    }

    /**
     * Direct read with no await, so 0 when no engine exists, matching the other BGM getters.
     */
    override fun getBgmPosition(): Int {
        return rtcEngine?.audioMixingCurrentPosition ?: 0
    }

    /**
     * Both branches pass the value of enable to enableInEarMonitoring. initEngine only ever turns
     * monitoring on, when isEarMonitoringOpen is set.
     */
    override fun enableEarMonitoring(enable: Boolean) {
        scope.launch {
            try {
                val engine = engineDeferred.await()
                if (enable) {
                    engine.enableInEarMonitoring(true)
                }else {
                    engine.enableInEarMonitoring(false)
                }
            }catch (e: Exception) {
                Zlog.info(TAG, "onEarMonitoringSwitch --- e = ${e.message}")
            }
        }
    }

    /**
     * Removes and then re-adds the same handler, so the engine ends up with rtcEventHandler
     * registered even if it had been removed.
     */
    override fun refreshRtcListener() {
        Zlog.info(TAG,"------>refreshRtcListener")
        scope.launch {
            try {
                val engine = engineDeferred.await()
                engine.removeHandler(rtcEventHandler)
                engine.addHandler(rtcEventHandler)
            }catch (e: Exception) {
                Zlog.info(TAG,"refreshRtcListener: ${e.message}")
            }
        }
    }

    /**
     * Pairs with onTokenPrivilegeWillExpire: that callback tells listener the token is expiring,
     * and the caller passes the new token here once the engine is ready.
     */
    override fun renewToken(token: String) {
        scope.launch {
            try {
                val engine = engineDeferred.await()
                engine.renewToken(token)
            }catch (e: Exception) {
                Zlog.info(TAG,"renewToken: ${e.message}")
            }
        }
    }

    override fun muteRecordingSignal(mute: Boolean) {
        scope.launch {
            try {
                val engine = engineDeferred.await()
                Zlog.info(TAG, "muteRecordingSignal --- mute = $mute")
                engine.muteRecordingSignal(mute)
            }catch (e: Exception) {
                Zlog.info(TAG, "muteRecordingSignal: ${e.message}")
            }
        }
    }



    override fun stopRemoteVideo(uid: String) {
        scope.launch {
            try {
                val engine = engineDeferred.await()
                Zlog.info(TAG, "stopPlayingStreamByUid --- uid = $uid")
                engine.muteRemoteAudioStream(uid.toInt(), false)
            }catch (e: Exception) {
                Zlog.info(TAG, "muteRemoteAudioStream: ${e.message}")
            }
        }
    }

    /**
     * uid is parsed as a decimal Int. A non-numeric value throws inside the try and is only
     * logged.
     */
    override fun stopRemoteAudio(uid: String) {
        scope.launch {
            try {
                val engine = engineDeferred.await()
                Zlog.info(TAG, "startPlayingStreamByUid --- uid = $uid")
                engine.muteRemoteAudioStream(uid.toInt(), true)
            }catch (e: Exception) {
                Zlog.info(TAG, "startPlayingStreamByUid: ${e.message}")
            }
        }
    }

    override fun leaveChannel2() {
        scope.launch {
            try {
                val engine = engineDeferred.await()
                Zlog.info(TAG, "stopPublishingStream --- ")
                engine.muteLocalAudioStream(false)
            }catch (e: Exception) {
                Zlog.info(TAG, "muteLocalAudioStream: ${e.message}")
            }
        }
    }
}
