/*
 * Shows a bottom sheet where the user writes a short declaration, picks a keepsake and sends both
 * to the user in targetUserId. initViews sets gender-dependent texts, caps the text at 100
 * characters, wires the keepsake grid and the two buttons, and then starts two loads. One load
 * fills the text field with a random declaration; the other fills the grid and preselects its
 * first keepsake. selectedKeepsake is shared by grid taps, the list load and sendConfession. On
 * success onSuccess runs and the dialog closes.
 */
package com.melrilia.livo.intimacy.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.dialog.BaseVBFDialogFragment
import com.melrilia.livo.biz.baseui.kt.loadWithDefaultImage
import com.melrilia.livo.biz.baseui.kt.toMediumThumbnailUrl
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.biz.baseui.views.text.GradientTextView
import com.melrilia.livo.databinding.ActivityLayoutSendConfessionBinding
import com.melrilia.livo.intimacy.bean.KeepsakeBean
import com.melrilia.livo.intimacy.bean.RandomDeclarationBean
import com.melrilia.livo.intimacy.request.ConfessionApplyRequest
import com.melrilia.livo.intimacy.request.ConfessionRandomRequest
import com.melrilia.livo.intimacy.request.IntimateKeepsakeListRequest
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.payment.ui.ChargeDialog

class SendConfessionDialog : BaseVBFDialogFragment<ActivityLayoutSendConfessionBinding>(ActivityLayoutSendConfessionBinding::inflate) {

    /**
     * Set by the caller before showing; sent unchanged as the partner uid.
     */
    var targetUserId: String = ""
    var onSuccess: (() -> Unit)? = null
    /**
     * Cells are highlighted by comparing each item to this with ==, so KeepsakeBean equality
     * decides which cell gets the border.
     */
    var selectedKeepsake: KeepsakeBean? = null

    @SuppressLint("NotifyDataSetChanged")
    private val keepsakeAdapter = object : BaseQuickAdapter<KeepsakeBean, BaseViewHolder>(R.layout.Sa) {
        override fun convert(holder: BaseViewHolder, item: KeepsakeBean) {
            holder.setBackgroundResource(R.id.Q9, if (selectedKeepsake == item) R.drawable.round12_white_border_ff6cc4 else R.drawable.round12_f1f9fc)
            holder.getView<ImageView>(R.id.Fx).loadWithDefaultImage(item.icon.toMediumThumbnailUrl(), R.drawable.icon_confession_gift_def)
            holder.getView<TextView>(R.id.qa).text = item.name
            holder.getView<TextView>(R.id.Z8).text = item.price.toString()
        }
    }.apply {
        setOnItemClickListener { _, _, pos ->
            val item = data[pos]
            // Tapping the already selected cell returns early and skips a full rebind.
            if (selectedKeepsake == item) return@setOnItemClickListener
            selectedKeepsake = item
            // A full refresh is used because the previously selected cell must also drop its
            // border, and its position is not stored.
            notifyDataSetChanged()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        EventAgentWrapper.trackEventPairs("confess_expo")
        context?.let {
            binding.titleTV.setColors(
                intArrayOf(
                    ContextCompat.getColor(it, R.color.s9),
                    ContextCompat.getColor(it, R.color.H9),
                    ContextCompat.getColor(it, R.color.s9)
                ), GradientTextView.GradientDirection.Vertical
            )
        }
        val isMale = BizUtils.getGender() == "M"
        binding.titleTV.text = getString(if (isMale) R.string.h8 else R.string.m8)
        binding.tipsTV.text = getString(if (isMale) R.string.k8 else R.string.s8)
        binding.confirmTV.text = getString(if (isMale) R.string.yz else R.string.m8)

        binding.contentET.addTextChangedListener(object: TextWatcher {

            private val maxLength = 100

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }

            // Pasting 130 characters deletes positions 100 to 130. That delete calls this method
            // again with length 100, which only updates the counter.
            override fun afterTextChanged(s: Editable) {
                val num = s.length
                if (num > maxLength) {
                    s.delete(maxLength, s.length)
                    // The cursor is moved to the new end because it may have been placed past the
                    // removed text.
                    binding.contentET.setSelection(maxLength)
                }
                // The counter shows the current length against the cap, for example "37/100".
                binding.sizeTV.text = "${s.length}/$maxLength"
            }
        })

        binding.mList.layoutManager = GridLayoutManager(activity, 3)
        binding.mList.addItemDecoration(GridItemDecoration(0, SizeUtils.dpToPx(14f), 0, SizeUtils.dpToPx(14f)))
        binding.mList.adapter = keepsakeAdapter

        setOnSingleClickListener(binding.refreshIV) {
            loadRandomDeclaration()
        }

        setOnSingleClickListener(binding.confirmTV) {
            // A blank text shows a gender-dependent toast and sends nothing.
            if (binding.contentET.text.isBlank()) {
                val strRes = if (BizUtils.getGender() == "M") R.string.b8 else R.string.t8
                showToast(getString(strRes))
                return@setOnSingleClickListener
            }
            // With no keepsake selected the tap does nothing and shows no message. This happens,
            // for example, when the list came back empty.
            if (selectedKeepsake == null) {
                return@setOnSingleClickListener
            }
            sendConfession()
        }

        // Both requests run independently. Whenever the declaration arrives, it replaces what is
        // in the text field.
        loadRandomDeclaration()
        loadKeepsakes()
    }

