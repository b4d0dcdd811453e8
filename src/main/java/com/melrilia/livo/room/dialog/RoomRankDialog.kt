/*
 * Bottom dialog with an hourly and a daily rank tab, each backed by a child fragment created
 * lazily in one shared container. A tab click restyles both tab labels, swaps the top-tab
 * background, then calls showTab. showTab hides every child fragment and adds or shows the chosen
 * one in a single transaction. initViews registers on the default event bus and opens the hourly
 * tab by simulating a click. onDestroyView unregisters, and a CloseRankDialogEvent dismisses the
 * dialog while registered.
 */
package com.melrilia.livo.room.dialog

import android.util.TypedValue
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.event.CloseRankDialogEvent
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.BottomShowVBDialogFragment
import com.melrilia.livo.databinding.DialogRoomRankBinding
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.room.rank.fragment.DaysRankFragment
import com.melrilia.livo.room.rank.fragment.HoursRankFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomRankDialog : BottomShowVBDialogFragment<DialogRoomRankBinding>() {

	companion object {
		/**
		 * Tab ids passed to showTab and kept in selectedTab, where -1 means no tab has been shown
		 * yet.
		 */
		const val TAB_HOURS = 0
		const val TAB_DAYS = 1
	}

	/**
	 * Copied into each rank fragment only when that fragment is created, so it must be set before
	 * a tab is first shown; later changes don't reach existing fragments.
	 */
	var roomId: String = ""

	/**
	 * Stays null until its tab is first selected; showTab's null check decides between adding a
	 * new fragment and showing this one.
	 */
	var hoursRankFragment: HoursRankFragment? = null

	var daysRankFragment: DaysRankFragment? = null

	/**
	 * Sizes are in dp and are converted to pixels with dpToPx when a tab is styled.
	 */
	private val selectedTextSize = 16f

	private val unselectedTextSize = 14f

	private var selectedTab = -1

	override fun getLayoutRes(): Int {
		return R.layout.dialog_room_rank
	}

	override fun getDimAmount(): Float {
		return 0.75f
	}

	override fun initViews() {
		// Registration here pairs with the unregister in onDestroyView, so close events arrive
		// only while the view exists.
		EventBusManager.instance.defaultBus.register(this)
		ImmersionBar.with(this, true)
			.transparentBar()
			.statusBarDarkFont(false)
			.init()

		binding.closeIV.setOnSingleClickListener {
			dismissAllowingStateLoss()
		}
		binding.hoursRankTV.setOnSingleClickListener {
			binding.hoursRankTV.styleSelectedTab()
			binding.daysRankTV.styleUnselectedTab()
			setTopTabBackground(true)

			showTab(TAB_HOURS)
		}
		binding.daysRankTV.setOnSingleClickListener {
			binding.hoursRankTV.styleUnselectedTab()
			binding.daysRankTV.styleSelectedTab()
			setTopTabBackground(false)

			showTab(TAB_DAYS)
		}

		if (BizUtils.isRtl()) {
			// For right-to-left layouts the top tab is mirrored horizontally in a posted task, so
			// the left and right backgrounds line up with the reversed tabs.
			binding.vTopTab.post {
				binding.vTopTab.scaleX = -1f
			}
		}
		// The simulated click runs the hours-tab listener, so the first styling and fragment
		// creation follow the same path as a user tap.
		binding.hoursRankTV.performClick()
	}

	private fun showTab(tab: Int) {
		selectedTab = tab
		val trans = childFragmentManager.beginTransaction()
		// Every child is hidden first, so only the selected tab's fragment is visible after the
		// commit.
		hideAllFragments(trans)
		when (tab) {
			TAB_HOURS -> {
				if (hoursRankFragment == null) {
					hoursRankFragment = HoursRankFragment()
					hoursRankFragment?.roomParam = roomId
					trans.add(R.id.rankFragmentContainer, hoursRankFragment!!, "HoursRankFragment")
				} else {
					trans.show(hoursRankFragment!!)
					// An existing fragment is shown again and its list reloaded rather than
					// recreated.
					hoursRankFragment?.refreshCurrentList()
				}
			}
			TAB_DAYS -> {
				if (daysRankFragment == null) {
					daysRankFragment = DaysRankFragment()
					daysRankFragment?.roomId = roomId
					trans.add(R.id.rankFragmentContainer, daysRankFragment!!, "DaysRankFragment")
				} else {
					trans.show(daysRankFragment!!)
					daysRankFragment?.refreshCurrentList()
				}
			}
		}
		// Committing with state loss allowed lets a tab switch go through even after state was
		// saved.
		trans.commitAllowingStateLoss()
	}

	private fun hideAllFragments(trans: FragmentTransaction) {
		for (f in childFragmentManager.fragments) {
			trans.hide(f)
		}
	}

	private fun TextView.styleSelectedTab() {
		// Styling is skipped when the dialog has no context.
		val appContext = this@RoomRankDialog.context ?: return
		setTextColor(ContextCompat.getColor(appContext, R.color.rank_tab_text_selected))
		// The size is set in raw pixels from the dp value, so 16 dp becomes dpToPx(16) px.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, BizUtils.dpToPx(selectedTextSize).toFloat())
		(layoutParams as ConstraintLayout.LayoutParams).bottomMargin = BizUtils.dpToPx(12f)
	}

	private fun TextView.styleUnselectedTab() {
		val appContext = this@RoomRankDialog.context ?: return
		setTextColor(ContextCompat.getColor(appContext, R.color.rank_tab_text_normal))
		setTextSize(TypedValue.COMPLEX_UNIT_PX, BizUtils.dpToPx(unselectedTextSize).toFloat())
		(layoutParams as ConstraintLayout.LayoutParams).bottomMargin = BizUtils.dpToPx(8f)
	}

	private fun setTopTabBackground(left: Boolean) {
		binding.vTopTab.setBackgroundResource(
			if (left) {
				R.drawable.bg_room_gift_online_tab_left
			} else {
				R.drawable.bg_room_gift_online_tab_right
			}
		)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		EventBusManager.instance.defaultBus.unregister(this)
		// The immersion bar tied to the dialog is destroyed only when both dialog and activity are
		// present.
		dialog?.run { activity?.run { ImmersionBar.destroy(this, dialog!!) } }
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEventMainThread(event: CloseRankDialogEvent?) {
		// A null event is ignored.
		event ?: return
		dismissAllowingStateLoss()
	}

}
