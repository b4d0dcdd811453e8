/*
 * Carries the data for a co-host invite prompt: room name, cover, description, jump link and tags,
 * each tag with its own text and colors.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 连麦邀请提示 传递数据信息体
 */
@SuppressLint("ParcelCreator")
class BizImRoomInviteInfo : BizDataInfo() {
    var prName = ""          // 房间名称
    var cover = ""              //首页封面
    /**
     * A keyed map of texts; this class picks no entry itself.
     */
    var desc: HashMap<String, String>? = null              //房间介绍
    var goto = ""            //跳转链接
    var tags: List<BizImRoomInviteTag>? = null


    @SuppressLint("ParcelCreator")
    class BizImRoomInviteTag : BizDataInfo() {
        var id = 0
        var name = ""
        var nameLang: HashMap<String, String>? = null
        var textColor = ""   //文字颜色
        var bgColor = ""     //背景颜色
        var icon = ""        //图标链接
    }
}
