/*
 * Shows a bottom dialog listing the prizes paid out for the red packet given by redPacketId, its
 * top contributors and a countdown before the go button works. afterViews sets up the grid and
 * close button, then sends the prizes request and shows a loading dialog. On success, initPrizes
 * fills up to three contributor slots and either the single-prize card or the grid. Countdown
 * updates arrive through the EventBus handler on the main thread. Once the countdown reaches zero,
 * the go button runs onCountdownFinish and dismisses the dialog.
 */
package com.melrilia.livo.room.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.event.RoomHotCountDownEvent
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DateUtils
import com.melrilia.livo.biz.base.utils.getLocalizedValue
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewInvisible
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.dialog.BaseVBDialogFragment
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.kt.loadWithDefaultImage
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.databinding.DialogCurrentRoomHotBinding
import com.melrilia.livo.main.my.UserDetailActivity
import com.melrilia.livo.room.create.request.RoomRedPacketPrizesRequest
import com.melrilia.livo.room.data.RoomRedPacketPrizeInfo
import com.melrilia.livo.room.data.RoomRedPacketPrizes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CurrentRoomHotDialog: BaseVBDialogFragment<DialogCurrentRoomHotBinding>() {

    /**
     * Fills the grid used when the response holds zero or several prize records. Each cell shows
     * the localized name and content and an icon loaded with Coil. View V8 is shown only when
     * receiveType equals 4.
     */
    private val receiveListAdapter = object : BaseQuickAdapter<RoomRedPacketPrizeInfo, BaseViewHolder>(R.layout.e9) {
        override fun convert(holder: BaseViewHolder, item: RoomRedPacketPrizeInfo) {
            holder.setText(R.id.qa, item.receiveName?.getLocalizedValue())
            holder.setText(R.id.qb, item.receiveContent?.getLocalizedValue())
            holder.setGone(R.id.V8, item.receiveType != 4)
            holder.getView<ImageView>(R.id.sj).load(item.receiveIcon)
        }
    }
    /**
     * Must be set before afterViews runs, because it is sent as a string in the request. The
     * default of 0 is sent as "0".
     */
    var redPacketId: Long = 0
    /**
     * Read only in afterViews, for the text shown until the first countdown event arrives.
     */
    var countdown: Long = 0
    /**
     * Invoked only from the go button's click handler, which is attached once a zero-countdown
     * event has arrived.
     */
    var onCountdownFinish: (()->Unit)? = null

    @SuppressLint("SetTextI18n")
    override fun afterViews() {
        val binding = binding
        // The single-prize card starts hidden, and initPrizes reveals it only when exactly one
        // record comes back.
        setViewVisible(binding.coinsPrizesView.container, false)
        binding.countdownTV.text = DateUtils.formatDuration(countdown)
        // Four columns, with 5dp spacing applied through the decoration's second and fourth
        // arguments.
        binding.mList.layoutManager = GridLayoutManager(context, 4)
        binding.mList.addItemDecoration(GridItemDecoration(0, BizUtils.dpToPx(5f), 0, BizUtils.dpToPx(5f)))
        binding.mList.adapter = receiveListAdapter
        binding.closeIV.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
        // The request is sent on every afterViews call. The loading dialog is shown after the
        // request is built, and both callbacks cancel it.
        RoomRedPacketPrizesRequest.create()
            .withRedEnvelopeId(redPacketId.toString())
            .setListener(object : SimpleModelRequestListener<RoomRedPacketPrizes?>() {
                override fun onSuccess(response: BizInfo<RoomRedPacketPrizes?>?) {
                    RLoadingDialog.cancel()
                    response?.data?.let {
                        // The coroutine scope is not tied to the fragment's lifecycle, so
                        // initPrizes checks for itself whether the fragment is still resumed.
                        CoroutineScope(Dispatchers.Main).launch {
                            initPrizes(it)
                        }
                    }
                }
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<RoomRedPacketPrizes?>?
                ) {
                    // On failure only the loading dialog closes; the grid stays empty and the rank
                    // slots keep their layout defaults.
                    RLoadingDialog.cancel()
                }
            })
            .createEngine()
        RLoadingDialog.show(context, true)
    }

    override fun setupWindow() {
        // Without a dialog there is no window to size, so nothing here runs.
        val window = dialog?.window ?: return
        window.apply {
            decorView.setPadding(0,0,0,0)
            val wlp = attributes
            wlp.width = getWindowWidth()
            wlp.height = getWindowHeight()
            wlp.gravity = Gravity.BOTTOM
            wlp.windowAnimations = getWindowAnimationsRes()
            wlp.dimAmount = getDimAmount()
            attributes = wlp
            // A ColorDrawable with no colour is transparent, so only the layout's own background
            // is drawn.
            setBackgroundDrawable(ColorDrawable())
        }
        ImmersionBar.with(this, false).apply {
            transparentBar()
            // The navigation bar colour and dark icons are applied only on devices that have a
            // navigation bar.
            if (this@CurrentRoomHotDialog.hasNavigationBar) {
                navigationBarColor(R.color.C5)
                navigationBarDarkIcon(true)
            }
        }.init()
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    /**
     * 绑定数据
     */
    fun initPrizes(data: RoomRedPacketPrizes) {
        // A response that arrives after the dialog has paused or detached is dropped, so views are
        // not touched.
        if (!isResumed || isDetached) {
            return
        }
        val binding = binding
        // isRank picks between the two description strings.
        binding.receiveDescTV.text = if (data.isRank) {
            getString(R.string.Cm)
        } else {
            getString(R.string.Dm)
        }
        // Only indexes 0 to 2 fill a slot, and further contributors are ignored. With fewer than
        // three contributors, slots two and three keep their default text, which is hidden only
        // when a contributor fills that slot.
        data.contributeUsers?.forEachIndexed { index, item ->
            when (index) {
                0 -> {
                    setViewVisible(binding.rankView.rankNameViewOne, true)
                    binding.rankView.rankAvatarOneIV.loadImage(item.user?.avatar)
                    binding.rankView.rankNameOneTV.text = item.user?.nicknameLang?.getLocalizedValue()
                    // Only a gender of exactly "M" gets the male icon; any other value, including
                    // null, gets the female icon.
                    binding.rankView.rankSexOneIV.setImageResource(if (item.user?.gender == "M") R.drawable.icon_circle_sex_male else R.drawable.icon_circle_sex_female)
                    binding.rankView.rankAvatarOneIV.setOnSingleClickListener {
                        // A missing user or a uid of 0 opens no profile.
                        if ((item.user?.uid ?: 0) == 0) {
                            return@setOnSingleClickListener
                        }
                        // The uid was checked above to be non-null and non-zero, so its string
                        // form is passed to the profile screen.
                        UserDetailActivity.start(context, item.user?.uid.toString())
                    }
                }
                1 -> {
                    setViewVisible(binding.rankView.rankNameTwoDefTV, false)
                    setViewVisible(binding.rankView.rankNameViewTwo, true)
                    binding.rankView.rankAvatarTwoIV.loadImage(item.user?.avatar)
                    binding.rankView.rankNameTwoTV.text = item.user?.nicknameLang?.getLocalizedValue()
                    binding.rankView.rankSexTwoIV.setImageResource(if (item.user?.gender == "M") R.drawable.icon_circle_sex_male else R.drawable.icon_circle_sex_female)
                    binding.rankView.rankAvatarTwoIV.setOnSingleClickListener {
                        if ((item.user?.uid ?: 0) == 0) {
                            return@setOnSingleClickListener
                        }
                        UserDetailActivity.start(context, item.user?.uid.toString())
                    }
                }
                2 -> {
                    setViewVisible(binding.rankView.rankNameThreeDefTV, false)
                    setViewVisible(binding.rankView.rankNameViewThree, true)
                    binding.rankView.rankAvatarThreeIV.loadImage(item.user?.avatar)
                    binding.rankView.rankNameThreeTV.text = item.user?.nicknameLang?.getLocalizedValue()
                    binding.rankView.rankSexThreeIV.setImageResource(if (item.user?.gender == "M") R.drawable.icon_circle_sex_male else R.drawable.icon_circle_sex_female)
                    binding.rankView.rankAvatarThreeIV.setOnSingleClickListener {
                        if ((item.user?.uid ?: 0) == 0) {
                            return@setOnSingleClickListener
                        }
                        UserDetailActivity.start(context, item.user?.uid.toString())
                    }
                }
            }
        }
        // If records is null, neither view changes. Exactly one record fills the card, which falls
        // back to the coin logo when the icon fails. Any other size goes to the grid; for example,
        // three records give three grid cells while the card stays hidden.
        val records = data.prizeRecords
        if (records != null) {
            if (records.size == 1) {
                setViewVisible(binding.coinsPrizesView.container, true)
                binding.coinsPrizesView.contentTV.text = records[0].receiveName?.getLocalizedValue()
                binding.coinsPrizesView.descTV.text = records[0].receiveContent?.getLocalizedValue()
                binding.coinsPrizesView.iconIV.loadWithDefaultImage(records[0].receiveIcon, R.drawable.icon_receive_room_hot_coins_logo)
            } else {
                receiveListAdapter.setList(records)
            }
        }
    }

    /**
     * 倒计时
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomHotCountDownEvent?) {
        // A null event is ignored rather than treated as a finished countdown.
        if (event == null) {
            return
        }
        // The go button is drawn at half opacity while time remains and at full opacity once the
        // count is 0 or less.
        binding.goTV.alpha = if (event.countdown > 0) 0.5f else 1f
        binding.countDownView.setViewInvisible(event.countdown <= 0)
        binding.countdownTV.text = DateUtils.formatDuration(event.countdown)
        // The click handler is attached only when an event reports exactly 0, and each such event
        // replaces the previous listener. Before that, this class sets no handler on the go
        // button.
        if (event.countdown == 0L) {
            binding.goTV.setOnSingleClickListener {
                onCountdownFinish?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This needs a dialog window and throws without one. It runs on every start, setting full
        // width, wrapped height and a 0.75 dim in place of the values set earlier.
        val attributes = dialog?.window?.attributes!!
        attributes.dimAmount = 0.75f
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Writing the copy back is what applies the changes to the window.
        dialog?.window?.attributes = attributes
    }

}