    private fun sendConfession() {
        // The apply type is 1 for gender "M" and 2 otherwise. The keepsake id falls back to 0 only
        // if the selection is null, which the confirm guard rules out.
        val request = ConfessionApplyRequest.create()
            .withApplyType(if (BizUtils.getGender() == "M") 1 else 2)
            .withPartnerUid(targetUserId)
            .withKeepsakeId(selectedKeepsake?.id ?: 0)
            .withDeclarationText(binding.contentET.text.toString())
            .setListener(object : SimpleModelRequestListener<String>() {

                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<String>?) {
                    super.onFailure(errCode, errMsg, response)
                    // Error code 5020 opens a ChargeDialog with businessType 6 in place of a
                    // toast. Any other error shows the server message, or a default string when
                    // the message is null.
                    if (errCode == 5020) {
                        ChargeDialog().also { it.businessType = 6 }.showDialog(childFragmentManager, null)
                    } else {
                        showToast(errMsg ?: StringUtils.getStringRes(R.string.IM))
                    }
                }

                override fun onSuccess(response: BizInfo<String>?) {
                    showToast(getString(R.string.gz))
                    this@SendConfessionDialog.onSuccess?.invoke()
                    // dismissAllowingStateLoss lets the dialog close even if the response arrives
                    // after the host's state was saved.
                    dismissAllowingStateLoss()
                }
            }).createSimpleEngine()
        addRequest(request)
    }

    private fun loadKeepsakes() {
        val request = IntimateKeepsakeListRequest.create()
            .setListener(object : SimpleModelRequestListener<ArrayList<KeepsakeBean>>() {
                override fun onSuccess(response: BizInfo<ArrayList<KeepsakeBean>>?) {
                    // A null response or null data leaves the grid and the selection untouched.
                    val list = response?.data ?: return
                    if (list.isNotEmpty()) {
                        // Preselecting the first keepsake lets the user confirm without tapping
                        // the grid. An empty list clears the grid and keeps any earlier selection.
                        selectedKeepsake = list[0]
                    }
                    keepsakeAdapter.setList(list)
                }
            }).createEngine()
        addRequest(request)
    }

    private fun loadRandomDeclaration() {
        val request = ConfessionRandomRequest.create()
            .setListener(object : SimpleModelRequestListener<RandomDeclarationBean>() {
                override fun onSuccess(response: BizInfo<RandomDeclarationBean>?) {
                    val bean = response?.data ?: return
                    // setText goes through the TextWatcher, so the counter updates and the
                    // 100-character cap applies to server text too.
                    binding.contentET.setText(bean.content)
                }
            }).createEngine()
        addRequest(request)
    }

    /**
     * Docks the window at the bottom with no decor padding, a transparent background and
     * cancel-on-outside-touch. Size, animation and dim come from the base class getters.
     */
    override fun setupWindow() {
        val window = dialog?.window ?: return
        window.decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes
        layoutParams.width = getWindowWidth()
        layoutParams.height = getWindowHeight()
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.windowAnimations = getWindowAnimationsRes()
        layoutParams.dimAmount = getDimAmount()
        window.attributes = layoutParams
        window.setBackgroundDrawable(ColorDrawable())
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        setupImmersionBar()
    }

    /**
     * Runs after super.onStart, so its values replace the size and dim set in setupWindow: full
     * width, wrap-content height and a dim of 0.75.
     */
    override fun onStart() {
        super.onStart()
        // The !! throws if the fragment has no dialog window at this point.
        val windowParams = dialog?.window?.attributes!!
        windowParams.dimAmount = 0.75f
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = windowParams
    }

}
