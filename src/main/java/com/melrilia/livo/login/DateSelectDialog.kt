/*
 * Bottom-sheet dialog that lets the user scroll to a birth date and hands it to listener when
 * confirm is tapped. initViews pads the content, wires the buttons, swaps the picker's month
 * labels through reflection and then sets the picker's range and start value. Each scroll stores
 * the new time in birthday and buzzes. Cancel, outside touch and back only dismiss.
 */
package com.melrilia.livo.login

import android.content.Context
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.WindowManager
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.gyf.immersionbar.ktx.navigationBarHeight
import com.loper7.date_time_picker.DateTimeConfig
import com.loper7.date_time_picker.number_picker.NumberPicker
import com.melrilia.livo.R
import com.melrilia.livo.biz.baseui.dialog.BottomShowVBDialogFragment
import com.melrilia.livo.databinding.DialogDateSelectBinding
import com.scwang.smartrefresh.layout.util.DensityUtil
import java.lang.reflect.Field
import java.text.DateFormatSymbols
import java.util.Calendar

class DateSelectDialog : BottomShowVBDialogFragment<DialogDateSelectBinding>() {

    /**
     * Selected date in epoch milliseconds; zero or below leaves the picker at its own default when
     * the view is built.
     */
    var birthday: Long = 0
    var vibrator: Vibrator? = null

    var listener: OnSelectListener? = null

    interface OnSelectListener {
        fun onDateSelected(birthday: Long)
    }

    override fun initViews() {
        // Bottom padding adds the navigation bar height to 24dp so the buttons clear the bar,
        // which setupWindow makes transparent.
        binding.content.setPadding(0, DensityUtil.dp2px(24f), 0,this.navigationBarHeight + DensityUtil.dp2px(24f))
        binding.cancel.setOnClickListener { onCancelClick() }
        binding.confirm.setOnClickListener { onConfirmClick() }
        initMonthFormatter()
        initDatePicker()
    }

    override fun getDimAmount(): Float = 0.8f
    override fun getWindowHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT
    override fun getDialogTag(): String = TAG

    override fun setupWindow() {
        super.setupWindow()

        ImmersionBar.with(this, false).apply {
            transparentBar()
            if (this@DateSelectDialog.hasNavigationBar) {
                navigationBarColor(R.color.ep)
                navigationBarDarkIcon(true)
            }
        }.init()

        dialog?.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
    }

    private fun onCancelClick() {
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick() {
        notifySelected()
        dismissAllowingStateLoss()
    }

    fun notifySelected() {
        listener?.onDateSelected(birthday)
    }

    private fun vibrate() {
        if (vibrator == null) {
            vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        }
        // Context is null once detached, so vibrator stays null and the buzz is skipped; a later
        // call tries the lookup again.
        vibrator?.vibrate(VibrationEffect.createOneShot(40, 100))
    }

    fun initDatePicker() {
        binding.datePicker.setWrapSelectorWheel(false)
        binding.datePicker.setGlobal(2)
        binding.datePicker.setDisplayType(intArrayOf(1, 2, 0))

        // Selectable range: from 1971 up to 17 years before today
        val calendar = Calendar.getInstance()
        // Only the year moves, so month, day and time stay as now: in year Y the maximum is this
        // instant in Y-17 and the minimum is the same day in 1971.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 17)
        binding.datePicker.setMaxMillisecond(calendar.timeInMillis)
        calendar.set(Calendar.YEAR, 1971)
        binding.datePicker.setMinMillisecond(calendar.timeInMillis)
        if (birthday > 0) {
            binding.datePicker.setDefaultMillisecond(birthday)
        }

        // Fires on each scroll; birthday is replaced and a buzz played only when the time really
        // changes.
        binding.datePicker.setOnDateTimeChangedListener { millisecond ->
            if (birthday != millisecond) {
                birthday = millisecond
                vibrate()
            }
        }
    }

    fun initMonthFormatter() {
        try {
            // Swap the picker's global month formatter for abbreviated month names
            val formatterField: Field = DateTimeConfig::class.java.getDeclaredField("globalMonthFormatter")
            formatterField.isAccessible = true
            val formatter = NumberPicker.Formatter { value -> getShortMonthName(value) }
            // The value is stored on the DateTimeConfig object, so it outlives this dialog; if
            // lookup or assignment throws, the stack trace is printed and the default labels stay.
            formatterField.set(DateTimeConfig, formatter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val TAG = "DateSelectDialog"

        /**
         * Maps 1..12 to the default locale's month name cut to three letters, e.g. 1 gives January
         * and then Jan; any other index, such as 0 or 13, comes back as its digits.
         */
        fun getShortMonthName(index: Int): String {
            var name = index.toString()
            if (index in 1..12) {
                val formatSymbols = DateFormatSymbols()
                val months = formatSymbols.months
                name = months[index - 1]
                name = if (name.length > 3) name.substring(0, 3) else name
            }
            return name
        }

        fun newInstance() = DateSelectDialog().apply {
            arguments = Bundle()
        }
    }
}
