/*
 * Merges two media lists into one. Each list is already ordered by dateSort descending, with the
 * smaller type first on equal dates, and the result keeps that order.
 */
package com.galbedex.util

import com.galbedex.bean.MediaBean

object CollectionUtil {

    /**
     * 有序列表合并
     */
    fun <D : MediaBean, T : MediaBean> mergeSorted(srcList1: List<D>?, srcList2: MutableList<T>?): List<MediaBean>? {
        // A null list gives null. When both lists are non-empty, the caller's srcList2 is emptied,
        // because its items are removed as they are placed.
        if (null == srcList1 || null == srcList2) return null
        val mergeList = ArrayList<MediaBean>()
        if (srcList1.isEmpty() && srcList2.isEmpty()) return mergeList
        if (srcList1.isEmpty()) {
            mergeList.addAll(srcList2)
            return mergeList
        }
        if (srcList2.isEmpty()) {
            mergeList.addAll(srcList1)
            return mergeList
        }
        mergeList.addAll(srcList1)
        var i = 0
        // Example with dateSort values [5,3] and [4,1]: 4 does not go before 5, so it is put back;
        // 4 goes before 3, giving [5,4,3]; 1 does not go before 3, so the loop ends, and the tail
        // loop appends it to give [5,4,3,1].
        while (i < mergeList.size && srcList2.isNotEmpty()) {
            val node = srcList2.removeAt(0)
            val curNode = mergeList[i]
            if (node.dateSort > curNode.dateSort) {
                //时间降序
                mergeList.add(i, node)
            } else if (node.dateSort == curNode.dateSort && node.type < curNode.type) {
                //时间相同 type 小的在前面
                mergeList.add(i, node)
            } else {
                srcList2.add(0, node)
            }
            // i also advances after an insert, which moves it onto the item the node was placed
            // before.
            i++
        }
        while (srcList2.isNotEmpty()) {
            mergeList.add(srcList2.removeAt(0))
        }
        return mergeList
    }
}
