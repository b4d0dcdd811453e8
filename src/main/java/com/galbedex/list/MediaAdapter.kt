/*
 * Shows media beans in a RecyclerView grid and lets the user select them, with an optional camera
 * cell at position 0. updateItems and insertItem fill displayedItems. Tapping a cell's selector
 * changes selectedItems, refreshes the affected cells with the PAYLOAD_SELECTED_STATUS payload so
 * only the badge is rebound, and reports the change to scanner. ScanArgs read from the constructor
 * Bundle sets the maximum count, ordered numbering, original-size limit and camera cell.
 * imageLoader exists only while the adapter is attached, and binding media cells needs it.
 */
package com.galbedex.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.galbedex.MediaScanerController
import com.galbedex.R
import com.galbedex.ScanArgs
import com.galbedex.bean.MediaBean
import com.galbedex.bean.VideoBean
import com.galbedex.loader.ImageLoader
import com.galbedex.util.log.LogUtil
import com.galbedex.util.showToast
import com.galbedex.widget.MediaView
import com.galbedex.widget.SelectedView
import com.galbedex.widget.dpToPx

/**
 * 适配器
 */
internal class MediaAdapter(args: Bundle?): RecyclerView.Adapter<MediaHolder>() {

    private var selectedItems: MutableList<MediaBean> = ArrayList() // 已经选中的条目
    private val displayedItems: MutableList<MediaBean> = ArrayList() // 条目集合
    /**
     * Reads the parcelable under key "ScanArgs"; a null Bundle or a missing entry gives default
     * ScanArgs.
     */
    private val scanArgs: ScanArgs = args?.getParcelable<ScanArgs>("ScanArgs") ?: ScanArgs() // 扫描配置
    /**
     * All callbacks go through a safe call, so events are dropped while it is null.
     */
    var scanner: MediaScanerController? = null
    private var recyclerView: RecyclerView? = null // 引用
    private var imageLoader: ImageLoader? = null // 图片解码器

    companion object {

        // 刷新指定位置
        private const val PAYLOAD_SELECTED_STATUS = "Notify_Item_Selected_Status"

        // Item的类型
        private const val VIEW_TYPE_MEDIA = 0
        private const val VIEW_TYPE_CAMERA = 1
    }

    // 绑定 视图 数据
    override fun onBindViewHolder(holder: MediaHolder, position: Int) {
        try {
            val bean = displayedItems[position]
            // Camera cell: one MediaView loaded without an image loader; a tap calls
            // scanner.onFinish.
            if (getItemViewType(position) == VIEW_TYPE_CAMERA) { // 第一条
                (holder.itemView as MediaView).loadMedia(null, bean)
                holder.itemView.setOnClickListener {
                    scanner?.onFinish()
                }
            } else {
                // Child order comes from onCreateViewHolder: 0 is the MediaView, 1 the selector
                // frame holding the SelectedView.
                val media = (holder.itemView as ViewGroup).getChildAt(0) as MediaView; // 媒体
                val group = (holder.itemView as ViewGroup).getChildAt(1) as FrameLayout // 选中框
                val selected = group.getChildAt(0) as SelectedView
                // 媒体文件设置数据
                val selectPos = selectedItems.indexOf(bean); // 排名位置
                holder.itemView.isSelected = selectPos >= 0 // 是否选中
                val text = (selectPos + 1).toString() // 序号
                selected.setText(if (holder.itemView.isSelected && scanArgs.order) text else null)
                // 媒体文件设置数据
                media.loadMedia(imageLoader!!, bean)
                // The click passes the position read at click time plus the live displayed and
                // selected lists.
                media.setOnClickListener {
                    scanner?.onShootResult(
                        holder.absoluteAdapterPosition,
                        bean.getExternalUri()!!, scanArgs.firstShoot,
                        displayedItems, selectedItems
                    )
                }
                // 选择框设置数据
                group.visibility = View.VISIBLE; // 显示选择框
                // Videos longer than VideoBean.durationMax lose their selector and get a toast on
                // tap in place of the preview click.
                if (bean is VideoBean && bean.duration > VideoBean.durationMax) {
                    group.visibility = View.GONE; // 不显示选择框
                    media.setOnClickListener {
                        it.context.showToast(it.context.getString(R.string.gh))
                    }
                }
                // 选择框设置监听
                group.setOnClickListener {
                    if (selectedItems.contains(bean)) { // 已经选中
                        if (!scanArgs.order) { // 无序选择;
                            selectedItems.remove(bean)
                        } else { // 有序选择
                            // Later ranks shift down after a removal. Selected [A, B, C], remove
                            // A: fromPos is 0 and the list is [B, C], so B and C are refreshed to
                            // show 1 and 2. Beans not shown (index -1) are skipped.
                            var fromPos = selectedItems.indexOf(bean)
                            selectedItems.remove(bean)
                            for (i in fromPos until selectedItems.size) {
                                val index = displayedItems.indexOf(selectedItems[i])
                                if (index >= 0)
                                    notifyItemChanged(index, PAYLOAD_SELECTED_STATUS)
                            }
                        }
                        notifyItemChanged(holder.absoluteAdapterPosition, PAYLOAD_SELECTED_STATUS)
                        scanner?.onMediaChanged(selectedItems, bean, false)
                    } else {
                        // 单选, 原图, 大小大于maxSize时提示!
                        if (scanArgs.maxSelectedCount==1 && scanArgs.origin && bean.size > scanArgs.maxSize) {
                            it.context.showToast(String.format(
                                it.context.getString(R.string.eh),
                                (scanArgs.maxSize/1024/1024).toInt()))
                            return@setOnClickListener
                        }
                        // A new bean is accepted only below maxSelectedCount; otherwise a toast
                        // reports the limit.
                        if (selectedItems.size < scanArgs.maxSelectedCount) { // 最多选择maxSelectedCount
                            selectedItems.add(bean)
                            notifyItemChanged(holder.absoluteAdapterPosition, PAYLOAD_SELECTED_STATUS)
                            scanner?.onMediaChanged(selectedItems, bean, true)
                        } else {
                            // mediaType IMAGE uses its own limit message. Both messages are formatted
                            // with maxSelectedCount.
                            var id = if (scanArgs.mediaType == ScanArgs.IMAGE) R.string.Sg
                            else null
                            it.context.showToast(String.format(it.context.getString(id?:R.string.fh), scanArgs.maxSelectedCount))
                        }
                    }
                }
            }
        }catch (e: Exception) {
            LogUtil.debug("exception:$e")
        }
    }

