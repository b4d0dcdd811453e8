/*
 * Contract for turning a media query cursor into a list of MediaBean objects.
 */
package com.galbedex.parsers

import android.database.Cursor
import com.galbedex.bean.MediaBean

interface IParser {

    @Throws(Exception::class)
    fun parse(cursor: Cursor): List<MediaBean>
}
