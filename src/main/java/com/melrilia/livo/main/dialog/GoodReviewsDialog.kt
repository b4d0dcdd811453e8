/*
 * Asks the user to rate the app by tapping one of five score icons. A tap fills the icons up to
 * the tapped one and locks further taps. After 500 ms it either dismisses and opens the app's
 * store page (four or five) or swaps to a text panel. Submitting that panel sends the score and
 * text through GoodReviewsVM.report. Observing reportResult then shows a toast, and success also
 * dismisses. The top-level displayGoodReviewDialog schedules the dialog only while the
 * "good_reviews" preference flag is unset.
 */
package com.melrilia.livo.main.dialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showLongToast
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.databinding.DialogGoodReviewsBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.main.vm.GoodReviewsVM
import kotlinx.coroutines.delay
import androidx.fragment.app.FragmentActivity
import com.melrilia.livo.biz.base.utils.BizPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 给个好评弹窗
 */
class GoodReviewsDialog : BaseVBDialog20PerFragment<DialogGoodReviewsBinding>() {

    /**
     * Holds one Int per score icon, where 1 is filled and 0 is empty. Icons fill as a prefix, so
     * the chosen score is the last 1.
     */
    val scoreAdapter = ScoreAdapter()
    private var viewModel: GoodReviewsVM? = null

    override fun afterViews() {
        EventAgentWrapper.trackEventPairs("comment_pre_pop_expo")
        viewModel = ViewModelProvider(this@GoodReviewsDialog)[GoodReviewsVM::class.java]
        // On success it toasts the thank-you string and dismisses. On failure it toasts the
        // exception message (or empty text) and leaves the input panel open.
        viewModel?.reportResult?.observe(this@GoodReviewsDialog) { result ->
            if (result.isSuccess) {
                EventAgentWrapper.trackEventPairs("comment_report_pop_click")
                val tips = StringUtils.getStringRes(R.string.rl)
                showLongToast(tips)
                dismissAllowingStateLoss()
            }
            result.exceptionOrNull()?.run {
                showLongToast(message ?: "")
            }
        }
        binding.etInputGoodReviews.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val originalText = s?.length ?: 0
                // Only displays the current length against 50, so typing 12 characters shows
                // "12/50".
                binding.tvInputCount.text = "$originalText/50"
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.rvGoodCount.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        scoreAdapter.setOnItemClickListener { _, _, position ->
            onClickItem(position)
        }
        binding.rvGoodCount.adapter = scoreAdapter
        // Five zeros give five empty icons, and the list size sets the highest score at 5.
        scoreAdapter.setList(listOf(0, 0, 0, 0, 0))
        setOnSingleClickListener(binding.tvCancel) {
            dismissAllowingStateLoss()
        }
        setOnSingleClickListener(binding.tvCancelInput) {
            dismissAllowingStateLoss()
        }
        setOnSingleClickListener(binding.tvSureInput) {
            // With three icons filled, indexOfLast gives 2, so report receives 3. If none are
            // filled, -1 is coerced to 0 and the score sent is still 1.
            val selectedIndex = scoreAdapter.data.indexOfLast {
                it == 1
            }
            val score = selectedIndex.coerceAtLeast(0)
            val reason = binding.etInputGoodReviews.text.toString()
            viewModel?.report(score + 1, reason)
        }
    }

    private fun onClickItem(position: Int) {
        // isEnabled works as a one-shot latch: after the first tap the list is disabled, so later
        // taps return here before changing anything.
        if (!binding.rvGoodCount.isEnabled) return
        // Tapping position 2 yields [1, 1, 1, 0, 0].
        scoreAdapter.setList(scoreAdapter.data.mapIndexed { index, _ ->
            if (index <= position) 1 else 0
        })
        binding.rvGoodCount.isEnabled = false
        EventAgentWrapper.trackEventPairs("comment_score_click", Pair("star_cnt", (position + 1).toString()))
        // The 500 ms pause lets the filled icons be seen before the dialog changes.
        launchRequest(this, {
            delay(500)
            // Positions 3 and 4 are four and five stars and lead to the store page. Positions 0 to
            // 2 open the feedback panel instead.
            if (position >= 3) {
                dismissAllowingStateLoss()
                openAppStorePage()
            } else {
                showInputPanel()
            }
        })
    }

    fun showInputPanel() {
        EventAgentWrapper.trackEventPairs("comment_pop_expo")
        binding.groupScore.visibility = View.GONE
        binding.groupInput.visibility = View.VISIBLE
    }

    /**
     * Tries a market: link first, and if no app handles it, the ActivityNotFoundException path
     * opens the Play Store web page instead. NEW_TASK lets either intent start from any Context.
     */
    fun openMarket(context: Context, packageName: String) {
        try {
            val marketIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(marketIntent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    fun openAppStorePage() {
        // Uses the top activity rather than the dialog's own context, so the page still opens
        // after the dialog was dismissed. It returns without action if there is no activity.
        val activity = ActivityUtils.getTopActivity() ?: return
        openMarket(activity, "com.example.app")
    }

    /**
     * Binds each Int to the filled icon when it is 1 and to the empty icon otherwise.
     */
    class ScoreAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.H8, null) {
        override fun convert(holder: BaseViewHolder, item: Int) {
            bindScoreIcon(holder, item)
        }

        private fun bindScoreIcon(holder: BaseViewHolder, item: Int) {
            holder.getView<AppCompatImageView>(R.id.qu).setImageResource(
                if (item == 1) {
                    R.drawable.icon_good_reviews_score_enable
                } else {
                    R.drawable.icon_good_reviews_score_no_enable
                }
            )
        }
    }
}

/**
 * 弹出好评引导弹窗的逻辑控制
 * @param needShow 是否需要弹出
 * @return 是否安排了弹出
 */
fun displayGoodReviewDialog(needShow: Boolean):Boolean {
    // The flag defaults to false, so a device that has never shown the dialog qualifies.
    val hasShowGoodReview = BizPreference.getBoolean("good_reviews", false) // 检测app是否显示过
    if (needShow && !hasShowGoodReview) { // 显示好评弹窗的条件
        // Uses a new scope with its own Job on the main dispatcher, not bound to any screen's
        // lifecycle.
        CoroutineScope(Dispatchers.Main + Job()).launch {
            delay(300) // 延迟300ms再弹出
            val activity = ActivityUtils.getTopActivity()
            // If the top activity is missing or not a FragmentActivity, nothing is shown and the
            // flag stays unset, although true was already returned.
            if (activity is FragmentActivity) { // 弹出前立刻变更状态，只显示一次
                // The flag is written before show, so the dialog counts as shown even if the user
                // never rates.
                BizPreference.putBoolean("good_reviews", true)
                val goodReviewsDialog = GoodReviewsDialog()
                goodReviewsDialog.show(activity.supportFragmentManager, "GoodReviewsDialog")
            }
        }
        // true means a show was scheduled, not that the dialog appeared.
        return true
    }
    return false
}
