package com.melrilia.livo.main.my

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.setViewSelectedAlpha
import com.melrilia.livo.biz.base.utils.setViewVisible

/**
 * Bottom dialog for picking a gender. The choice is reported on tap, with no confirm step.
 */
class ModifyGenderDialog(context: Context) :
    Dialog(context, R.style.Xk) {

    companion object {
        /**
         * The int codes stay inside the dialog; the listener receives the letter form instead.
         */
        const val MALE = 1
        const val FEMALE = 2
    }

    interface Listener {
        // gender: "M" 或 "F"
        fun onGenderSelected(gender: String)
    }

    var listener: Listener? = null

    /**
     * -1 means nothing is selected. Assigning gender from outside does not redraw; the views
     * change only when an option is tapped.
     */
    var gender = -1

    private var maleIcon: ImageView? = null
    private var femaleIcon: ImageView? = null
    private var maleText: TextView? = null
    private var femaleText: TextView? = null
    private var maleSelected: View? = null
    private var femaleSelected: View? = null

    init {
        setContentView(R.layout.Z4)
        initWindow()
        initViews()
    }

    private fun initWindow() {
        val window: Window? = window
        // Without a window, the size, position and animation are left as they are.
        if (window == null) {
            return
        }
        val lp = window.attributes
        lp.dimAmount = 0.75f
        lp.width = LayoutParams.MATCH_PARENT
        // Fixed 280dp height, anchored at the bottom, full width.
        lp.height = BizUtils.dpToPx(280f)
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.Kl)
        window.attributes = lp
    }

    private fun initViews() {
        maleIcon = findViewById(R.id.Ef)
        maleText = findViewById(R.id.aT)
        maleSelected = findViewById(R.id.w20)
        femaleIcon = findViewById(R.id.Cf)
        femaleText = findViewById(R.id.ZS)
        femaleSelected = findViewById(R.id.X10)
        maleIcon?.setOnClickListener {
            // gender is set before updateSelection so the views show the new choice before the
            // listener runs.
            gender = MALE
            updateSelection()
            listener?.onGenderSelected("M")
        }
        femaleIcon?.setOnClickListener {
            gender = FEMALE
            updateSelection()
            listener?.onGenderSelected("F")
        }
    }

    /**
     * The icon, text alpha and marker of both options are driven from gender. MALE or FEMALE
     * selects exactly one option; any other value selects none.
     */
    fun updateSelection() {
        maleIcon?.setImageResource(
            if (gender == MALE) R.drawable.register_gender_male_selected
            else R.drawable.register_gender_male_default
        )
        femaleIcon?.setImageResource(
            if (gender == FEMALE) R.drawable.register_gender_female_selected
            else R.drawable.register_gender_female_default
        )
        maleText?.setViewSelectedAlpha(gender == MALE)
        maleSelected?.setViewVisible(gender == MALE)
        femaleText?.setViewSelectedAlpha(gender == FEMALE)
        femaleSelected?.setViewVisible(gender == FEMALE)
    }
}