    override fun getItemCount(): Int {
        return displayedItems.size
    }

    // 判断为拍摄的Item(类型为-100)
    override fun getItemViewType(position: Int): Int {
        // -100 marks the camera placeholder added by updateItems.
        return if (displayedItems[position].type == -100) VIEW_TYPE_CAMERA
        else VIEW_TYPE_MEDIA
    }

    // 刷新指定item
    override fun onBindViewHolder(
        holder: MediaHolder, position: Int, payloads: List<Any>
    ) {
        // Only the first payload is checked. A selection payload updates the selected state and
        // badge without reloading the media; anything else leads to a full bind.
        if (payloads.isNotEmpty() && PAYLOAD_SELECTED_STATUS==payloads[0].toString()) {
            val group = (holder.itemView as ViewGroup).getChildAt(1) as FrameLayout
            val selected = group.getChildAt(0) as SelectedView
            // 媒体文件设置数据
            val selectPos = selectedItems.indexOf(displayedItems[position]); // 排名位置
            holder.itemView.isSelected = selectPos >= 0 // 是否选中
            val text = (selectPos + 1).toString() // 序号
            selected.setText(if (holder.itemView.isSelected && scanArgs.order) text else null)
        } else { // 刷新整个item
            super.onBindViewHolder(holder, position, payloads)
        }

    }

    // 创建布局
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaHolder {
        // The camera cell is one bare MediaView with no selector.
        val holder = if (viewType == VIEW_TYPE_CAMERA) {
            val root = MediaView(parent.context)
            root.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            MediaHolder(root)
        } else {
            // 内部展示层
            val root = FrameLayout(parent.context) // 根布局负责选中时, 显示与隐藏
            root.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            val media = MediaView(parent.context) // 媒体布局
            media.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            // 媒体布局
            root.addView(media)
            // 选中区域
            val group = FrameLayout(parent.context)
            val params = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            params.gravity = Gravity.TOP or Gravity.END
            group.layoutParams = params
            // 6dp of padding around the 20dp badge gives a 32dp touch area, because the click
            // listener sits on the padded frame.
            val margin = dpToPx(6f).toInt()
            group.setPadding(margin, margin, margin, margin)
            val selected = SelectedView(parent.context)
            selected.layoutParams = FrameLayout.LayoutParams(dpToPx(20f).toInt(), dpToPx(20f).toInt())
            group.addView(selected)
            // 选中区域
            root.addView(group)
            MediaHolder(root)
        }
        return holder
    }

    // 更新数据
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(dataList: List<MediaBean>?) {
        // Rebuilds the whole list: the placeholder first when firstShoot is set, then the data. A
        // null list leaves only the placeholder, or nothing.
        displayedItems.clear()
        // 首位置需要添加拍照位置
        if (scanArgs.firstShoot) {
            displayedItems.add(MediaBean(-100))
        }
        if (dataList != null) displayedItems.addAll(dataList)
        this.notifyDataSetChanged(); // 刷新所有界面!
    }
    // 绑定时!
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this@MediaAdapter.recyclerView = recyclerView
        // A new ImageLoader is made on every attach and dropped on detach.
        imageLoader = ImageLoader(recyclerView.context)
    }
    // 拆除时
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this@MediaAdapter.recyclerView = null
        this@MediaAdapter.imageLoader = null; // 释放解码器
        super.onDetachedFromRecyclerView(recyclerView)
    }

    // 设置已选择元素
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedItems(selectedList: MutableList<MediaBean>?) {
        if (selectedList!=null) {
            // The caller's list is kept by reference, so later selection changes here mutate it. A
            // null list keeps the current selection.
            this.selectedItems = selectedList;
            notifyDataSetChanged(); // 刷新所有
        }
    }

    // 插入一条信息
    fun insertItem(mb: MediaBean) {
        // New items go right after the camera cell when it is shown.
        val position = if (scanArgs.firstShoot) 1 else 0
        displayedItems.add(position, mb); // 插入父Holder
        this.notifyItemInserted(position)
        // Every item from the insert point to the end is rebound, e.g. 10 items with the camera
        // cell give position 1 and a range of 9.
        this.notifyItemRangeChanged(position, displayedItems.size - position)
    }

    // 设置原图状态
    fun setOrigin(origin: Boolean) {
        // The size check reads origin at tap time, so no rebind is needed.
        scanArgs.origin = origin
    }
}
