/*
 * Runs a room's background-music panel: an expanded player card inside clRoot and a draggable
 * minimized bubble clMin. The playlist comes from MusicPlayListVM, and actual playback is
 * delegated to a RoomMusicListener supplied by the host. onCreate inflates the view, wires the
 * controls and subscribes forever to the view model's list and event LiveData; onDestroy removes
 * those observers and cancels the timers. playNext, playPreviousTrack and playMusic move
 * currentMusic, while playCurrentMusic starts or resumes it through the listener only when the
 * user is not reported off mic. The shared flags playStarted and suppressPlayFinish decide between
 * starting a file and resuming, and whether an end-of-track check advances.
 */
package com.melrilia.livo.room.view

import android.animation.ObjectAnimator
import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.link.data.BizMsgLinkInfo
import com.melrilia.livo.databinding.RoomMusicPlayViewBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.room.data.RoomInfo
import com.melrilia.livo.room.manager.RoomBaseManager
import com.melrilia.livo.room.music.MusicPlayListVMFactory
import com.melrilia.livo.room.music.data.MusicListContent
import com.melrilia.livo.room.music.event.MusicManagerEvent
import com.melrilia.livo.room.music.event.MusicPlayEvent
import com.melrilia.livo.room.music.event.MusicPositionEvent
import com.melrilia.livo.room.music.event.NotOnMicEvent
import com.melrilia.livo.room.music.kt.RoomMusicUtils
import com.melrilia.livo.room.music.local.Entity.Music
import com.melrilia.livo.room.music.vm.MusicPlayListVM
import com.tencent.qcloud.tuicore.util.ScreenUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RoomMusicManager(ctx: Context?) : RoomBaseManager(ctx) {
    /**
     * Null until onCreate inflates it; every UI method returns early while it is null, so calls
     * made before onCreate change no views.
     */
    private var binding: RoomMusicPlayViewBinding? = null
    /**
     * Assigned only when the context is a FragmentActivity; otherwise no playlist or manager
     * events ever reach this class.
     */
    private var viewModel: MusicPlayListVM? = null
    /**
     * Track that is shown and will be played; updateMusicList restores it from the stored last id,
     * and next, previous and playMusic replace it.
     */
    private var currentMusic: Music? = null
    private var volumeDismissJob: Job? = null
    private var minCountdownJob: Job? = null
    /**
     * True once playFile has been issued for currentMusic. Every track change resets it to false,
     * so the next playCurrentMusic starts the new file instead of resuming the old one.
     */
    private var playStarted = false
    /**
     * Set when the user switches tracks after one has started, so the next schedulePlayFinishCheck
     * is consumed once without advancing again.
     */
    private var suppressPlayFinish = false
    private var listener: RoomMusicListener? = null

    /**
     * Copy of the last successful playlist; all index arithmetic for next, previous and random
     * runs against it.
     */
    private val musicList = mutableListOf<MusicListContent>()

    companion object {

        const val TAG ="RoomMusicManager"

        // Both timers wait five seconds of inactivity: one folds the card into the bubble, the
        // other swaps the volume bar back to the action buttons.
        const val VOLUME_DISMISS_DELAY_MS = 5000L
        const val MIN_DISMISS_DELAY_MS = 5000L

        // Play modes are stored under the preference "room_music_play_status", which defaults to
        // MODE_LOOP; the loop button cycles LOOP to RANDOM to SINGLE and back to LOOP.
        const val MODE_LOOP = 1
        const val MODE_RANDOM = 2
        const val MODE_SINGLE = 3
    }

    /**
     * The host implements the audio engine; this class only issues commands and reads state
     * through it.
     */
    interface RoomMusicListener {
        fun isPlaying(): Boolean
        fun isOnMic(userId: String?): Boolean
        fun notifyPosition(): Int
        fun getVolume(): Int
        fun pausePlayback()
        fun resumePlayback()
        fun playFile(filePath: String, loopback: Boolean, cycle: Int, startPos: Int)

        fun setVolume(volume: Int)
        fun getCurrentPosition():Int
    }

    /**
     * Failed results are ignored, leaving the previous list and views untouched. The list is
     * copied into musicList before updateMusicList so that index lookups already see it.
     */
    private val musicResultObserver = Observer<Result<List<MusicListContent>>> { result ->
        if (result.isSuccess) {
            val list = result.getOrThrow()
            musicList.clear()
            musicList.addAll(list)
            updateMusicList(list)
        }
    }

    /**
     * Routes manager events from the shared view model to the same actions the on-screen buttons
     * use.
     */
    private val eventObserver = Observer<MusicManagerEvent> { event ->
        when (event) {
            is MusicManagerEvent.StartStopMusicEvent -> {
                togglePlayPause()
            }
            is MusicManagerEvent.ClickMusicPlayEvent -> {
                playMusic(event.music)
            }
            is MusicManagerEvent.AddMusicEvent, is MusicManagerEvent.DeleteMusicEvent -> {
                updateViewVisibility()
            }
        }
    }

    /**
     * Refetches the list and shows the panel only while the engine reports it is playing; a null
     * listener counts as not playing and hides the panel.
     */
    private fun updateViewVisibility() {
        if (listener?.isPlaying() == true) {
            viewModel?.fetchAllMusic()
            binding?.clRoot?.visibility = View.VISIBLE
        } else {
            binding?.clRoot?.visibility = View.GONE
        }
    }

    /**
     * The pivot sits at the horizontal centre and `padding` px from the top, so the pointer swings
     * about its top end. In RTL the angles are negated to match the scaleX = -1 flip set in
     * initView; for example, 0→20 becomes 0→-20 over 200 ms.
     */
    private fun rotatePointer(ivPlayPointer: View, padding: Float, start: Float, end: Float) {
        ivPlayPointer.pivotX = (ivPlayPointer.width / 2).toFloat()
        ivPlayPointer.pivotY = padding
        val animator = if (BizUtils.isRtl()) {
            ObjectAnimator.ofFloat(ivPlayPointer, "rotation", -start, -end)
        } else {
            ObjectAnimator.ofFloat(ivPlayPointer, "rotation", start, end)
        }
        animator.duration = 200
        animator.start()
    }

    /**
     * ivPlaying.isSelected serves as the play-intent flag that other methods read: selected shows
     * the stop icon and means the user wants playback.
     */
    private fun updatePlayingIcon(isSelected: Boolean) {
        val viewBinding = binding ?: return
        if (isSelected) {
            viewBinding.ivPlaying.isSelected = true
            viewBinding.ivPlaying.setImageResource(R.drawable.icon_room_music_playing_stop)
        } else {
            viewBinding.ivPlaying.isSelected = false
            viewBinding.ivPlaying.setImageResource(R.drawable.icon_room_music_playing_start)
        }
    }

    /**
     * For currentTimeSec = 75 the text is artist, a space, formatDuration(75), "/" and then
     * formatDuration(music.duration); both values go through the same formatter.
     */
    private fun updatePlayingInfo(currentTimeSec: Long, music: Music) {
        val viewBinding = binding ?: return
        viewBinding.tvPlayingName.text = music.title
        viewBinding.tvPlayingTime.text =
            music.artist + " " + RoomMusicUtils.formatDuration(currentTimeSec) + "/" + RoomMusicUtils.formatDuration(
                music.duration
            )
    }

    /**
     * The large pointer swings to 20° about a point 9 dp from its top, and the mini pointer swings
     * to 40° about a point 3 dp from its top; stopPlayingAnimation reverses both.
     */
    private fun startPlayingAnimation() {
        val viewBinding = binding ?: return
        viewBinding.ivPlayingImage.playAnimation()
        viewBinding.ivMinPlayingImage.playAnimation()
        rotatePointer(viewBinding.ivPlayingPointer, SizeUtils.dpToPx(9f).toFloat(), 0f, 20f)
        rotatePointer(viewBinding.ivMinPlayingPointer, SizeUtils.dpToPx(3f).toFloat(), 0f, 40f)
    }

    private fun stopPlayingAnimation() {
        val viewBinding = binding ?: return
        viewBinding.ivPlayingImage.pauseAnimation()
        viewBinding.ivMinPlayingImage.pauseAnimation()
        rotatePointer(viewBinding.ivPlayingPointer, SizeUtils.dpToPx(9f).toFloat(), 20f, 0f)
        rotatePointer(viewBinding.ivMinPlayingPointer, SizeUtils.dpToPx(3f).toFloat(), 40f, 0f)
    }

    /**
     * Only pauses the engine and the visuals; callers update the ivPlaying icon themselves.
     */
    private fun stopPlaybackUi() {
        stopPlayingAnimation()
        listener?.pausePlayback()
    }

    private fun initView() {
        val viewBinding = binding ?: return
        viewBinding.ivEmptyImageAdd.text = StringUtils.getStringRes(R.string.KO)
        viewBinding.tvEmptyImageText.text = StringUtils.getStringRes(R.string.IO)
        // Tapping the expanded area minimizes it at once, so any pending auto-minimize is
        // cancelled.
        viewBinding.clRoot.setOnSingleClickListener {
            showMinPlayer()
            minCountdownJob?.cancel()

        }
        viewBinding.cardPlayingView.setOnSingleClickListener { }
        // Both open the music-list route with the current track id and the play state.
        viewBinding.vMusicPlayListClick.setOnSingleClickListener {
            sendPlayStatusToRouter()
        }
        viewBinding.ivEmptyImageAdd.setOnSingleClickListener {
            sendPlayStatusToRouter()
        }
        // Selected means the action group is visible; unselected means the volume bar is showing.
        // showGroupActions sets it back to selected.
        viewBinding.ivVolume.isSelected = true
        viewBinding.ivVolume.setOnSingleClickListener {
            val viewVolume = viewBinding.ivVolume
            if (viewVolume.isSelected) {
                showVolumeBar()
                viewVolume.isSelected = false
            } else {
                showGroupActions()
                viewVolume.isSelected = true
            }
            startMinimizeCountdown()
        }
        // Each control restarts the minimize countdown so the card stays open while the user keeps
        // interacting.
        viewBinding.ivPlayPre.setOnSingleClickListener {
            // Only a track that has already started can produce a finish check that must be
            // swallowed.
            if (playStarted) {
                suppressPlayFinish = true
            }
            playPreviousTrack()
            startMinimizeCountdown()
        }
        viewBinding.ivPlaying.setOnSingleClickListener {
            togglePlayPause()
            startMinimizeCountdown()
        }
        viewBinding.ivPlayNext.setOnSingleClickListener {
            if (playStarted) {
                suppressPlayFinish = true
            }
            playNext()
            startMinimizeCountdown()
        }
        // Restores the mode icon from the stored preference.
        updateLoopStatus(BizPreference.getInt("room_music_play_status", MODE_LOOP))
        viewBinding.ivLoopStatus.setOnSingleClickListener {
            // A stored value outside the three modes matches no branch, so a tap then only
            // restarts the countdown.
            when (BizPreference.getInt("room_music_play_status", MODE_LOOP)) {
                MODE_LOOP -> {
                    BizPreference.putInt("room_music_play_status", MODE_RANDOM)
                    updateLoopStatus(MODE_RANDOM)
                    showToast(StringUtils.getStringRes(R.string.BO))
                }
                MODE_RANDOM -> {
                    BizPreference.putInt("room_music_play_status", MODE_SINGLE)
                    updateLoopStatus(MODE_SINGLE)
                    showToast(StringUtils.getStringRes(R.string.yO))
                }
                MODE_SINGLE -> {
                    BizPreference.putInt("room_music_play_status", MODE_LOOP)
                    updateLoopStatus(MODE_LOOP)
                    showToast(StringUtils.getStringRes(R.string.AO))
                }
            }
            startMinimizeCountdown()
        }
        // e1 is the down event, so e2 minus e1 is the drag delta added to the current translation.
        // In LTR, translationX stays within [-(screenWidth - bubbleWidth - 12dp), 0]; for example,
        // a 1080 px screen, a 160 px bubble and 12 dp = 36 px give [-884, 0]. RTL mirrors this to
        // [0, 884]. translationY stays between -44 dp and screenHeight - 44 dp - bubbleWidth - 12
        // dp.
        val detector = GestureDetector(viewBinding.clMin.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                if (BizUtils.isRtl()) {
                    val leftTarget = (viewBinding.clMin.translationX + e2.x - (e1?.x ?: 0f))
                        .coerceAtLeast(0f)
                        .coerceAtMost(ScreenUtil.getScreenWidth(context).toFloat() - viewBinding.clMin.width - 12.dpToPxInt())
                    viewBinding.clMin.translationX = leftTarget
                } else {
                    val leftTarget = (viewBinding.clMin.translationX + e2.x - (e1?.x ?: 0f))
                        .coerceAtMost(0f)
                        .coerceAtLeast(-(ScreenUtil.getScreenWidth(context).toFloat() - viewBinding.clMin.width - 12.dpToPxInt()))
                    viewBinding.clMin.translationX = leftTarget
                }
                val topTarget = (viewBinding.clMin.translationY + e2.y - (e1?.y ?: 0f))
                    .coerceAtMost(ScreenUtil.getScreenHeight(context).toFloat() - 44.dpToPxInt() - viewBinding.clMin.width - 12.dpToPxInt())
                    .coerceAtLeast(-44.dpToPxInt().toFloat())
                viewBinding.clMin.translationY = topTarget
                return true
            }

            // A tap on the bubble expands the full player again.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                showRoomPlayer()
                startMinimizeCountdown()
                return true
            }
        })
        // Returning true consumes every touch, so the detector receives the whole gesture and taps
        // are handled only through onSingleTapUp.
        viewBinding.clMin.setOnTouchListener { _, event ->
            detector.onTouchEvent(event)
            true
        }
        // Mirrors the pointer and disc images and forces RTL text for right-to-left layouts.
        if (BizUtils.isRtl()) {
            viewBinding.ivPlayingPointer.scaleX = -1f
            viewBinding.ivMinPlayingPointer.scaleX = -1f
            viewBinding.ivPlayingImage.scaleX = -1f
            viewBinding.ivMinPlayingImage.scaleX = -1f
            viewBinding.tvPlayingName.textDirection = View.TEXT_DIRECTION_RTL
            viewBinding.tvPlayingTime.textDirection = View.TEXT_DIRECTION_RTL
        }
    }

    override fun updateRoomInfo(roomInfo: RoomInfo) {
        super.updateRoomInfo(roomInfo)

    }

    /**
     * The card animates out before clRoot is set to GONE. The bubble appears only while playing,
     * so when nothing plays, both disappear. The icon is redrawn from its own selected state.
     */
    private fun showMinPlayer() {
        val viewBinding = binding ?: return
        val isPlaying = listener?.isPlaying() ?: false
        RoomMusicUtils.hideBottomView(viewBinding.cardPlayingView) {
            viewBinding.clRoot.visibility = View.GONE
        }
        if (isPlaying) {
            viewBinding.clMin.visibility = View.VISIBLE
        }
        updatePlayingIcon(viewBinding.ivPlaying.isSelected)
    }

    /**
     * Posting to the main looper runs the decision on the UI thread after work already queued
     * there. A set suppressPlayFinish absorbs exactly one check; otherwise playNext(true) lets
     * single mode repeat the track.
     */
    fun schedulePlayFinishCheck() {
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            if (suppressPlayFinish) {
                suppressPlayFinish = false
                return@post
            }
            playNext(true)
        }
    }

    /**
     * position is in milliseconds; 83500 becomes 83 seconds for both the label and the event. If
     * positions arrive while the icon shows paused, the icon is switched to playing to match the
     * engine. Nothing is posted while binding is null.
     */
    fun onPositionChanged(position: Long) {
        listener?.notifyPosition()
        listener?.getVolume()
        val viewBinding = binding ?: return
        val song = currentMusic
        if (song != null) {
            updatePlayingInfo(position / 1000, song)
            if (!viewBinding.ivPlaying.isSelected) {
                updatePlayingIcon(true)
            }
        }
        EventBusManager.getInstance().defaultBus.post(MusicPositionEvent((position / 1000).toInt()))
    }

    /**
     * Visibility is re-evaluated once permission arrives, since the panel depends on the engine's
     * playing state.
     */
    fun onPermissionGranted() {
        HLog.logInfo(TAG, "---------->onGetPermission => musicCurrentPosition = ${listener?.getCurrentPosition()}")
        updateViewVisibility()
    }

    /**
     * -1L is sent when no track is selected.
     */
    private fun sendPlayStatusToRouter() {
        val viewBinding = binding ?: return
        val isSelect = viewBinding.ivPlaying.isSelected
        RouterConfig.Room.openMusicList(currentMusic?.id ?: -1L, isSelect)
        startMinimizeCountdown()
    }

    /**
     * Needs a binding and a non-empty list. A currentMusic absent from the list gives currentIndex
     * = -1, which loop mode maps to 0; for example, with 3 tracks, index 2 wraps to 0. The new
     * track plays only if the icon is selected; otherwise it is just shown paused at 0.
     */
    fun playNext(isPlayFinish: Boolean = false) {
        val viewBinding = binding ?: return
        if (musicList.isEmpty()) return

        val currentIndex = musicList.indexOfFirst { it.music.id == currentMusic?.id }
        val nextIndex = getNextIndexByMode(currentIndex, isPlayFinish)
        val nextMusic = musicList[nextIndex]
        currentMusic = nextMusic.music
        updatePlayingInfo(0, nextMusic.music)
        playStarted = false

        if (viewBinding.ivPlaying.isSelected) {
            playCurrentMusic()
        }
    }

    /**
     * Steps back with wraparound (index 0 goes to size - 1), except in random mode, which picks a
     * different random track.
     */
    private fun playPreviousTrack() {
        val viewBinding = binding ?: return
        if (musicList.isEmpty()) return

        val currentIndex = musicList.indexOfFirst { it.music.id == currentMusic?.id }
        val prevIndex = getPreviousIndex(currentIndex)
        val prevMusic = musicList[prevIndex]
        currentMusic = prevMusic.music
        updatePlayingInfo(0, prevMusic.music)
        playStarted = false

        if (viewBinding.ivPlaying.isSelected) {
            playCurrentMusic()
        }
    }

    fun setMusicListener(listener: RoomMusicListener?) {
        this.listener = listener
    }

    fun getMusicListener(): RoomMusicListener? {
        return listener
    }

    /**
     * An unknown mode leaves the current icon in place.
     */
    private fun updateLoopStatus(mode: Int) {
        val viewBinding = binding ?: return
        when (mode) {
            MODE_LOOP -> viewBinding.ivLoopStatus.setImageResource(R.drawable.icon_room_music_play_loop)
            MODE_RANDOM -> viewBinding.ivLoopStatus.setImageResource(R.drawable.icon_room_music_play_random)
            MODE_SINGLE -> viewBinding.ivLoopStatus.setImageResource(R.drawable.icon_room_music_play_single)
        }
    }

    /**
     * Losing the link, or its content, pauses playback and shows the paused icon; playStarted is
     * kept, so a later play can resume.
     */
    fun onLinkInfoChanged(linkInfo: BizMsgLinkInfo.ContentsBean?) {
        if (linkInfo == null || linkInfo.content == null) {
            stopPlaybackUi()
            updatePlayingIcon(false)
        }
    }

    fun refreshPlayer() {
        showRoomPlayer()
    }

    /**
     * Always hides the bubble; the card is shown only while playing, so otherwise neither view is
     * visible.
     */
    fun showRoomPlayer() {
        val viewBinding = binding ?: return
        val isPlaying = listener?.isPlaying() ?: false
        viewBinding.clMin.visibility = View.GONE
        if (isPlaying) {
            viewBinding.clRoot.visibility = View.VISIBLE
            RoomMusicUtils.showBottomView(viewBinding.cardPlayingView)
        }
    }

    /**
     * Only an explicit false from isOnMic blocks playback; with a null listener the check passes
     * and the listener calls do nothing.
     */
    fun playCurrentMusic(
        needSendEvent: Boolean = true,
    ) {

        if (musicList.isEmpty()) return
        if (listener?.isOnMic(BizUtils.getUid()) == false) {
            showToast(StringUtils.getStringRes(R.string.LO))
            EventBusManager.getInstance().defaultBus.post(NotOnMicEvent())
            return
        }

        val currentPosition = listener?.getCurrentPosition() ?: 0
        // Starts a fresh file when nothing has started or the engine reports position 0 or less;
        // otherwise it resumes. The stored last id lets updateMusicList reselect this track on the
        // next load.
        if (!playStarted || currentPosition <= 0) {
            playStarted = true
            // If currentMusic is null, the first entry is played. A current track missing from the
            // list is still played.
            val chosenMusic = musicList.firstOrNull { it.music.id == currentMusic?.id }?.music ?: currentMusic ?: musicList.first().music
            listener?.playFile(chosenMusic.path, false, 1, 0)
            BizPreference.putLong("room_music_last_id", chosenMusic.id)
            if (needSendEvent) {
                EventBusManager.getInstance().defaultBus.post(MusicPlayEvent(chosenMusic))
            }
            EventAgentWrapper.trackEventPairs("party_music_on_click")
        } else {
            listener?.resumePlayback()
        }
        // The animation runs in both the start and the resume branch.
        startPlayingAnimation()
    }

    /**
     * The mic check happens before the icon flips, so a blocked attempt leaves the paused icon in
     * place.
     */
    private fun togglePlayPause() {
        val viewBinding = binding ?: return
        if (viewBinding.ivPlaying.isSelected) {
            updatePlayingIcon(false)
            stopPlaybackUi()
        } else {
            if (listener?.isOnMic(BizUtils.getUid()) == false) {
                showToast(StringUtils.getStringRes(R.string.LO))
                EventBusManager.getInstance().defaultBus.post(NotOnMicEvent())
                return
            }
            updatePlayingIcon(true)
            playCurrentMusic()
        }
    }

    /**
     * The job lives in the activity's lifecycleScope, so it is cancelled with the activity;
     * without a FragmentActivity no timer runs. Cancelling first keeps a single pending minimize.
     */
    private fun startMinimizeCountdown() {
        minCountdownJob?.cancel()
        minCountdownJob = (context as? FragmentActivity)?.lifecycleScope?.launch {
            delay(MIN_DISMISS_DELAY_MS)
            if (isActive) {
                showMinPlayer()
            }
        }
    }

    private fun startVolumeDismissCountdown() {
        volumeDismissJob?.cancel()
        volumeDismissJob = (context as? FragmentActivity)?.lifecycleScope?.launch {
            delay(VOLUME_DISMISS_DELAY_MS)
            if (isActive) {
                showGroupActions()
            }
        }
    }

    /**
     * An empty list shows the empty view and makes the controls INVISIBLE, so they keep their
     * space. Otherwise currentMusic is restored from the stored last id or set to the first entry,
     * or replaced by the first entry if it has left the list. The method ends by expanding the
     * card if music is playing and starting the countdown.
     */
    private fun updateMusicList(musicList: List<MusicListContent>) {
        val viewBinding = binding ?: return
        if (musicList.isEmpty()) {
            viewBinding.groupEmptyView.visibility = View.VISIBLE
            viewBinding.groupAction.visibility = View.INVISIBLE
            viewBinding.groupContent.visibility = View.INVISIBLE
        } else {
            viewBinding.groupEmptyView.visibility = View.GONE
            viewBinding.groupAction.visibility = View.VISIBLE
            viewBinding.groupContent.visibility = View.VISIBLE
            if (currentMusic == null) {
                currentMusic = musicList.firstOrNull { it.music.id == BizPreference.getLong(
                    "room_music_last_id",
                    -1L
                ) }?.music ?: musicList[0].music
                updatePlayingIcon(false)
            } else {
                if (musicList.firstOrNull { it.music.id == currentMusic?.id } == null) {
                    currentMusic = musicList[0].music
                }
            }
            currentMusic?.let { updatePlayingInfo(0, it) }
        }
        startMinimizeCountdown()
        showRoomPlayer()
    }

    /**
     * A null volume shows as 0. A new seek listener replaces the previous one each time the bar
     * opens, and every progress change is forwarded to the engine.
     */
    private fun showVolumeBar() {
        val viewBinding = binding ?: return
        viewBinding.groupAction.visibility = View.INVISIBLE
        viewBinding.sbVolume.visibility = View.VISIBLE
        val playMusicVolume = listener?.getVolume()
        HLog.logInfo(TAG,"displayVolume => playMusicVolume = $playMusicVolume")
        viewBinding.sbVolume.progress = playMusicVolume ?: 0
        startVolumeDismissCountdown()
        viewBinding.sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                getMusicListener()?.setVolume(progress)
            }

            // While the user drags, both timers stop so the bar can't vanish mid-gesture;
            // releasing restores the actions and restarts only the minimize countdown.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                volumeDismissJob?.cancel()
                volumeDismissJob = null
                minCountdownJob?.cancel()
                minCountdownJob = null
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                showGroupActions()
                startMinimizeCountdown()
            }
        })
    }

    /**
     * Also resets ivVolume to selected so the next tap opens the volume bar again.
     */
    private fun showGroupActions() {
        val viewBinding = binding ?: return
        viewBinding.groupAction.visibility = View.VISIBLE
        viewBinding.sbVolume.visibility = View.GONE
        viewBinding.ivVolume.isSelected = true
    }

    /**
     * The view model is activity-scoped, so other components in the same activity that request
     * MusicPlayListVM get this instance. Removing each observer before observeForever ensures a
     * single registration if onCreate runs again.
     */
    override fun onCreate() {
        super.onCreate()
        binding = RoomMusicPlayViewBinding.inflate(LayoutInflater.from(context), null, false)
        val currentBinding = binding ?: return
        setContentView(currentBinding.root)
        initView()
        (context as? FragmentActivity)?.let { host ->
            val vm = ViewModelProvider(host, MusicPlayListVMFactory())[MusicPlayListVM::class.java]
            vm.foreverMusicList.removeObserver(musicResultObserver)
            vm.foreverMusicList.observeForever(musicResultObserver)
            vm.managerEventLiveData.removeObserver(eventObserver)
            vm.managerEventLiveData.observeForever(eventObserver)
            viewModel = vm
        }
    }

    /**
     * observeForever isn't bound to a lifecycle, so both observers must be removed here; the
     * timers are cancelled so they can't touch views afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel?.foreverMusicList?.removeObserver(musicResultObserver)
        viewModel?.managerEventLiveData?.removeObserver(eventObserver)
        volumeDismissJob?.cancel()
        volumeDismissJob = null
        minCountdownJob?.cancel()
        minCountdownJob = null
    }

    /**
     * Detaching tears down exactly as destroy does.
     */
    override fun detachContext() {
        onDestroy()
    }

    /**
     * Wraps past the end; for example, index 4 of 5 goes to 0.
     */
    private fun getNextIndex(currentIndex: Int): Int {
        val nextIndex = currentIndex + 1
        return if (nextIndex >= musicList.size) 0 else nextIndex
    }

    /**
     * Single mode repeats the track only when it finished naturally; a manual next still advances.
     * Random picks a different index, and any other stored value behaves like loop.
     */
    private fun getNextIndexByMode(currentIndex: Int, isPlayFinish: Boolean): Int {
        val playStatus = BizPreference.getInt("room_music_play_status", MODE_LOOP)
        return when (playStatus) {
            MODE_SINGLE -> {
                if (isPlayFinish) {
                    currentIndex
                } else {
                    getNextIndex(currentIndex)
                }
            }
            MODE_RANDOM -> {
                getRandomIndex(musicList, currentIndex)
            }
            else -> {
                getNextIndex(currentIndex)
            }
        }
    }

    private fun getPreviousIndex(currentIndex: Int): Int {
        val playStatus = BizPreference.getInt("room_music_play_status", MODE_LOOP)
        return if (playStatus == MODE_RANDOM) {
            getRandomIndex(musicList, currentIndex)
        } else {
            val previousIndex = currentIndex - 1
            if (previousIndex < 0) musicList.size - 1 else previousIndex
        }
    }

    /**
     * Draws again until the index differs from currentIndex; with n ≥ 2 entries this takes n/(n-1)
     * draws on average. A list of 0 or 1 entries returns currentIndex unchanged.
     */
    private fun getRandomIndex(list: List<MusicListContent>, currentIndex: Int): Int {
        if (list.size <= 1) return currentIndex
        var newIndex = list.indices.random()
        while (newIndex == currentIndex) {
            newIndex = list.indices.random()
        }
        HLog.logWarnWithThrowable(TAG,"---------->getRandomIndex => currentIndex = $currentIndex -- randomIndex = $newIndex", Exception("TAG"))
        return newIndex
    }

    /**
     * Handles a pick from the list. The mic check runs before any state changes. Resetting
     * playStarted forces a fresh file, and false suppresses the MusicPlayEvent for a choice that
     * arrived as an event.
     */
    private fun playMusic(music: com.melrilia.livo.room.music.local.Entity.Music) {
        if (listener?.isOnMic(BizUtils.getUid()) == false) {
            showToast(StringUtils.getStringRes(R.string.LO))
            EventBusManager.getInstance().defaultBus.post(NotOnMicEvent())
            return
        }
        if (playStarted) {
            suppressPlayFinish = true
        }
        currentMusic = music
        updatePlayingInfo(0L, music)
        playStarted = false
        updatePlayingIcon(true)
        playCurrentMusic(false)
    }

    private fun onNoOp() {}
}
