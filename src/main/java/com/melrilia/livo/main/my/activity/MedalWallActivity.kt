/*
 * Shows one user's medals in a three-column grid, with an owned/total count above it, and fetches
 * them through a board request. onCreate inflates the binding, then initView reads the uid and
 * name extras that start puts in the intent, fits the top placeholder to the status bar height,
 * creates the LoadingManager and picks the title. After that, loadBoard sends the request. On
 * success, showBoard fills the grid. On failure or empty data, the LoadingManager shows its error
 * view, and its retry comes back through onRetry to loadBoard. Tapping a medal opens
 * DecoMedalDialog, and a success reported by the dialog reloads the board.
 */
package com.melrilia.livo.main.my.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DateUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.LoadingManager
import com.melrilia.livo.databinding.ActivityMedalWallBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.main.my.decoration.bean.DecorationBean
import com.melrilia.livo.main.my.decoration.bean.DecorationBoardBean
import com.melrilia.livo.main.my.decoration.dialog.DecoMedalDialog
import com.melrilia.livo.main.my.decoration.request.DecoBoardRequest

class MedalWallActivity : BaseActivity(), LoadingManager.LoadingRetryCallback {

	/**
	 * Stays empty until initView reads the extra. loadBoard and the item-click dialog both read
	 * it, so initView must run before loadBoard, which is the order onCreate keeps.
	 */
	private var uid: String = ""

	/**
	 * Null until initView creates it. Every use goes through ?., so a call made earlier does
	 * nothing instead of failing.
	 */
	private var loadingManager: LoadingManager? = null
	lateinit var binding: ActivityMedalWallBinding

	/**
	 * Owned medals show their created_at_ts as month.day.year at full opacity. Unowned ones show a
	 * string resource in place of the date and are drawn at 40% opacity.
	 */
	private val medalAdapter = object :
		BaseQuickAdapter<DecorationBean, BaseViewHolder>(R.layout.O8) {
		override fun convert(holder: BaseViewHolder, item: DecorationBean) {
			holder.setText(R.id.sA, item.name)
			holder.setText(
				R.id.Gf,
				if (!item.isOwn) getString(R.string.rO) else DateUtils.formatTimestamp(
					"MM.dd.yyyy",
					item.created_at_ts)
			)
			holder.getView<ImageView>(R.id.sj).apply {
				load(item.icon)
			}
			holder.setText(R.id.A00, DateUtils.formatDurationCeil(item.duration))
			holder.setVisible(R.id.EI, item.isWear)
			holder.setVisible(R.id.Ze, item.isForever)
			holder.setVisible(R.id.A00, !item.isForever && item.isOwn)
			// Both branches assign alpha, so a recycled holder never keeps the faded look of an
			// unowned item it showed before.
			holder.itemView.alpha = if (item.isOwn) 1f else 0.4f
		}
	}

	companion object {
		const val EXTRA_UID = "key_uid"
		const val EXTRA_USER_NAME = "key_user_name"

		fun start(context: Context, uid: String, name: String) {
			val intent = Intent(context, MedalWallActivity::class.java)
			intent.putExtra(EXTRA_UID, uid)
			intent.putExtra(EXTRA_USER_NAME, name)
			context.startActivity(intent)
		}
	}

	/**
	 * Runs while the activity is being constructed, before onCreate. It only registers the
	 * listener, and by the time a tap happens initView has already set uid.
	 */
	init {
		medalAdapter.setOnItemClickListener { _, _, position ->
			val dialog = DecoMedalDialog()
			dialog.decoration = medalAdapter.getItem(position)
			dialog.userId = uid
			// After the dialog reports success, the whole board is fetched again so the grid and
			// the count show the new state.
			dialog.successCallback = {
				loadBoard()
			}
			dialog.showDialog(this.supportFragmentManager, null)
		}
	}

	/**
	 * Builds the request, attaches the listener and starts it with createEngine, then shows the
	 * loading state. Both callbacks first hide the content while keeping its space, and then show
	 * either the board or the error view.
	 */
	private fun loadBoard() {
		DecoBoardRequest.create()
			.withType(4)
			.withQueryUid(uid)
			.setListener(object : SimpleModelRequestListener<DecorationBoardBean>() {
				override fun onFailure(errCode: Int,
									   errMsg: String?,
									   response: BizInfo<DecorationBoardBean>?) {
					loadingManager?.hideContentKeepSpace()
					super.onFailure(errCode, errMsg, response)
					showLoadingFailed()
				}

				override fun onSuccess(response: BizInfo<DecorationBoardBean>?) {
					loadingManager?.hideContentKeepSpace()
					// A null response and a response with null data both lead to the same error
					// view as a failed request.
					if (response?.data != null) {
						showBoard(response.data!!)
					} else {
						showLoadingFailed()
					}
				}
			})
			.createEngine()
		loadingManager?.showLoading()
	}

	/**
	 * Called by the LoadingManager, which receives this activity as its retry callback in
	 * initLoadingManager.
	 */
	override fun onRetry() {
		loadBoard()
	}

	private fun initLoadingManager(rootView: ViewGroup) {
		loadingManager = LoadingManager(rootView, this)
	}

	private fun showLoadingFailed() {
		loadingManager?.apply {
			showErrorDefault()
		}
	}

	private fun initView() {
		uid = intent.getStringExtra(EXTRA_UID) ?: ""
		val userName = intent.getStringExtra(EXTRA_USER_NAME) ?: ""
		binding.vTopPlaceholder.apply {
			val layoutParam = layoutParams
			layoutParam?.height = ImmersionBar.getStatusBarHeight(this@MedalWallActivity)
			// The params are assigned back so the view picks up the new height. If layoutParams is
			// null, the height is simply not set.
			layoutParams = layoutParam
		}
		initLoadingManager(binding.clRoot)
		if (uid == BizUtils.getUid()) {
			binding.topBar.setTitle(StringUtils.getStringRes(R.string.sO))
		} else {
			binding.topBar.setTitle(StringUtils.getStringRes(R.string.oO, userName))
		}
		binding.medalList.layoutManager = GridLayoutManager(this, 3)
		binding.medalList.adapter = medalAdapter
	}

	override fun initImmersionBar() {
		ImmersionBar.with(this, false).apply {
			transparentBar()
			statusBarDarkFont(true)
			init()
		}
	}

	@SuppressLint("SetTextI18n")
	fun showBoard(decorationBoardBean: DecorationBoardBean) {
		// For example, userTotal 5 and total 12 give "5/12".
		binding.tvSchedule.text = "${decorationBoardBean.userTotal}/${decorationBoardBean.total}"
		// setList replaces all of the adapter's items with the new list.
		medalAdapter.setList(decorationBoardBean.decorationList)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityMedalWallBinding.inflate(layoutInflater)
		setContentView(binding.root)
		initView()
		loadBoard()
		EventAgentWrapper.trackEventPairs("medal_expo")
	}

	/**
	 * Left empty, so the status bar color requests inherited from the base class have no effect
	 * and the transparent bar set in initImmersionBar stays.
	 */
	override fun setStatusBarColorResource(colorResId: Int) {}
}
