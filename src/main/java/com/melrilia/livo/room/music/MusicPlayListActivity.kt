/*
 * Shows the room's music playlist, lets the user pick, play, pause, add and delete tracks, and
 * keeps a "now playing" card with an animated disc and pointer in step with the player. Two view
 * models are involved: one scoped to this activity loads the list and deletes tracks, and one
 * scoped to an open RoomActivity carries manager events such as start, stop, click, add and
 * delete. List results arrive through LiveData observers set up in initData, which must run after
 * initView has created the adapter. Playback changes, progress ticks, added music and leaving the
 * mic arrive as EventBus events on the main thread.
 */
package com.melrilia.livo.room.music

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showLongToast
import com.melrilia.livo.biz.baseui.arouter.interceptor.showPermissionTipRes
import com.melrilia.livo.biz.baseui.dialog.TipDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.biz.baseui.permission.PermissionManager
import com.melrilia.livo.databinding.ActivityRoomMusicPlayListBinding
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.RoomActivity
import com.melrilia.livo.room.music.adapter.MusicPlayListAdapter
import com.melrilia.livo.room.music.data.MusicListContent
import com.melrilia.livo.room.music.event.AddMusicEvent
import com.melrilia.livo.room.music.event.MusicManagerEvent
import com.melrilia.livo.room.music.event.MusicPlayEvent
import com.melrilia.livo.room.music.event.MusicPositionEvent
import com.melrilia.livo.room.music.event.NotOnMicEvent
import com.melrilia.livo.room.music.kt.RoomMusicUtils
import com.melrilia.livo.room.music.local.Entity.Music
import com.melrilia.livo.room.music.vm.MusicPlayListVM

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/app/room/room_music_list")
class MusicPlayListActivity : BaseActivity() {
    /**
     * View binding set in onCreate; every helper returns early while it is null.
     */
    private var binding: ActivityRoomMusicPlayListBinding? = null
    /**
     * Overridden with an empty body, so no status-bar color resource is applied here; the bar is
     * made transparent with dark icons in initImmersionBar.
     */
    override fun setStatusBarColorResource(colorResId: Int) {

    }

    override fun initImmersionBar() {
        ImmersionBar.with(this, false)
            .apply {
                transparentBar()
                statusBarDarkFont(true)
            }
            .init()
    }

    /**
     * Scoped to this activity and created on first access to value; it owns allMusicList,
     * deleteMusicLiveData, fetchAllMusic and deleteMusic.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this, MusicPlayListVMFactory()).get(MusicPlayListVM::class.java) }
    /**
     * Scoped to the RoomActivity found in onCreate; if none was found it stays null and every
     * postManagerEvent call through it does nothing.
     */
    private var viewModel: MusicPlayListVM? = null
    private var adapter: MusicPlayListAdapter? = null

