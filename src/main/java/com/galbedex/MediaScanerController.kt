/*
 * Callback interface that a parent fragment or activity implements; MediaFragmentMedia looks it up
 * in that order and hands it to its adapter.
 */
package com.galbedex

import android.net.Uri
import com.galbedex.bean.MediaBean

/**
 * 回调外部，如果需要获取媒体文件的消息需要实现该控制器
 *
 */
interface MediaScanerController {
    //list 回调选中的媒体文件集合，changed 为变化的媒体文件，add表示是媒体文件选中或去除选中
    fun onMediaChanged(list: List<MediaBean>, changed: MediaBean, add: Boolean)

    // 拍摄完成后回调，dataList 为扫描数据，selectedList 为已选数据
    fun onShootResult(position: Int, uri: Uri, firstShoot: Boolean, dataList: List<MediaBean>,  selectedList: List<MediaBean>)

    fun onFinish()
}
