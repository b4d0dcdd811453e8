/*
 * Shows server-supplied label categories as rows of toggleable label chips and returns the chosen
 * labels as the activity result. The caller's current selection arrives as a parcelable list extra
 * and is copied into selectedLabels before the list request runs, so it decides which chips start
 * selected. Each chip click goes through the shared listener, which updates both selectedLabels
 * and the item's selected flag and returns the state the chip should show. finish() writes
 * selectedLabels back, so leaving by either back route returns the current selection.
 */
package com.melrilia.livo.main.my

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.UserLabelItem
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showToastResource
import com.melrilia.livo.biz.baseui.views.TopBarView
import com.melrilia.livo.biz.baseui.views.flow.FlowLayout
import com.melrilia.livo.databinding.ActivityUserLabelsBinding
import com.melrilia.livo.main.my.request.UserLabelListRequest
import com.melrilia.livo.main.my.views.UserLabelView

/**
 * Lets the user pick up to 3 labels and returns them as the activity result.
 */
class UserLabelsActivity : BaseActivity() {
    private lateinit var binding: ActivityUserLabelsBinding

    /**
     * Holds the result; contains and remove rely on UserLabelItem equality, so labels passed in by
     * the caller match freshly loaded ones only as far as that equality allows.
     */
    private val selectedLabels: ArrayList<UserLabelItem> = ArrayList()

    /**
     * Returns the state the clicked chip should show; a null model reports unselected and changes
     * nothing.
     */
    private val listener = object : LabelClickListener {
        override fun onLabelClick(model: UserLabelItem?): Boolean {
            // Once 3 labels are selected, a further unselected label is refused
            return if (model != null) {
                if (!model.selected && selectedLabels.size >= 3) {
                    showToastResource(R.string.ny)
                    // The item is unselected here, so this returns false and the chip keeps its
                    // look.
                    return model.selected
                }
                // Deselect path: the item leaves the list before its flag flips to false.
                if (model.selected && selectedLabels.contains(model)) {
                    selectedLabels.remove(model)
                }
                // Select path; the contains check keeps an item from being added twice.
                if (!model.selected && !selectedLabels.contains(model)) {
                    selectedLabels.add(model)
                }
                // The flip comes last so the checks above see the state before the click: an
                // unselected item with 2 already chosen is added, flipped to true, and true is
                // returned.
                model.selected = !model.selected
                model.selected
            } else {
                false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserLabelsBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        initView()
        initData()
    }

    private fun initData() {
        // Labels chosen earlier count toward the limit from the start, before the list has loaded.
        val selectedData = intent.getParcelableArrayListExtra<UserLabelItem>(EXTRA_SELECTED_LABELS)
        if (selectedData != null) {
            selectedLabels.addAll(selectedData)
        }
        RLoadingDialog.show(this, false)
        val request =
            UserLabelListRequest.create().setListener(object :
                SimpleModelRequestListener<ArrayList<UserLabelCategoryBean>>() {
                override fun onSuccess(response: BizInfo<ArrayList<UserLabelCategoryBean>>?) {
                    RLoadingDialog.cancel()
                    // A null response or null data leaves the screen empty.
                    response?.data?.let { refreshViews(it) }
                }

                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<ArrayList<UserLabelCategoryBean>>?
                ) {
                    RLoadingDialog.cancel()
                    ToastUtils.showErrorToast(errMsg)
                }
            }).createEngine()
        addHttpEngine(request)
    }

    fun refreshViews(list: ArrayList<UserLabelCategoryBean>) {
        // An empty list returns before removeAllViews, so whatever is already shown stays.
        if (list.isEmpty()) return
        binding.mainLayout.removeAllViews()
        for (item in list) {
            if (TextUtils.isEmpty(item.name)) continue
            val children = item.children
            if (children != null && children.isEmpty()) continue
            // Category title
            var layout = LayoutInflater.from(this).inflate(R.layout.S9, null)
            binding.mainLayout.addView(layout)
            val textView = layout.findViewById<TextView>(R.id.mO)
            textView.text = item.name ?: ""
            var layoutParams = textView.layoutParams as LinearLayout.LayoutParams
            layoutParams.height = SizeUtils.dpToPx(51f)
            layout = LayoutInflater.from(this).inflate(R.layout.R9, null)
            // The row is added first so that it has LinearLayout parameters from mainLayout to
            // adjust below.
            binding.mainLayout.addView(layout)
            layoutParams = layout.layoutParams as LinearLayout.LayoutParams
            layoutParams.leftMargin = SizeUtils.dpToPx(16f)
            layoutParams.rightMargin = SizeUtils.dpToPx(16f)
            layoutParams.gravity = Gravity.START or Gravity.TOP

            val flowLayout = layout.findViewById<FlowLayout>(R.id.Re)
            // Lay labels out right to left for RTL locales
            if (BizUtils.isRtl()) flowLayout.layoutDirection = View.LAYOUT_DIRECTION_RTL
            flowLayout.removeAllViews()
            children?.forEach { labelItem ->
                if (selectedLabels.contains(labelItem)) labelItem.selected = true
                // Labels with a null name get no chip.
                labelItem.name?.let {
                    val labelView = UserLabelView(this, it)
                    labelView.setLabelSelected(selectedLabels.contains(labelItem))
                    labelView.setOnSingleClickListener {
                        // The chip shows whatever state the listener returns, so a refused pick
                        // stays unselected.
                        labelView.setLabelSelected(listener.onLabelClick(labelItem))
                    }
                    flowLayout.addView(labelView)
                }
            }
        }

    }

    private fun initView() {
        ImmersionBar.with(this, false)
            .transparentBar()
            .statusBarDarkFont(true)
            .fitsSystemWindows(false)
            .init()
        val topBar = findViewById<TopBarView>(R.id.topBar)
        topBar.setTitle(R.string.oy)
        topBar.setBackClickListener { onBackPressed() }
    }

    /**
     * Reports RESULT_OK with the current selection even if nothing changed.
     */
    override fun finish() {
        val intent = Intent().apply {
            putParcelableArrayListExtra(EXTRA_SELECTED_LABELS, selectedLabels)
        }
        setResult(RESULT_OK, intent)
        super.finish()
    }

    interface LabelClickListener {
        fun onLabelClick(model: UserLabelItem?): Boolean
    }

    companion object {
        const val logTag = "UserLabelsActivity"

        /**
         * With a null context the intent is built against BizUtils.getContext() but nothing is
         * started; the result comes back to the calling activity under REQUEST_CODE_LABELS.
         */
        fun start(context: Activity?, selectedLabels: ArrayList<UserLabelItem>?) {
            val host = context ?: BizUtils.getContext()
            val intent = Intent(host, UserLabelsActivity::class.java).apply {
                selectedLabels?.let { putParcelableArrayListExtra(EXTRA_SELECTED_LABELS, selectedLabels) }
            }
            context?.startActivityForResult(intent, REQUEST_CODE_LABELS)
        }

        const val REQUEST_CODE_LABELS: Int = 199

        const val EXTRA_SELECTED_LABELS: String = "selected_labels"
    }
}
