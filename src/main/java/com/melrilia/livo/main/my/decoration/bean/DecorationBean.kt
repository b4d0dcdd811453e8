/*
 * Holds one decoration item: its sale terms, ownership, validity, display text and resource, with
 * 0/1 integer flags read as booleans through computed properties. Every field is a mutable var
 * with a default, so the class can be built with no arguments and filled in afterwards.
 */
package com.melrilia.livo.main.my.decoration.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.melrilia.livo.biz.base.data.user.ResourceInfo

@SuppressLint("ParcelCreator")
data class DecorationBean(
    var id: Int = 0,                // 装饰id
    var sale_way: Int = 0,          // 销售方式：1购买
    var sale_price: Int = 0,        // 购买价格
    var is_new: Int = 0,            // 是否新品：1是 0否
    var is_own: Int = 0,            // 是否已拥有：0否 1有
    var forever: Int = 0,           // 是否永久拥有：0否 1有
    var duration: Long = 0L,          // 有效期限
    var created_at_ts: Long = 0L,     // 购买或获取时间
    var sort: Int = 0,              // 排序
    var level: Int = 0,             // 等级
    var in_use: Int = 0,            // 是否使用中 0否 1是
    var name: String? = "",          // 名称
    var getway: String? = "",        // 获取途径
    var getway_desc: String? = "",   // 获取途径描述
    var goto: String? = "",          // 跳转地址
    var icon: String? = "",          // 图标
    var textColor: String? = "",// 色值
    var tagBubble: Int = 0,
    var resource: String? = "",      // 资源
    var resource_info: ResourceInfo? = null
) : Parcelable {
    /**
     * Each flag getter compares against exactly 1, so any other stored value, including 0 or 2,
     * reads as false.
     */
    val isBuy: Boolean get() = sale_way == 1
    val isForever: Boolean get() = forever == 1
    val isNew: Boolean get() = is_new == 1
    val isOwn: Boolean get() = is_own == 1
    val isWear: Boolean get() = in_use == 1
    /**
     * Returns 0, so no file descriptors are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

    }

    /**
     * Lists all twenty constructor fields by name; unset nullable strings print as null, and
     * resource_info uses its own toString.
     */
    override fun toString(): String {
        return "DecorationBean(id=$id, sale_way=$sale_way, sale_price=$sale_price, is_new=$is_new, is_own=$is_own, forever=$forever, duration=$duration, created_at_ts=$created_at_ts, sort=$sort, level=$level, in_use=$in_use, name=$name, getway=$getway, getway_desc=$getway_desc, goto=$goto, icon=$icon, textColor=$textColor, tagBubble=$tagBubble, resource=$resource, resource_info=$resource_info)"
    }


}
