/*
 * Holds app configuration sent by the server in a mutable data class whose fields all have
 * defaults, so any field left unset keeps its zero, empty-string or null value. Integer flags are
 * read as on only when they equal 1, and checkOpenMemorySwitch turns the memory-reclaim flag into
 * a Boolean.
 */
package com.melrilia.livo.biz.base.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.melrilia.livo.biz.base.data.user.ResourceInfo

/**
 * 对于App来说 服务器端用的一些复杂配置
 */
@SuppressLint("ParcelCreator")
data class AppConfigInfo(
    var canShare: Int = 0,//是否支持分享
    var shareHomeUrl: String? = "",//分享链接
    var whiteHostList: MutableList<String> = mutableListOf(),//白名单域名列表
    var clearMsgTips: HashMap<String, String>? = null,//清理信息提示文本
    var svgaResource: HashMap<String, ResourceInfo>? = null,//新人、返还礼物详情资源
    var share: ShareInfo? = null,//分享信息
    var gameCenter: GameCenterInfo? = null,//游戏中心配置
    var richerCenter: RicherInfo? = null,//富豪相关配置
    var isNobleUser: Int = 0,//是否贵族用户
    var activeIcon: String? = "",//运营活动图标
    var activeUrl: String? = "",//运营活动跳转链接
    var autoUploadLog: Int = 0,// 是否自动上传Log
    var minimumMemorySwitch: Int = 0,   // 最小内存回收开关 0 关 1 开
    var bottomMinimumMemoryRatio: Int = 0,   // 最小内存回收率下限
    var topMinimumMemoryRatio: Int = 0,   // 最小内存回收率上限
    var delayPreLoadSec: Int? = 0,
    var enableMonitor: Int? = 0
) : Parcelable {


    /**
     * Only the exact value 1 counts as on; 0, 2 or -1 all give false.
     */
    fun checkOpenMemorySwitch() = minimumMemorySwitch == 1

    /**
     * Returns 0, marking no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    // 不写入任何字段
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }
}
