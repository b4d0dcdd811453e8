/*
 * Shows a modal notice: the caller-set title sits above a message in which the first match of a
 * fixed target string is colored. Callers set title and onClickDismiss before afterViews runs.
 * onStart turns off back-press and outside-touch cancelling, so the dialog closes only through its
 * two buttons.
 */
package com.melrilia.livo.main.party.dialog

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.databinding.DialogProhibitOpenRoomBinding

class ProhibitOpenRoomDialog : BaseVBDialog20PerFragment<DialogProhibitOpenRoomBinding>() {

  /**
   * Read only in afterViews, so a change made after the views are built is not shown.
   */
  var title = ""
  var onClickDismiss: () -> Unit = {}
  override fun afterViews() {
    binding!!.tvProhibitTitle.text = title
    if (context!=null){
      val message = StringUtils.getStringRes(R.string.GK)
      val target = "help@support.example"
      val color = ContextCompat.getColor(
        context!!,
        R.color.V3
      )
      val highlightedText =  createHighlightedText(message,target,color)
      // Two tabs indent the title, and a line break puts the colored message below it.
      binding!!.tvProhibitMsg.text =
        SpannableStringBuilder("\t\t").append(title).append("\n").append(highlightedText)
    }
    // Both buttons run the callback and then dismiss, allowing state loss so that dismissing after
    // the host's state is saved does not throw.
    binding!!.ivClose.setOnSingleClickListener { onClickDismiss(); dismissAllowingStateLoss() }
    binding!!.confirmTV.setOnSingleClickListener { onClickDismiss(); dismissAllowingStateLoss() }
  }
  // Colors the first occurrence of highlightText within text
  fun createHighlightedText(text: String, highlightText: String, highlightColor: Int): SpannableString {
    val spannable = SpannableString(text)
    // For text "abcXYZ" and target "XYZ", the start is 3 and the span covers 3 up to 6. A missing
    // target gives -1 and leaves the text uncolored.
    val startIndex = text.indexOf(highlightText)
    if (startIndex != -1) {
      spannable.setSpan(
        ForegroundColorSpan(highlightColor),
        startIndex,
        startIndex + highlightText.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }
    return spannable
  }
  override fun onStart() {
    super.onStart()
    dialog?.setCancelable(false)
    dialog?.setCanceledOnTouchOutside(false)
  }
}
