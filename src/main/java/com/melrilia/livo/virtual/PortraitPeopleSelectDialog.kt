/*
 * Bottom sheet that loads a people list once in initViews and shows the first three categories as
 * fixed left, center and right tabs over a four-column grid. When the load succeeds,
 * loadPeopleList stores the result and calls bindCategories, which sets the tab labels and icons,
 * lets restoreSelection pick the tab that holds selectedId, and then calls refreshPeopleList to
 * mark people and fill the adapter. Tapping a person goes through selectPeople, which records the
 * id, notifies listener and re-marks the current category. currentCategory, selectedIndex and
 * selectedId are shared by all of these, and selectedId must be set before the load finishes if it
 * is to be restored.
 */
package com.melrilia.livo.virtual

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.baseui.dialog.BottomShowVBDialogFragment
import com.melrilia.livo.databinding.DialogPortraitPeopleSelectBinding
import com.melrilia.livo.virtual.adapter.PortraitPeopleSelectAdapter
import com.melrilia.livo.virtual.bean.PortraitPeople
import com.melrilia.livo.virtual.bean.PortraitPeopleCategory
import com.melrilia.livo.virtual.bean.PortraitPeopleListInfo
import com.melrilia.livo.virtual.request.PortraitPeopleListRequest
import com.melrilia.livo.virtual.view.PortraitPeopleItemView

/**
 * 人像选人弹框。
 *
 * 左、中、右 tab 切换分类，底下列表展示人物。
 */
class PortraitPeopleSelectDialog : BottomShowVBDialogFragment<DialogPortraitPeopleSelectBinding>() {
    /** 人像选人回调。 */
    interface PeopleSelectListener {
        /** 人物被选中。 */
        fun onPeopleSelected(peopleItem: PortraitPeople)
    }

    /** 人像选人弹框。 */
    companion object {
        /** TAG。 */
        const val TAG: String = "PortraitSetSelectDialog"

        /** 创建弹框。 */
        fun newInstance(): PortraitPeopleSelectDialog {
            val dialog: PortraitPeopleSelectDialog = PortraitPeopleSelectDialog()
            // No values are passed in through arguments; callers set selectedId and listener on
            // the returned instance.
            dialog.setArguments(Bundle())
            return dialog
        }
    }

    /** 初始化 UI。 */
    override fun initViews() {
        binding.recyclerView.setLayoutManager(GridLayoutManager(context, 4))
        binding.recyclerView.setAdapter(adapter)
        // Grid taps are routed to selectPeople.
        adapter.callback = object : PortraitPeopleSelectAdapter.Callback {
            override fun onPeopleClick(peopleItem: PortraitPeople, peopleItemView: PortraitPeopleItemView) {
                selectPeople(peopleItem)
            }
        }
        // The icons forward to their text tab, so both go through the same guard and handler.
        binding.ivLeft.setOnClickListener { view -> binding.tvLeft.performClick() }
        binding.ivCenter.setOnClickListener { view -> binding.tvCenter.performClick() }
        binding.ivRight.setOnClickListener { view -> binding.tvRight.performClick() }
        binding.tvLeft.setOnClickListener { view ->
            if (canSelectCategory(0)) {
                selectedIndex = 0
                currentCategory = peopleListInfo?.list?.get(0)
                if (currentCategory == null) {
                    return@setOnClickListener
                }
                refreshPeopleList()
            }
        }
        binding.tvCenter.setOnClickListener { view ->
            if (canSelectCategory(1)) {
                selectedIndex = 1
                currentCategory = peopleListInfo?.list?.get(1)
                if (currentCategory == null) {
                    return@setOnClickListener
                }
                refreshPeopleList()
            }
        }
        binding.tvRight.setOnClickListener { view ->
            if (canSelectCategory(2)) {
                selectedIndex = 2
                currentCategory = peopleListInfo?.list?.get(2)
                if (currentCategory == null) {
                    return@setOnClickListener
                }
                refreshPeopleList()
            }
        }
        loadPeopleList()
    }