    /**
     * Id of the current track, read from the intent extra with -1 as default, and passed to the
     * first fetchAllMusic.
     */
    private var currentId = -1L
    /**
     * Play state passed in by the caller; it is applied once to the playing card after the first
     * non-empty list load.
     */
    private var inPlaying = false
    /**
     * Track shown in the playing card; progress events are ignored while it is null.
     */
    private var currentMusic: Music? = null
    /**
     * Guards the delayed play-state update so it happens once per activity instance, even when the
     * list reloads.
     */
    private var scrolled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRoomMusicPlayListBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // 与房间页共用的 ViewModel
        val roomActivity = ActivityUtils.getActivityList().firstOrNull { it is RoomActivity }
        // If no RoomActivity is in the activity list, viewModel is left null.
        if (roomActivity is FragmentActivity) {
            viewModel = ViewModelProvider(roomActivity, MusicPlayListVMFactory()).get(MusicPlayListVM::class.java)
        }
        initView()
        initData()
    }

    private fun initView() {
        val binding = binding ?: return
        binding.topBar.setTitle(StringUtils.getStringRes(R.string.GO))
        binding.tvAddMusic.text = StringUtils.getStringRes(R.string.FO)
        binding.tvAddMusicBt.text = StringUtils.getStringRes(R.string.EO)

        // The lambda is the row's delete callback; it goes through showDeleteDialog, which refuses
        // to delete the selected track.
        adapter = MusicPlayListAdapter { deleteMusicContent ->
            showDeleteDialog(deleteMusicContent)
        }.apply {
            setOnItemClickListener { baseQuickAdapter, view, i ->
                onItemClick(baseQuickAdapter, view, i)
            }
        }
        binding.rvMusicList.layoutManager = LinearLayoutManager(this)
        binding.rvMusicList.adapter = adapter
        binding.ivAdd.setOnSingleClickListener {
            showAddDialog()
        }
        binding.tvAddMusicBt.setOnSingleClickListener {
            showAddDialog()
        }
        // The button's selected flag is the playing state: selected means playing, so a tap flips
        // the UI first and then asks the shared view model to stop or start.
        binding.ivPlayingAction.setOnSingleClickListener {
            if(binding.ivPlayingAction.isSelected) {
                setPlayingStatus(false)
                stopPlayback()
            } else {
                setPlayingStatus(true)
                startPlayback()
            }
        }

        // In RTL layouts the pointer and disc are mirrored, and animatePointer also negates its
        // angles, so the pointer swings toward the disc from the other side.
        if(BizUtils.isRtl()) {
            binding.ivPlayingPointer.scaleX = -1f
            binding.ivPlayingImage.scaleX = -1f
            binding.ivPlayingName.textDirection = View.TEXT_DIRECTION_RTL
            binding.ivPlayingTime.textDirection = View.TEXT_DIRECTION_RTL
        }
    }

    /** 开始播放 */
    private fun startPlayback() {
        viewModel?.postManagerEvent(MusicManagerEvent.StartStopMusicEvent(true))
    }

    /** 停止播放 */
    private fun stopPlayback() {
        viewModel?.postManagerEvent(MusicManagerEvent.StartStopMusicEvent(false))
    }

    private fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Selection and the playing card update locally before the click is forwarded, so the UI
        // does not wait for the player.
        selectItem(position)
        val musicListContent = baseQuickAdapter.data[position] as MusicListContent
        viewModel?.postManagerEvent(MusicManagerEvent.ClickMusicPlayEvent(musicListContent.music))
    }

    /** 删除音乐 */
    private fun deleteMusic(music: MusicListContent) {
        viewModelLazy.value.deleteMusic(music.music)
    }

    private fun initData() {
        val binding = binding ?: return
        currentId = intent.getLongExtra("key_room_music_current_id", -1)
        inPlaying = intent.getBooleanExtra("key_room_music_in_playing", false)
        viewModelLazy.value.apply {
            this.allMusicList.observe(this@MusicPlayListActivity) { result ->
                if(result.isSuccess) {
                    // A successful result with a null value is treated as an empty list.
                    val list = result.getOrNull() ?: emptyList()
                    if(list.isNotEmpty()) {
                        showList()
                        adapter?.setList(list)
                        // The selected row from the loaded data decides which track the card
                        // shows; if no row is selected, the card keeps its previous content.
                        val music = list.firstOrNull { it.isSelected }
                        if(music != null) {
                            currentMusic = music.music
                            updatePlayingInfo(music.music)
                        }
                        if(!scrolled) {
                            // Applies the play state passed in by the caller 400 ms after the list
                            // is shown, on the first non-empty load only.
                            binding.root.postDelayed({ setPlayingStatus(inPlaying) }, 400)
                            scrolled = true
                        }
                    } else {
                        showEmpty()
                    }
                } else if(result.isFailure) {
                    showEmpty()
                }
            }
            this.deleteMusicLiveData.observe(this@MusicPlayListActivity) { result ->
                if (result.isSuccess) {
                    val music = result.getOrNull() ?: return@observe
                    // Rows are matched by file path, not by id; if the adapter is null the
                    // position falls back to -1 and nothing is removed.
                    val position = adapter?.data?.indexOfFirst { item ->
                        item is MusicListContent && item.music.path == music.path
                    } ?: -1
                    if(position != -1) {
                        adapter?.removeAt(position)
                        // Removing the last row switches to the empty view.
                        if(adapter?.data?.size == 0) {
                            showEmpty()
                        }
                    }
                    // The manager is told about the deletion even when no matching row was found.
                    viewModel?.postManagerEvent(MusicManagerEvent.DeleteMusicEvent())
                } else if (result.isFailure) {
                }
            }
            this.fetchAllMusic(currentId)
        }
    }

    /** 展示正在播放卡片 */
    private fun showPlayingCard(binding: ActivityRoomMusicPlayListBinding, music: Music, self: MusicPlayListActivity) {
        // The card is animated in only while it is invisible, so later calls just refresh the
        // title and time.
        if(binding.cardPlaying.visibility == View.INVISIBLE) {
            RoomMusicUtils.showBottomView(binding.cardPlaying)
        }
        binding.ivPlayingName.text = music.title
        // Only the selected flag is set here; the icon and rotation are changed by
        // setPlayingStatus.
        binding.ivPlayingAction.isSelected = true
        // Elapsed time starts at 0 whenever a track is shown, e.g. "artist
        // 0-formatted/duration-formatted".
        self.updateTimeText(0, music)
    }

    /** 更新播放状态 */
    private fun setPlayingStatus(status: Boolean) {
        val binding = binding ?: return
        // Logs with a throwable so the call stack of each status change is recorded.
        HLog.logWarnWithThrowable("TAG", "---------->setPlayingStatus - $status", Exception("TAG"))
        if(status) {
            binding.ivPlayingAction.setImageResource(R.drawable.icon_room_music_playing_stop)
            binding.ivPlayingAction.isSelected = true
            startRotation()
        } else {
            binding.ivPlayingAction.setImageResource(R.drawable.icon_room_music_playing_start)
            binding.ivPlayingAction.isSelected = false
            stopRotation()
        }
    }

    /** 设置播放中的背景图片的旋转 */
    private fun startRotation() {
        val binding = binding ?: return
        binding.ivPlayingImage.playAnimation()
        // Pivot sits 9 dp down from the pointer's top; the pointer turns from 0 to 20 degrees, or
        // to -20 in RTL.
        animatePointer(binding.ivPlayingPointer, SizeUtils.dpToPx(9f).toFloat(), 0f, 20f)
    }

    /** 停止背景图片的旋转 */
    private fun stopRotation() {
        val binding = binding ?: return
        binding.ivPlayingImage.pauseAnimation()
        // The reverse of startRotation: 20 back to 0 degrees (or -20 to 0 in RTL), while the disc
        // animation pauses.
        animatePointer(binding.ivPlayingPointer, SizeUtils.dpToPx(9f).toFloat(), 20f, 0f)
    }

    /** 播放指针转动 */
    private fun animatePointer(pointer: View, offsetY: Float, fromDegree: Float, toDegree: Float) {
        // Integer division before conversion, e.g. width 41 px gives a pivotX of 20 px.
        pointer.pivotX = (pointer.width / 2).toFloat()
        pointer.pivotY = offsetY
        val animator = ObjectAnimator.ofFloat(
            pointer,
            "rotation",
            if(BizUtils.isRtl()) -fromDegree else fromDegree,
            if(BizUtils.isRtl()) -toDegree else toDegree
        )
        // 200 ms swing; each call starts a new animator from the given start angle.
        animator.duration = 200
        animator.start()
    }

    /** 展示添加音乐对话框 */
    private fun showAddDialog() {
        TipDialogBuilder.create(this)
            .setContent(StringUtils.getStringRes(R.string.EO))
            .setCancelText(StringUtils.getStringRes(R.string.Qz))
            .setSureText(StringUtils.getStringRes(R.string.kd))
            .setListener(object : TipDialogListener {
                // The positive button only closes the dialog; the permission request is wired to
                // the negative button.
                override fun onPositiveClick(dialog: Dialog) {

                }

                override fun onNegativeClick(dialog: Dialog) {
                    requestPermission()
                }

            }).show()
    }

    private fun requestPermission() {
        // Android 13 (TIRAMISU) and later use the audio media permission; older versions use
        // external-storage read.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_AUDIO
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        val callback = object : PermissionManager.PermissionRequestCallBack {
            override fun onSuccess() {
                // With permission granted, the local-music search screen opens; newly added music
                // comes back through AddMusicEvent.
                RouterConfig.Room.openLocalSearch()
            }

            override fun onDenied() {
                showPermissionTipRes(this@MusicPlayListActivity, R.string.Vz)
            }

        }
        PermissionManager.requestPermissions(this, arrayOf(permission), callback)
    }

    /** 展示空界面 */
    private fun showEmpty() {
        val binding = binding ?: return
        binding.rvMusicList.visibility = View.GONE
        binding.clEmpty.visibility = View.VISIBLE
    }

    /** 展示列表界面 */
    private fun showList() {
        val binding = binding ?: return
        binding.rvMusicList.visibility = View.VISIBLE
        binding.clEmpty.visibility = View.GONE
    }

    /** 展示删除音乐对话框 */
    fun showDeleteDialog(musicContent: MusicListContent) {
        // The selected, currently playing track cannot be deleted; a toast is shown and no dialog
        // opens.
        if(musicContent.isSelected) {
            showLongToast(StringUtils.getStringRes(R.string.zO))
            return
        }
        TipDialogBuilder.create(this)
            .setContent(StringUtils.getStringRes(R.string.HO, musicContent.music.title))
            .setCancelText(StringUtils.getStringRes(R.string.DO))
            .setSureText(StringUtils.getStringRes(R.string.CO))
            .setStyle( R.drawable.stroke1_round24_ff3d7e, ContextCompat.getColor(this, R.color.f9))
            .setListener(object : TipDialogListener {
                override fun onPositiveClick(dialog: Dialog) {

                }

                // As in showAddDialog, the negative button carries the action, here the deletion.
                override fun onNegativeClick(dialog: Dialog) {
                    deleteMusic(musicContent)
                }

            }).show()
    }

    /** 更新选中状态 */
    @SuppressLint("NotifyDataSetChanged")
    private fun selectItem(position: Int) {
        val adapter = adapter ?: return
        // Read before the flags are cleared so the tapped row is known.
        val item  = adapter.data[position] as MultiItemEntity
        // Clears every MusicListContent flag so that at most one row, the tapped one, ends up
        // selected.
        adapter.data.forEach { data ->
            if(data is MusicListContent) data.isSelected = false
        }
        if(item is MusicListContent) {
            item.isSelected = true
            currentMusic = item.music
            setPlayingStatus(true)
            updatePlayingInfo(item.music)
        }
        // Redraws every row, since any row may have lost its selection.
        adapter.notifyDataSetChanged()
    }

    /** 更新播放信息 */
    private fun updatePlayingInfo(music: Music) {
        val binding = binding ?: return
        val self = this
        // Posted to the list's message queue, so the card changes on a later main-thread pass
        // rather than inside the caller.
        binding.rvMusicList.post { showPlayingCard(binding, music, self) }
    }

    /** 更新时间 */
    private fun updateTimeText(time: Long, it: Music) {
        val binding = binding ?: return
        // Text is the artist, a space, then elapsed and total time formatted by RoomMusicUtils,
        // joined by a slash.
        binding.ivPlayingTime.text = "${it.artist} " + "${RoomMusicUtils.formatDuration(time)}/${RoomMusicUtils.formatDuration(it.duration)}"
    }

    /** 播放的音乐变化时 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMusicPlayEvent(musicPlayEvent: MusicPlayEvent) {
        // The new track is found by path; if the adapter is null or the track is not listed, the
        // event is ignored.
        val position = adapter?.data?.indexOfFirst { item ->
            item is MusicListContent && item.music.path == musicPlayEvent.current.path
        }?.takeIf { it != -1 } ?: return
        selectItem(position)
    }

    /** 更新进度 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMusicPositionEvent(musicPositionEvent: MusicPositionEvent) {
        val current = currentMusic ?: return
        // Position from the event is shown as elapsed time against the duration of currentMusic.
        updateTimeText(musicPositionEvent.position.toLong(), current)
    }

    /** 拿到音乐列表 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(music: AddMusicEvent) {
        showList()
        // Reloads with the id of the track in the card, or -1 when none, the same kind of argument
        // initData takes from the intent.
        viewModelLazy.value.fetchAllMusic(currentMusic?.id ?: -1L)
        // Tells the shared manager that music was added, after the reload has been requested.
        viewModel?.postManagerEvent(MusicManagerEvent.AddMusicEvent())
    }

    /** 不在麦上的事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notOnMicEvent(notOnMicEvent: NotOnMicEvent) {
        handleNotOnMic()
    }

    /** 有人下麦后, 恢复初始状态 */
    private fun handleNotOnMic() {
        // Does nothing until the adapter and binding exist; then the card is set to the paused
        // look without posting a stop event.
        adapter?: return
        binding?: return
        setPlayingStatus(false)
    }

}
