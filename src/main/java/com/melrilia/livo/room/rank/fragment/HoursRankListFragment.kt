/*
 * Shows one hourly ranking list, for current or last hours as set by tabType, with the current
 * room's card above it. initList logs an exposure event, gets a RoomRankViewModel and calls
 * initData, which sets the title, registers observers and requests data. Each rankResult fills the
 * adapter, the prize pool and the room card. Each message ends the refresh and shows a toast. Any
 * tabType other than "current" is treated as last hours.
 */
package com.melrilia.livo.room.rank.fragment

import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.kt.loadWithDefaultImage
import com.melrilia.livo.biz.baseui.kt.toMediumThumbnailUrl
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.room.rank.vm.RoomRankViewModel
import java.math.RoundingMode
import java.text.DecimalFormat

class HoursRankListFragment : BaseRankListFragment() {
    private var viewModel: RoomRankViewModel? = null
    /**
     * Must be set before initList runs, because the event, title, description visibility and fetch
     * all read it.
     */
    var tabType = ""
    override fun initList() {
        super.initList()
        EventAgentWrapper.trackEventPairs(
            "party_rank_list_expo",
            Pair(
                "curre_page_name",
                if ("current" == tabType) "Hours_Current" else "Hours_Last"
            )
        )

        // The ViewModel is scoped to this fragment, so the current and last children each keep
        // separate results.
        viewModel = ViewModelProvider(this)[RoomRankViewModel::class.java]
        initData()
    }

    /**
     * Starts the layout's automatic refresh instead of calling loadData directly. It does nothing
     * while binding is null.
     */
    override fun reload() {
        binding?.mSmartRefreshLayout?.autoRefresh()
    }

    private fun initData() {
        val binding = binding ?: return
        binding.bonusPoolView.setViewVisible(true)
        binding.titleTV.setText(
            getString(
                if ("current" == tabType) R.string.En
                else R.string.Fn
            )
        )
        viewModel?.let {
            // The observers are tied to viewLifecycleOwner and attached before loadData, so the
            // first result is delivered to them.
            it.rankResult.observe(viewLifecycleOwner) { list ->
                binding.mSmartRefreshLayout.finishRefresh()
                binding.mSmartRefreshLayout.finishLoadMore()
                // A null or empty list clears the adapter's earlier items.
                if (list.list?.isEmpty() == false) {
                    adapter?.setList(list.list)
                } else {
                    adapter?.setList(list.list)
                    loadingManager.showContent()
                }
                binding.coinsTV.setText(list.prizePoolAmount.toString())
                val curRank = list.roomRanking
                // If roomRanking is null, the card keeps what the previous result put there.
                curRank?.let {
                    binding.includeCurrentItem.descTV.setText(it.gapWithPrevious)
                    binding.includeCurrentItem.descTV.setViewVisible(tabType == "current")
                    binding.includeCurrentItem.nameTV.setText(it.name)
                    binding.includeCurrentItem.iconIV.loadWithDefaultImage(
                        it.cover.toMediumThumbnailUrl(),
                        R.drawable.icon_pic_def
                    )
                    binding.includeCurrentItem.numTV.setText(
                        if (it.ranking > 0) it.ranking.toString() else "--"
                    )
                    // Ranks 1 to 3 show a medal image, ranks above 3 show the number, and ranks of
                    // 0 or below show "--".
                    binding.includeCurrentItem.numTV.setViewVisible(it.ranking > 3 || it.ranking <= 0)
                    binding.includeCurrentItem.numIV.setViewVisible(it.ranking in 1..3)
                    binding.includeCurrentItem.numIV.setImageResource(
                        when (it.ranking) {
                            1 -> R.drawable.icon_room_rank_logo_one
                            2 -> R.drawable.icon_room_rank_logo_two
                            else -> R.drawable.icon_room_rank_logo_three
                        }
                    )
                    binding.includeCurrentItem.tagTV.setText(it.tag)
                    binding.includeCurrentItem.topNameTV.setText(it.topHeatUserName)
                    // Heat below 1,000,000 is shown as it is. Larger heat is divided by 1000 and
                    // floored to two decimals, so 1,234,567 becomes "1234.56k".
                    binding.includeCurrentItem.hotCountTV.setText(
                        if (it.heat < 1000000) {
                            it.heat.toString()
                        } else {
                            DecimalFormat("#.##").apply {
                                roundingMode = RoundingMode.FLOOR
                            }.format(
                                it.heat.times(1.0).div(1000)
                            ).toString() + "k"
                        }
                    )
                    binding.includeCurrentItem.animLiving.setViewVisible(it.inLive == 1)
                    // An invalid tagTextColor is logged and the tag keeps its previous color, so
                    // the rest of the card still updates.
                    try {
                        binding.includeCurrentItem.tagTV.setTextColor(Color.parseColor(it.tagTextColor))
                    } catch (e: Exception) {
                        e.message?.let { err -> Timber.e(err.toString(), null) }
                    }
                    binding.includeCurrentItem.tagIconIV.loadWithDefaultImage(
                        it.tagIcon.toMediumThumbnailUrl(),
                        R.drawable.icon_tag_music
                    )
                }
            }
            // On error the refresh ends, the loading state is cleared and err is shown.
            it.message.observe(viewLifecycleOwner) { err ->
                binding.mSmartRefreshLayout.finishRefresh()
                binding.mSmartRefreshLayout.finishLoadMore()
                loadingManager.showContent()
                showToast(err)
            }
        }

        loadData()
    }

    /**
     * loadData and onRetry send the same request. Before initList the ViewModel is null, so both
     * do nothing.
     */
    override fun loadData() {
        viewModel?.fetchRankInfo(roomId, "hours", tabType)
    }

    override fun onRetry() {
        viewModel?.fetchRankInfo(roomId, "hours", tabType)
    }

}
