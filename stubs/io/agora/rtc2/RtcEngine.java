// Stand-in for the Agora RTC SDK 4.x (native .so, not loadable here): an audio/video engine with channels, roles and mixing, and no media.
package io.agora.rtc2;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import io.agora.rtc2.video.CameraCapturerConfiguration;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * No audio or video flows; the engine keeps the state the calls set and reports the events they cause,
 * on one event thread shared by all engines (as the SDK reports on its own thread, not the main one).
 * Engines of this process in the same channel see each other: a broadcaster (or anyone in a
 * communication channel) is a user the others are told about (joined, offline, audio/video muted, first
 * video frame when it sends camera video). Audio mixing plays nothing: its position follows the clock
 * and, when the file's length can be read, it finishes after its loops. A snapshot of a user who sends
 * video is a black JPEG of that user's encoder size.
 */
public class RtcEngine {
    private static final ScheduledExecutorService EVENTS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "RtcEngineEvents");
        t.setDaemon(true);
        return t;
    });
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final Random RANDOM = new Random();

    private final Context context;
    private final List<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();

    private String channel;
    private int uid;
    private String token;
    private long joinedAt;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private int channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;
    private boolean publishMicrophone = true;
    private boolean publishCamera;
    private boolean subscribeAudio = true;
    private boolean subscribeVideo = true;
    private boolean audioPublished;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean recordingMuted;
    private boolean allRemoteAudioMuted;
    private boolean allRemoteVideoMuted;
    private final Map<Integer, Boolean> remoteAudioMuted = new HashMap<>();
    private final Map<Integer, Integer> playbackVolumes = new HashMap<>();
    private int recordingVolume = 100;
    private int playbackVolume = 100;
    private boolean videoEnabled;
    private boolean previewing;
    private boolean faceDetection;
    private boolean inEarMonitoring;
    private int audioScenario;
    private int audioProfile;
    private int volumeIndicationInterval;
    private VideoEncoderConfiguration.VideoDimensions dimensions = VideoEncoderConfiguration.VD_640x360;
    private CameraCapturerConfiguration.CAMERA_DIRECTION cameraDirection = CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT;
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();

    // audio mixing
    private int mixingState = Constants.AUDIO_MIXING_STATE_STOPPED;
    private String mixingPath;
    private int mixingDuration;
    private int mixingCycle;
    private long mixingBase;
    private long mixingStartedAt;
    private int mixingVolume = 100;
    private ScheduledFuture<?> mixingEnd;

    private RtcEngine(Context context, IRtcEngineEventHandler handler) {
        this.context = context;
        if (handler != null) {
            handlers.add(handler);
        }
    }

    /** Each call makes a new engine; an empty app id is refused, as the SDK refuses an invalid one. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        // Only a null context or an empty or blank app id is refused here; the SDK also rejects an
        // app id that does not belong to a valid project, so an id accepted here may still fail
        // with the SDK.
        if (context == null || appId == null || appId.trim().isEmpty()) {
            throw new Exception("RtcEngine.create failed: " + Constants.ERR_INVALID_APP_ID);
        }
        // Each call yields a separate engine, and several engines can coexist and meet in a
        // channel; the SDK supports only one engine per app.
        return new RtcEngine(context.getApplicationContext() != null ? context.getApplicationContext() : context, handler);
    }

    public void addHandler(IRtcEngineEventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void removeHandler(IRtcEngineEventHandler handler) {
        handlers.remove(handler);
    }

    private void post(Consumer<IRtcEngineEventHandler> event) {
        final List<IRtcEngineEventHandler> to = new ArrayList<>(handlers);
        EVENTS.execute(() -> {
            for (IRtcEngineEventHandler h : to) {
                event.accept(h);
            }
        });
    }

    private int elapsed() {
        return (int) (System.currentTimeMillis() - joinedAt);
    }

    /** Whether the others in the channel see this user. */
    private boolean visible() {
        return channel != null && (role == Constants.CLIENT_ROLE_BROADCASTER || channelProfile == Constants.CHANNEL_PROFILE_COMMUNICATION);
    }

    private boolean sendsVideo() {
        return visible() && videoEnabled && publishCamera && !localVideoMuted;
    }

    /** The other engines in this engine's channel. */
    private static List<RtcEngine> peersOf(RtcEngine engine) {
        List<RtcEngine> peers = new ArrayList<>();
        List<RtcEngine> all = CHANNELS.get(engine.channel);
        if (all != null) {
            for (RtcEngine e : all) {
                if (e != engine) {
                    peers.add(e);
                }
            }
        }
        return peers;
    }

    private void firstFrameOf(RtcEngine sender) {
        if (sender.sendsVideo() && subscribeVideo && !allRemoteVideoMuted) {
            final int w = sender.dimensions.width;
            final int h = sender.dimensions.height;
            final int e = elapsed();
            post(x -> x.onFirstRemoteVideoFrame(sender.uid, w, h, e));
        }
    }

    private void publishAudioIfDue() {
        if (!audioPublished && visible() && publishMicrophone && !localAudioMuted) {
            audioPublished = true;
            final int e = elapsed();
            post(h -> h.onFirstLocalAudioFramePublished(e));
        }
    }

    /** uid 0 lets the engine pick one. Fields left null in options keep the engine's settings. */
    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        // No onNetworkQuality reports follow a join, unlike the SDK, which sends them about every
        // two seconds while in a channel; the connection is also never lost, so onConnectionLost
        // and onRejoinChannelSuccess never arrive.
        synchronized (CHANNELS) {
            if (channelId == null || channelId.isEmpty()) {
                return -Constants.ERR_INVALID_ARGUMENT;
            }
            if (channel != null) {
                return -Constants.ERR_JOIN_CHANNEL_REJECTED;
            }
            if (options != null) {
                if (options.clientRoleType != null) role = options.clientRoleType;
                if (options.channelProfile != null) channelProfile = options.channelProfile;
                if (options.publishMicrophoneTrack != null) publishMicrophone = options.publishMicrophoneTrack;
                if (options.publishCameraTrack != null) publishCamera = options.publishCameraTrack;
                if (options.autoSubscribeAudio != null) subscribeAudio = options.autoSubscribeAudio;
                if (options.autoSubscribeVideo != null) subscribeVideo = options.autoSubscribeVideo;
            }
            // The token is kept but never checked, so any token joins and
            // onTokenPrivilegeWillExpire is never raised; the SDK verifies the token and warns
            // before it expires.
            this.token = token;
            this.uid = uid != 0 ? uid : 1 + RANDOM.nextInt(Integer.MAX_VALUE - 1);
            this.channel = channelId;
            this.joinedAt = System.currentTimeMillis();
            this.audioPublished = false;
            List<RtcEngine> peers = peersOf(this);
            List<RtcEngine> all = CHANNELS.get(channelId);
            if (all == null) {
                all = new ArrayList<>();
                CHANNELS.put(channelId, all);
            }
            all.add(this);
            final String joined = channelId;
            final int me = this.uid;
            post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, Constants.CONNECTION_CHANGED_CONNECTING));
            post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS));
            final int e = elapsed();
            // The elapsed time is measured from joinedAt, which was set just above, so it is close
            // to 0; the SDK reports the real time from the join call to success.
            post(h -> h.onJoinChannelSuccess(joined, me, e));
            for (RtcEngine peer : peers) {
                if (peer.visible()) {
                    post(h -> h.onUserJoined(peer.uid, 0));
                    firstFrameOf(peer);
                }
                if (visible()) {
                    peer.post(h -> h.onUserJoined(me, peer.elapsed()));
                    peer.firstFrameOf(this);
                }
            }
            publishAudioIfDue();
            return 0;
        }
    }

    public int leaveChannel() {
        synchronized (CHANNELS) {
            if (channel == null) {
                return -Constants.ERR_LEAVE_CHANNEL_REJECTED;
            }
            boolean wasVisible = visible();
            for (RtcEngine peer : peersOf(this)) {
                if (wasVisible) {
                    final int me = uid;
                    peer.post(h -> h.onUserOffline(me, Constants.USER_OFFLINE_QUIT));
                }
            }
            List<RtcEngine> all = CHANNELS.get(channel);
            all.remove(this);
            if (all.isEmpty()) {
                CHANNELS.remove(channel);
            }
            final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = elapsed() / 1000;
            stats.users = all.size() + 1;
            channel = null;
            post(h -> h.onLeaveChannel(stats));
            post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL));
            return 0;
        }
    }

    public int renewToken(String token) {
        // This only replaces the stored token; nothing is verified or sent, unlike the SDK, which
        // passes the new token to its server.
        this.token = token;
        return 0;
    }

    public int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        synchronized (CHANNELS) {
            final int old = this.role;
            if (old == role) {
                return 0;
            }
            boolean wasVisible = visible();
            this.role = role;
            if (channel != null) {
                post(h -> h.onClientRoleChanged(old, role, new ClientRoleOptions()));
                boolean nowVisible = visible();
                final int me = uid;
                for (RtcEngine peer : peersOf(this)) {
                    if (nowVisible && !wasVisible) {
                        peer.post(h -> h.onUserJoined(me, peer.elapsed()));
                        peer.firstFrameOf(this);
                    } else if (wasVisible && !nowVisible) {
                        peer.post(h -> h.onUserOffline(me, Constants.USER_OFFLINE_BECOME_AUDIENCE));
                    }
                }
                publishAudioIfDue();
            }
            return 0;
        }
    }

    public int muteLocalAudioStream(boolean muted) {
        synchronized (CHANNELS) {
            if (localAudioMuted == muted) {
                return 0;
            }
            localAudioMuted = muted;
            if (visible()) {
                final int me = uid;
                for (RtcEngine peer : peersOf(this)) {
                    peer.post(h -> h.onUserMuteAudio(me, muted));
                }
                publishAudioIfDue();
            }
            return 0;
        }
    }

    public int muteLocalVideoStream(boolean muted) {
        synchronized (CHANNELS) {
            if (localVideoMuted == muted) {
                return 0;
            }
            localVideoMuted = muted;
            if (visible()) {
                final int me = uid;
                for (RtcEngine peer : peersOf(this)) {
                    peer.post(h -> h.onUserMuteVideo(me, muted));
                    if (peer.subscribeVideo && !peer.allRemoteVideoMuted) {
                        final int e = peer.elapsed();
                        peer.post(h -> h.onRemoteVideoStateChanged(me,
                                muted ? Constants.REMOTE_VIDEO_STATE_STOPPED : Constants.REMOTE_VIDEO_STATE_PLAYING,
                                muted ? Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_MUTED : Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_UNMUTED, e));
                    }
                }
            }
            return 0;
        }
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        remoteAudioMuted.put(uid, muted);
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteAudioMuted = muted;
        return 0;
    }

    public int muteAllRemoteVideoStreams(boolean muted) {
        synchronized (CHANNELS) {
            if (allRemoteVideoMuted == muted) {
                return 0;
            }
            allRemoteVideoMuted = muted;
            if (channel != null) {
                final int e = elapsed();
                for (RtcEngine peer : peersOf(this)) {
                    if (peer.sendsVideo()) {
                        post(h -> h.onRemoteVideoStateChanged(peer.uid,
                                muted ? Constants.REMOTE_VIDEO_STATE_STOPPED : Constants.REMOTE_VIDEO_STATE_PLAYING,
                                muted ? Constants.REMOTE_VIDEO_STATE_REASON_LOCAL_MUTED : Constants.REMOTE_VIDEO_STATE_REASON_LOCAL_UNMUTED, e));
                    }
                }
            }
            return 0;
        }
    }

    public int muteRecordingSignal(boolean muted) {
        recordingMuted = muted;
        return 0;
    }

    /** 0 to 400; 100 keeps the signal as recorded. */
    public int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        recordingVolume = volume;
        return 0;
    }

    /** 0 to 400 for all remote users; 100 keeps the signal as received. */
    public int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        playbackVolume = volume;
        return 0;
    }

    /** 0 to 100 for one remote user. */
    public int adjustUserPlaybackSignalVolume(int uid, int volume) {
        if (volume < 0 || volume > 100) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        playbackVolumes.put(uid, volume);
        return 0;
    }

    public int enableInEarMonitoring(boolean enabled) {
        inEarMonitoring = enabled;
        return 0;
    }

    public int setAudioScenario(int scenario) {
        audioScenario = scenario;
        return 0;
    }

    public int setAudioProfile(int profile) {
        audioProfile = profile;
        return 0;
    }

    /** Stored only: with no audio there are no volumes to report. */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeIndicationInterval = interval;
        return 0;
    }

    public int enableFaceDetection(boolean enabled) {
        // This is stored only, and onFacePositionChanged is never raised; the SDK reports faces
        // found by the local camera once detection is on.
        faceDetection = enabled;
        return 0;
    }

    // ---- video ----

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        if (config == null || config.dimensions == null) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        dimensions = config.dimensions;
        return 0;
    }

    public int setCameraCapturerConfiguration(CameraCapturerConfiguration config) {
        if (config == null || config.cameraDirection == null) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        cameraDirection = config.cameraDirection;
        return 0;
    }

    public int switchCamera() {
        cameraDirection = cameraDirection == CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT
                ? CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR : CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas == null) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        remoteCanvases.put(canvas.uid, canvas);
        return 0;
    }

    public int startPreview() {
        if (!videoEnabled) {
            return -Constants.ERR_NOT_READY;
        }
        if (!previewing) {
            previewing = true;
            post(h -> h.onLocalVideoStateChanged(Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY,
                    Constants.LOCAL_VIDEO_STREAM_STATE_CAPTURING, 0));
        }
        return 0;
    }

    public int stopPreview() {
        if (previewing) {
            previewing = false;
            post(h -> h.onLocalVideoStateChanged(Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY,
                    Constants.LOCAL_VIDEO_STREAM_STATE_STOPPED, 0));
        }
        return 0;
    }

    /** uid 0 or one's own: the local camera; otherwise a user in the channel who sends video. */
    public int takeSnapshot(int uid, String filePath) {
        synchronized (CHANNELS) {
            if (channel == null) {
                return -Constants.ERR_NOT_READY;
            }
            RtcEngine source = null;
            if (uid == 0 || uid == this.uid) {
                source = videoEnabled && (previewing || sendsVideo()) ? this : null;
            } else {
                for (RtcEngine peer : peersOf(this)) {
                    if (peer.uid == uid && peer.sendsVideo()) {
                        source = peer;
                    }
                }
            }
            final int w = source == null ? 0 : source.dimensions.width;
            final int h = source == null ? 0 : source.dimensions.height;
            EVENTS.execute(() -> {
                int err = w == 0 ? -Constants.ERR_FAILED : writeBlackFrame(filePath, w, h);
                for (IRtcEngineEventHandler handler : handlers) {
                    handler.onSnapshotTaken(uid, filePath, err == 0 ? w : 0, err == 0 ? h : 0, err);
                }
            });
            return 0;
        }
    }

    private static int writeBlackFrame(String path, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? 0 : -Constants.ERR_FAILED;
        } catch (IOException | RuntimeException e) {
            return -Constants.ERR_FAILED;
        } finally {
            bitmap.recycle();
        }
    }

    // ---- audio mixing ----

    public int startAudioMixing(String filePath, boolean loopback, int cycle) {
        return startAudioMixing(filePath, loopback, cycle, 0);
    }

    /** cycle -1 loops until stopped; a file that cannot be opened reports FAILED / CAN_NOT_OPEN. */
    public synchronized int startAudioMixing(String filePath, boolean loopback, int cycle, int startPos) {
        // The loopback flag is ignored; the SDK plays a loopback file only for the local user, but
        // no audio flows here either way.
        if (cycle == 0 || cycle < -1 || startPos < 0) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        cancelMixingEnd();
        if (filePath == null || !new File(filePath).isFile()) {
            mixingState = Constants.AUDIO_MIXING_STATE_FAILED;
            post(h -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_FAILED, Constants.AUDIO_MIXING_REASON_CAN_NOT_OPEN));
            return 0;
        }
        mixingPath = filePath;
        mixingDuration = readDuration(filePath);
        mixingCycle = cycle;
        mixingBase = startPos;
        mixingStartedAt = System.currentTimeMillis();
        mixingState = Constants.AUDIO_MIXING_STATE_PLAYING;
        post(h -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_OK));
        scheduleMixingEnd();
        return 0;
    }

    private static int readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Integer.parseInt(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    /** Milliseconds played, counting every loop. */
    private long mixingPlayed() {
        long played = mixingBase;
        if (mixingState == Constants.AUDIO_MIXING_STATE_PLAYING) {
            played += System.currentTimeMillis() - mixingStartedAt;
        }
        return played;
    }

    private void scheduleMixingEnd() {
        if (mixingDuration <= 0 || mixingCycle < 0) {
            return;
        }
        long left = (long) mixingDuration * mixingCycle - mixingPlayed();
        mixingEnd = EVENTS.schedule(() -> {
            synchronized (RtcEngine.this) {
                if (mixingState != Constants.AUDIO_MIXING_STATE_PLAYING) {
                    return;
                }
                mixingState = Constants.AUDIO_MIXING_STATE_STOPPED;
                mixingEnd = null;
            }
            for (IRtcEngineEventHandler h : handlers) {
                h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED);
                h.onAudioMixingFinished();
            }
        }, Math.max(left, 0), TimeUnit.MILLISECONDS);
    }

    private void cancelMixingEnd() {
        if (mixingEnd != null) {
            mixingEnd.cancel(false);
            mixingEnd = null;
        }
    }

    public synchronized int pauseAudioMixing() {
        if (mixingState != Constants.AUDIO_MIXING_STATE_PLAYING) {
            return -Constants.ERR_FAILED;
        }
        mixingBase = mixingPlayed();
        mixingState = Constants.AUDIO_MIXING_STATE_PAUSED;
        cancelMixingEnd();
        post(h -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PAUSED, Constants.AUDIO_MIXING_REASON_OK));
        return 0;
    }

    public synchronized int resumeAudioMixing() {
        if (mixingState != Constants.AUDIO_MIXING_STATE_PAUSED) {
            return -Constants.ERR_FAILED;
        }
        mixingStartedAt = System.currentTimeMillis();
        mixingState = Constants.AUDIO_MIXING_STATE_PLAYING;
        post(h -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_OK));
        scheduleMixingEnd();
        return 0;
    }

    public synchronized int stopAudioMixing() {
        if (mixingState != Constants.AUDIO_MIXING_STATE_PLAYING && mixingState != Constants.AUDIO_MIXING_STATE_PAUSED) {
            return 0;
        }
        cancelMixingEnd();
        mixingState = Constants.AUDIO_MIXING_STATE_STOPPED;
        post(h -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_STOPPED_BY_USER));
        return 0;
    }

    /** 0 to 100, for both the local playout and what others hear. */
    public int adjustAudioMixingVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        mixingVolume = volume;
        return 0;
    }

    public int getAudioMixingPlayoutVolume() {
        return mixingVolume;
    }

    /** Milliseconds; 0 when the file's length could not be read. */
    public synchronized int getAudioMixingDuration() {
        return mixingPath == null ? 0 : mixingDuration;
    }

    /** Milliseconds into the current loop; 0 when nothing is mixing. */
    public synchronized int getAudioMixingCurrentPosition() {
        if (mixingState != Constants.AUDIO_MIXING_STATE_PLAYING && mixingState != Constants.AUDIO_MIXING_STATE_PAUSED) {
            return 0;
        }
        long played = mixingPlayed();
        return (int) (mixingDuration > 0 ? played % mixingDuration : played);
    }
}
