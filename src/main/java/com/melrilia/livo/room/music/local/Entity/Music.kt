/*
 * A row of the music table that is also a BizDataInfo. The id defaults to 0 so Room assigns the
 * key on insert, while musicId is a separate string field.
 */
package com.melrilia.livo.room.music.local.Entity

import android.annotation.SuppressLint

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.melrilia.livo.biz.base.data.BizDataInfo

@Entity(tableName = "music")
@SuppressLint("ParcelCreator")
data class Music(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,

    val musicId: String,

    // 歌曲名称
    val title: String,

    // 歌手
    val artist: String,

    // 专辑
    val album: String,

    // 时长
    val duration: Long,

    // 文件路径
    val path: String,
    val expand: String,
) : BizDataInfo()
