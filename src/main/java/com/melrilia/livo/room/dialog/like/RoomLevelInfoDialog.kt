/*
 * Fills the card from roomInfo.feed when afterViews runs, so roomInfo, followed, fromFeed, owner
 * and onFollowClick must be set before then. Without a liveid, the level section and the notice
 * save are never wired, because the method returns right after the task list is set up. Otherwise
 * RoomLevelInfoVM loads the level and tasks, its results are collected in lifecycleScope, and
 * saving the notice updates the text on screen before sending it with editRoomIntro.
 */
package com.melrilia.livo.room.dialog.like

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.BottomShowVBDialogFragment
import com.melrilia.livo.databinding.DialogRoomLevelInfoBinding
import com.melrilia.livo.room.data.RoomInfo
import com.melrilia.livo.room.dialog.like.adapter.RoomLikeTaskAdapter
import com.melrilia.livo.room.dialog.like.vm.RoomLevelInfoVM
import kotlinx.coroutines.launch

/**
 * The room card opened from the header: name, id, cover and notice, the follow button for a
 * visitor, and the room's level with its tasks (RoomLevelInfoVM). The owner edits the notice here.
 */
class RoomLevelInfoDialog : BottomShowVBDialogFragment<DialogRoomLevelInfoBinding>() {
    var roomInfo: RoomInfo? = null
    var followed: Boolean = false
    var fromFeed: Boolean = false
    var owner: Boolean = false
    var onFollowClick: (() -> Unit)? = null

    /**
     * Created with level 0. The level is updated from each successful result.
     */
    private val taskAdapter = RoomLikeTaskAdapter(0)

    override fun afterViews() {
        val feed = roomInfo?.feed
        binding.tvName.text = feed?.pr_name
        binding.tvId.text = feed?.prid
        binding.ivCover.load(feed?.pr_cover)
        binding.tvShowAnnouncement.text = feed?.content
        // The owner's own room has nothing to follow.
        binding.ivAddFollow.visibility = if (followed || fromFeed) View.GONE else View.VISIBLE
        // The button hides itself before calling back, and nothing here shows it again.
        binding.ivAddFollow.setOnSingleClickListener {
            binding.ivAddFollow.visibility = View.GONE
            onFollowClick?.invoke()
        }
        binding.ivEditAnnouncement.visibility = if (owner) View.VISIBLE else View.GONE
        binding.ivEditAnnouncement.setOnSingleClickListener {
            // Editing starts from the notice currently shown.
            binding.etInputAnnouncement.setText(binding.tvShowAnnouncement.text)
            binding.etInputAnnouncement.visibility = View.VISIBLE
            binding.tvSaveInput.visibility = View.VISIBLE
        }
        binding.rvRoomTask.layoutManager = LinearLayoutManager(context)
        binding.rvRoomTask.adapter = taskAdapter

        // Everything after this line needs the live id.
        val liveId = feed?.liveid ?: return
        // ViewModelProvider(this) scopes the view model to this dialog fragment.
        val vm = ViewModelProvider(this)[RoomLevelInfoVM::class.java]
        binding.tvSaveInput.setOnSingleClickListener {
            // A null input becomes an empty notice. The text shown is updated before the request
            // is sent and is not reverted here.
            val notice = binding.etInputAnnouncement.text?.toString().orEmpty()
            binding.tvShowAnnouncement.text = notice
            binding.etInputAnnouncement.visibility = View.GONE
            binding.tvSaveInput.visibility = View.GONE
            vm.editRoomIntro(notice, liveId)
        }
        // Collection runs for as long as lifecycleScope lives. Each result either fills the level
        // section or shows its error message as a toast.
        lifecycleScope.launch {
            vm.publicFlow.collect { result ->
                result.onSuccess { info ->
                    val level = info.levelInfo?.nowLevel ?: 0
                    binding.tvRoomLevelTitle.text = level.toString()
                    binding.ivLevelIcon.load(info.levelInfo?.nowLevelIcon)
                    binding.tvLevelExperience.text =
                        "${info.levelInfo?.currentProcessExp ?: 0}/${info.levelInfo?.totalProcessExp ?: 0}"
                    // The level is set before setList, so the new rows bind with it.
                    taskAdapter.level = level
                    taskAdapter.setList(info.tasks)
                }.onFailure { ToastUtils.showToastByText(it.message) }
            }
        }
        vm.loadLevelAndTasksInfo(liveId)
    }
}