    /** 加载列表。 */
    fun loadPeopleList() {
        PortraitPeopleListRequest.create().setListener(object : SimpleModelRequestListener<PortraitPeopleListInfo?>() {
            override fun onSuccess(response: BizInfo<PortraitPeopleListInfo?>) {
                // The response can arrive after the view is gone, and every later step touches
                // binding.
                if (viewDestroyed) {
                    return
                }
                // If the data is null, peopleListInfo is not assigned, so the tabs and grid stay
                // empty.
                val data = response.data ?: return
                peopleListInfo = data
                bindCategories()
            }

            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<PortraitPeopleListInfo?>?) {
            }
        }).createSimpleEngine()
    }

    /** 绑定分类文案和图标。 */
    fun bindCategories() {
        val list = peopleListInfo?.list
        if (list != null) {
            binding.tvLeft.text = list[0].category_name
            binding.tvCenter.text = list[1].category_name
            binding.tvRight.text = list[2].category_name
            binding.ivLeft.setImageResource(getGenderIconRes(list[0].category_name))
            binding.ivCenter.setImageResource(getGenderIconRes(list[1].category_name))
            binding.ivRight.setImageResource(getGenderIconRes(list[2].category_name))
            // This runs before refreshPeopleList so the grid and tab highlight follow the restored
            // category.
            restoreSelection()
        }
        // This also runs when the list is null; currentCategory then stays null and only the tab
        // highlight is updated.
        refreshPeopleList()
    }

    /** 恢复外部传入的默认人物。 */
    fun restoreSelection() {
        val info = peopleListInfo ?: return
        val list = info.list ?: return
        // Categories and people are scanned in order, and the first match wins. If selectedId is
        // in the third category, selectedIndex becomes 2. If no person matches, nothing is
        // assigned, so on the first load currentCategory stays null and the grid is empty.
        if (!TextUtils.isEmpty(selectedId)) {
            for ((index, category) in list.withIndex()) {
                for (peopleItem in category.list) {
                    if (TextUtils.equals(selectedId, peopleItem.id)) {
                        selectedIndex = index
                        currentCategory = category
                        return
                    }
                }
            }
        } else {
            selectedIndex = 0
            currentCategory = list[0]
        }
    }

    /** 刷新人物列表。 */
    fun refreshPeopleList() {
        val category = currentCategory
        if (category != null) {
            val peopleList: MutableList<PortraitPeople>? = category.list
            if (peopleList != null) {
                for ((index, item) in (peopleList).withIndex()) {
                    // isSelected lives on the shared people objects, so it is recomputed from
                    // selectedId each time a category is shown.
                    item.isSelected=TextUtils.equals(item.id, selectedId)
                }
                adapter.setData(peopleList)
            }
        }
        updateTabSelection()
    }

    /** 更新 tab 选中态。 */
    private fun updateTabSelection() {
        // Text and icon share the selected state so both selectors reflect the active tab.
        binding.tvLeft.setSelected(selectedIndex == 0)
        binding.ivLeft.setSelected(selectedIndex == 0)
        binding.tvCenter.setSelected(selectedIndex == 1)
        binding.ivCenter.setSelected(selectedIndex == 1)
        binding.tvRight.setSelected(selectedIndex == 2)
        binding.ivRight.setSelected(selectedIndex == 2)
    }

    /** 选择人物。 */
    fun selectPeople(peopleItem: PortraitPeople) {
        selectedPeople = peopleItem
        selectedId = peopleItem.id
        // The listener is notified before the grid is re-marked; it is skipped when null.
        val callback = listener
        callback?.onPeopleSelected(peopleItem)
        val category = currentCategory
        if (category != null) {
            val peopleList: MutableList<PortraitPeople>? = category.list
            if (peopleList != null) {
                // Only the visible category is re-marked. Items in other tabs keep their old flag
                // until refreshPeopleList recomputes them on a tab switch.
                for (item in peopleList) {
                    item.isSelected=TextUtils.equals(item.id, peopleItem.id)
                }
                // A full refresh is used because both the old and the new selected item change.
                adapter.notifyDataSetChanged()
            }
        }
    }

    /** 返回 dialog tag。 */
    override fun getDialogTag(): String {
        return TAG
    }

    /** 返回遮罩透明度。 */
    override fun getDimAmount(): Float {
        // Zero means the content behind the sheet is not dimmed.
        return 0f
    }

    /** 判断是否可选分类。 */
    private fun canSelectCategory(position: Int): Boolean {
        // A null list counts as size 0, so every position fails. With two categories, position 2
        // fails the bounds check and shows the toast.
        if ((position >= 0) && (position < (peopleListInfo?.list?.size ?: 0))) {
            val category: PortraitPeopleCategory? = peopleListInfo?.list?.get(position)
            if ((category != null) && (category.list != null) && (category.list.size > 0)) {
                return true
            }
        }
        ToastUtils.showToastByText(StringUtils.getStringRes(R.string.sx))
        return false
    }

    /** 根据分类名返回图标。 */
    fun getGenderIconRes(text: String): Int {
        // The male string is checked first, so a name containing both strings gets the male icon.
        // Any other name falls through to the third selector.
        if (text.contains(StringUtils.getStringRes(R.string.iu))) {
            return R.drawable.selector_portrait_male
        }
        if (text.contains(StringUtils.getStringRes(R.string.zu))) {
            return R.drawable.selector_portrait_female
        }
        return R.drawable.selector_portrait_other
    }

    /** 当前选中分类。 */
    private var currentCategory: PortraitPeopleCategory? = null

    /** 人物列表。 */
    private var peopleListInfo: PortraitPeopleListInfo? = null

    /** 选人适配器。 */
    private val adapter: PortraitPeopleSelectAdapter = PortraitPeopleSelectAdapter()

    /** 外部传入的 people_id。 */
    var selectedId: String = ""

    /** 当前选中的人物。 */
    private var selectedPeople: PortraitPeople? = null

    /** 当前选中的 tab。 */
    private var selectedIndex: Int = 0

    /** 选择回调。 */
    var listener: PeopleSelectListener? = null
}
