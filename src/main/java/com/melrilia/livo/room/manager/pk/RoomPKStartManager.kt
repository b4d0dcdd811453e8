/*
 * Shows a PK start overlay: a gradient mask whose height the caller sets, an optional head
 * message, and a 3-2-1 countdown image driven by a coroutine in the host's lifecycle scope.
 * onCreate inflates the binding and hides every overlay view. showStartView does nothing until
 * onCreate has run, because binding stays null. When the countdown flow completes normally, the
 * overlay is hidden and the listener receives the start and end times.
 */
package com.melrilia.livo.room.manager.pk

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.countdownFlow
import com.melrilia.livo.biz.base.utils.createGradientDrawable
import com.melrilia.livo.biz.base.utils.findLifecycleOwner
import com.melrilia.livo.databinding.RoomPkStartViewBinding
import com.melrilia.livo.room.manager.RoomBaseManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class RoomPKStartManager(ctx: Context?) : RoomBaseManager(ctx) {
    private var binding: RoomPkStartViewBinding? = null
    /**
     * Non-null only while a countdown coroutine exists; the finally block clears it so a later
     * showStartView can start a new one.
     */
    private var countDownJob: Job? = null
    var listener: PKStartListener? = null

    override fun onCreate() {
        super.onCreate()
        binding = RoomPkStartViewBinding.inflate(
            LayoutInflater.from(context), null, false
        )
        binding?.also {
            setContentView(it.root)
            // All four views start GONE so nothing appears before showStartView.
            it.ivStartMsg.visibility = View.GONE
            it.tvStartMsg.visibility = View.GONE
            it.ivCountDown.visibility = View.GONE
            it.vStartMask.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Only drops the listener; binding and any running job are left as they are.
     */
    override fun detachContext() {
        listener = null
    }


    /**
     * Also false once a countdown has finished, since the field is reset to null.
     */
    fun isCountDownActive() = countDownJob?.isActive ?: false


    fun showStartView(maskTotalHeight: Int, headMsg: String?, pkEndTime: Long, pkStartTime: Long) {
        binding?.also { view ->
            val lp = view.vStartMask.layoutParams as ConstraintLayout.LayoutParams
            lp.height = maskTotalHeight
            view.vStartMask.layoutParams = lp

            val colors = intArrayOf(
                ContextCompat.getColor(BizUtils.getContext(), R.color.Z),
                ContextCompat.getColor(BizUtils.getContext(), R.color.Z),
                ContextCompat.getColor(BizUtils.getContext(), R.color.R2),
                ContextCompat.getColor(BizUtils.getContext(), R.color.R2),
                ContextCompat.getColor(BizUtils.getContext(), R.color.aa),
            )

            val gradient = createGradientDrawable(
                colors,
                BizUtils.getContext(),
                GradientDrawable.Orientation.TOP_BOTTOM,
                floatArrayOf(0f, 0f, 0f, 0f)
            )
            view.vStartMask.background = gradient

            view.vStartMask.visibility = View.VISIBLE

            // INVISIBLE keeps the message views' layout space; an empty string still shows both
            // views.
            if (headMsg == null) {
                view.ivStartMsg.visibility = View.INVISIBLE
                view.tvStartMsg.visibility = View.INVISIBLE
            } else {
                view.ivStartMsg.visibility = View.VISIBLE
                view.tvStartMsg.visibility = View.VISIBLE
                view.tvStartMsg.text = headMsg
            }

            view.ivCountDown.visibility = View.VISIBLE
            // A repeat call during a countdown updates the mask and message but does not restart
            // it, so the listener still gets the times captured by the first call.
            if (countDownJob?.isActive != true) {
                // Counts down 3..1, then hides the overlay and notifies the listener
                countDownJob = context?.findLifecycleOwner()?.lifecycleScope?.launch {
                    try {
                        countdownFlow(3)
                            .onEach {
                                // Any value other than 1 or 2 shows the "3" image.
                                val resId = when (it) {
                                    1 -> R.drawable.icon_room_pk_start_count_down_1
                                    2 -> R.drawable.icon_room_pk_start_count_down_2
                                    else -> R.drawable.icon_room_pk_start_count_down_3
                                }
                                view.ivCountDown.setImageResource(resId)
                            }.onCompletion {
                                view.ivStartMsg.visibility = View.GONE
                                view.tvStartMsg.visibility = View.GONE
                                view.ivCountDown.visibility = View.GONE
                                view.vStartMask.visibility = View.GONE
                                // The cause is null only on normal completion; when the scope is
                                // cancelled, the listener is not called.
                                if (it == null) listener?.onPkStarted(pkStartTime, pkEndTime)
                            }.collect()
                    } finally {
                        // The field is cleared even on cancellation, so isCountDownActive reports
                        // false afterwards.
                        countDownJob = null
                    }
                }
            }
        }
    }

    interface PKStartListener {
        fun onPkStarted(pkStartTime: Long, pkEndTime: Long)
    }

    companion object {
        const val TAG = "RoomPKStartManager"
        fun create(ctx: Context?): RoomPKStartManager {
            return RoomPKStartManager(ctx)
        }
    }
}
