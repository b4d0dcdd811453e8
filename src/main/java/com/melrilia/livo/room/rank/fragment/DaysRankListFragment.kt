/*
 * Shows one days-range rank list for a room, plus a header row describing this room's own
 * position. After the base class builds the list, initList logs an exposure event, obtains the
 * view model, attaches the observers and only then starts the first fetch, so no result arrives
 * unobserved. Results fill the adapter and the header and stop the refresh indicators. Error
 * messages also stop them and show a toast. Refresh, reload and retry all issue the same fetch
 * with the room id, "days" and the range type.
 */
package com.melrilia.livo.room.rank.fragment

import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.kt.loadWithDefaultImage
import com.melrilia.livo.biz.baseui.kt.toMediumThumbnailUrl
import com.melrilia.livo.R
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.room.rank.vm.RoomRankViewModel
import java.math.RoundingMode
import java.text.DecimalFormat

class DaysRankListFragment : BaseRankListFragment() {

    private var viewModel: RoomRankViewModel? = null

    /**
     * Set by the parent to "current" or "last" before the fragment is added, and passed to the
     * fetch unchanged.
     */
    var rangeType: String = ""

    private fun observeViewModel() {
        val binding = this.binding ?: return
        viewModel?.rankResult?.observe(viewLifecycleOwner) {
            binding.mSmartRefreshLayout.finishRefresh()
            binding.mSmartRefreshLayout.finishLoadMore()
            // An empty or missing list still replaces the adapter contents, and the loading view
            // is switched to content so it does not stay in its loading state.
            if (it.list.isNullOrEmpty()) {
                adapter?.setList(it.list)
                loadingManager.showContent()
            } else {
                adapter?.setList(it.list)
            }
            // The header is updated only when the result carries this room's ranking; otherwise it
            // keeps what it showed before.
            it.roomRanking?.also { item ->
                binding.includeCurrentItem.let { currentIV ->
                    currentIV.descTV.text = item.gapWithPrevious
                    currentIV.nameTV.text = item.name
                    currentIV.iconIV.loadWithDefaultImage(
                        item.cover.toMediumThumbnailUrl(),
                        R.drawable.icon_pic_def,
                    )
                    val rank = item.ranking
                    currentIV.numTV.text = if (rank > 0) rank.toString() else null ?: "--"
                    currentIV.numTV.text = if (item.ranking > 0) item.ranking.toString() else null ?: "--"
                    // Ranks 1 to 3 use a badge image instead of text. Any other rank uses the
                    // text, and 0 or below shows "--".
                    currentIV.numTV.setViewVisible(rank > 3 || rank <= 0)

                    currentIV.numIV.setViewVisible(rank in 1..3)
                    currentIV.numIV.setImageResource(
                        when (rank) {
                            1 -> R.drawable.icon_room_rank_logo_one
                            2 -> R.drawable.icon_room_rank_logo_two
                            else -> R.drawable.icon_room_rank_logo_three
                        },
                    )
                    currentIV.tagTV.text = item.tag
                    currentIV.topNameTV.text = item.topHeatUserName
                    val hotCount = item.heat
                    val df = DecimalFormat("#.##")
                    df.roundingMode = RoundingMode.FLOOR
                    // Heat of one million or more is shown in thousands, floored to two decimals:
                    // 1234567 becomes 1234.567, formatted "1234.56k". 999999 stays "999999".
                    var hotCountStr: String? =
                        if (hotCount >= 1000000) {
                            df.format(hotCount / 1000.0) + "k"
                        } else {
                            null
                        }
                    if (hotCountStr.isNullOrEmpty()) {
                        hotCountStr = hotCount.toString()
                    }
                    currentIV.hotCountTV.text = hotCountStr
                    currentIV.animLiving.setViewVisible(item.inLive == 1)
                    // A tag colour that cannot be parsed is logged, and the text keeps its
                    // previous colour.
                    try {
                        currentIV.tagTV.setTextColor(Color.parseColor(item.tagTextColor))
                    } catch (e: Exception) {
                        e.message?.toString()?.let { message -> Timber.e(message, null) }
                    }
                    currentIV.tagIconIV.loadWithDefaultImage(
                        item.tagIcon.toMediumThumbnailUrl(),
                        R.drawable.icon_tag_music,
                    )
                }
            }
        }
        viewModel?.message?.observe(viewLifecycleOwner) {
            binding.mSmartRefreshLayout.finishRefresh()
            binding.mSmartRefreshLayout.finishLoadMore()
            loadingManager.showContent()
            showToast(it)
        }
        loadData()
    }

    override fun loadData() {
        viewModel?.fetchRankInfo(roomId, "days", rangeType)
    }

    override fun initList() {
        super.initList()

        // Maps "current" to Days_Current and any other value, including empty, to Days_Last for
        // the exposure event.
        val rangeType = if (rangeType == "current") "Days_Current" else null ?: "Days_Last"
        EventAgentWrapper.trackEvent("party_rank_list_expo", "curre_page_name" to rangeType)
        viewModel =
            ViewModelProvider(this).get(RoomRankViewModel::class.java)
        observeViewModel()
    }

    override fun reload() {
        // autoRefresh shows the refresh animation and fires the refresh listener, which calls
        // loadData; with no binding it does nothing.
        binding?.mSmartRefreshLayout?.autoRefresh()
    }

    /**
     * Repeats the same fetch as loadData for this room and range.
     */
    override fun onRetry() {
        viewModel?.fetchRankInfo(roomId, "days", rangeType)
    }
}
