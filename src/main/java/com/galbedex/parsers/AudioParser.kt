/*
 * Supplies the MediaStore query pieces for audio (uris, projection, size filter, sort order) and
 * turns the resulting cursor into AudioBean objects. A caller queries with these getters, moves
 * the cursor to its first row, then passes it to parse, which reads every row from there to the
 * end.
 */
package com.galbedex.parsers

import android.annotation.SuppressLint
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.galbedex.bean.AudioBean

object AudioParser: IParser {

    private val EXTERNAL_URI: Uri = AudioBean.getExternalContentUri()
    private val INTERNAL_URI: Uri = AudioBean.getInternalContentUri()

    @SuppressLint("InlinedApi")
    private val PROJECTION = arrayOf(
        MediaStore.Audio.Media._ID,
        MediaStore.Audio.Media.DISPLAY_NAME,
        MediaStore.Audio.Media.SIZE,
        MediaStore.Audio.Media.DATA,
        MediaStore.Audio.Media.MIME_TYPE,
        MediaStore.Audio.Media.DATE_ADDED,
        MediaStore.Audio.Media.DATE_MODIFIED,
        MediaStore.Audio.Media.DURATION,
        MediaStore.Audio.Media.ARTIST,
        MediaStore.Audio.Media.ALBUM)

    /**
     * Selection bounds in bytes: 20480 and 8589934592. The final 1024L factor lifts the product to
     * Long before it can overflow Int.
     */
    private const val MIN_SIZE = 20*1024L      //20k
    private const val MAX_SIZE = 8*1024*1024*1024L

    /**
     * Keeps rows whose size is strictly between the two bounds, so a file of exactly 20480 bytes
     * is left out.
     */
    private val SELECTION = String.format("%s>? AND %s<?", MediaStore.Images.Media.SIZE, MediaStore.Images.Media.SIZE)
    private val SELECTION_ARGS = arrayOf(MIN_SIZE.toString(), MAX_SIZE.toString())
    /**
     * Newest first by the earlier of the added and modified times, with ties broken by descending
     * id.
     */
    private val SORT_ORDER = String.format("MIN(%s,%s) DESC, %s DESC", MediaStore.Audio.Media.DATE_ADDED,
        MediaStore.Audio.Media.DATE_MODIFIED, MediaStore.Audio.Media._ID)

    fun getSelectionArgs(): Array<String> {
        return SELECTION_ARGS
    }

    fun getSortOrder(): String {
        return SORT_ORDER
    }

    fun getProjection(): Array<String> {
        return PROJECTION
    }

    fun getSelection(): String {
        return SELECTION
    }

    fun getExternalUri(): Uri {
        return EXTERNAL_URI
    }

    fun getInternalUri(): Uri {
        return INTERNAL_URI
    }

    /**
     * Reads the current row before the first moveToNext, so the cursor must already sit on a row.
     * Rows that parseBean rejects are skipped.
     */
    @Throws(Exception::class)
    override fun parse(cursor: Cursor): List<AudioBean> {

        return ArrayList<AudioBean>().also { list ->

            parseBean(cursor)?.let {
                list.add(it)
            }

            while (cursor.moveToNext()) {
                parseBean(cursor)?.let {
                    list.add(it)
                }
            }
        }
    }

    private fun parseBean(cursor: Cursor): AudioBean? {

        val bean = AudioBean()

        var index = cursor.getColumnIndex(MediaStore.Audio.Media._ID)
        // Without an _ID column no row can produce a bean, so the list comes back empty.
        if(index < 0) return null
        bean.id = cursor.getLong(index)

        index = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)
        if(index >= 0) bean.displayName = cursor.getString(index)

        index = cursor.getColumnIndex(MediaStore.Audio.Media.SIZE)
        if(index >= 0) bean.size = cursor.getLong(index)

        index = cursor.getColumnIndex(MediaStore.Audio.Media.DATA)
        if(index >= 0) bean.path = cursor.getString(index)

        index = cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE)
        if(index >= 0) bean.mimeType = cursor.getString(index)

        index = cursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED)
        if(index >= 0) bean.dateSort = cursor.getLong(index)

        index = cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED)
        if(index >= 0) {
            val date = cursor.getLong(index)
            // dateSort becomes the earlier of the two times, and a zero or missing added time is
            // replaced. For example, added 1700000000 and modified 1650000000 gives 1650000000.
            if(bean.dateSort == 0L || bean.dateSort > date) {
                bean.dateSort = date
            }
        }

        index = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)
        if(index >= 0) bean.duration = cursor.getInt(index)

        index = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)
        if(index >= 0) bean.artist = cursor.getString(index)

        index = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)
        if(index >= 0) bean.album = cursor.getString(index)

        return bean
    }
}
