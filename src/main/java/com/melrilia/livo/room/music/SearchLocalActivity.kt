/*
 * Shows the results of a local music search in the shared play-list layout and lets the user add
 * single tracks. onCreate runs initView before initData, because initData needs the binding,
 * adapter and loadingManager that initView sets. initData observes the view model's list and add
 * results, then starts the search behind a loading state. Tapping a row marked ACTION_ADD asks the
 * view model to add it. A successful add turns that row into ACTION_ADDED and posts an
 * AddMusicEvent. onRetry repeats the loading-then-search step.
 */
package com.melrilia.livo.room.music

import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.LoadingManager
import com.melrilia.livo.databinding.ActivityRoomMusicPlayListBinding
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.room.music.adapter.MusicPlayListAdapter
import com.melrilia.livo.room.music.data.MusicListContent
import com.melrilia.livo.room.music.event.AddMusicEvent
import com.melrilia.livo.room.music.local.Entity.Music
import com.melrilia.livo.room.music.vm.MusicPlayListVM

@Route(path = "/app/room/room_local_search")
class SearchLocalActivity : BaseActivity(), LoadingManager.LoadingRetryCallback {

    private var binding: ActivityRoomMusicPlayListBinding? = null
    private var adapter: MusicPlayListAdapter? = null
    private var loadingManager: LoadingManager? = null
    /**
     * The view model is created on first use through MusicPlayListVMFactory, and ViewModelProvider
     * keeps the same instance for this activity across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            MusicPlayListVMFactory()
        )[MusicPlayListVM::class.java]
    }

    private fun setupLoadingManager(rootView: ViewGroup) {
        loadingManager = LoadingManager(rootView, this)
    }

    private fun initData() {
        val viewBinding = binding ?: return
        viewModel.allMusicList.observe(this) { result ->
            loadingManager?.hideContentKeepSpace()
            when {
                result.isSuccess -> {
                    val list = result.getOrNull().orEmpty()
                    // An empty success goes to LoadingManager.showContent, and this branch does
                    // not touch the recycler view's visibility.
                    if (list.isEmpty()) {
                        loadingManager?.showContent()
                    } else {
                        with(viewBinding) {
                            rvMusicList.isVisible = true
                            clEmpty.isVisible = false
                            adapter?.setList(list)
                        }
                    }
                }

                result.isFailure -> {
                    loadingManager?.showErrorDefault()
                }
            }
        }
        viewModel.addMusicLiveData.observe(this) { result ->
            when {
                result.isSuccess -> {
                    // A success that holds null is ignored.
                    val addMusic = result.getOrNull() ?: return@observe
                    markMusicAdded(addMusic)
                }

                result.isFailure -> {

                }
            }
        }
        // Loading is shown before the search starts, and onRetry repeats these same two calls.
        loadingManager?.showLoading()
        viewModel.searchLocalMusic(this)
    }

    private fun initView() {
        val viewBinding = binding ?: return
        // The add button is hidden, so adding happens only per row through onContentSelected.
        viewBinding.ivAdd.isVisible = false
        viewBinding.topBar.setTitle(StringUtils.getStringRes(R.string.FO))
        adapter = MusicPlayListAdapter {
            onContentSelected(it)
        }
        viewBinding.rvMusicList.layoutManager = LinearLayoutManager(this)
        viewBinding.rvMusicList.adapter = adapter
        // LoadingManager is attached to flEmptyView rather than to the whole root view.
        setupLoadingManager(viewBinding.flEmptyView)
    }

    private fun onContentSelected(content: MusicListContent) {
        // Only ACTION_ADD rows start an add.
        if (content.action == MusicListContent.ACTION_ADD) {
            viewModel.addMusic(content.music)
        }
    }

    private fun markMusicAdded(music: Music) {
        // Rows are matched by file path, and only the first match counts. For example, if row 3
        // has the added music's path, the index is 3 and only row 3 is redrawn. The index is -1
        // when nothing matches or the adapter is null.
        val index = adapter?.data?.indexOfFirst {
            it is MusicListContent && it.music.path == music.path
        } ?: -1
        if (index != -1) {
            val item = adapter?.data?.getOrNull(index)
            item?.let {
                if (it is MusicListContent) {
                    // ACTION_ADDED marks the row as added, and the bus event tells other screens.
                    it.action = MusicListContent.ACTION_ADDED
                    adapter?.notifyItemChanged(index)
                    EventBusManager.instance.defaultBus.post(AddMusicEvent(music))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRoomMusicPlayListBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        initView()
        initData()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this, false).run {
            this.transparentBar()
            statusBarDarkFont(true)
            init()
        }
    }

    /**
     * This does nothing, so the status bar look comes from initImmersionBar.
     */
    override fun setStatusBarColorResource(@ColorRes colorResId: Int) {}

    override fun onRetry() {
        loadingManager?.showLoading()
        viewModel.searchLocalMusic(this)
    }
}
