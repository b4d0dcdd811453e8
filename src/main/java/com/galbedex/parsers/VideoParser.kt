/*
 * Turns rows of a video media query into VideoBean objects and supplies the query parts that go
 * with them. The projection, selection, selection arguments and sort order are fixed at object
 * load and handed out through the getters, so a caller builds its query from them and then passes
 * the resulting cursor to parse. parse reads the row the cursor is already on, then walks the rest
 * with moveToNext, and maps each row through readBean. readBean looks columns up by name, so each
 * row needs only the _ID column; any other column may be missing.
 */
package com.galbedex.parsers

import android.annotation.SuppressLint
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.galbedex.bean.VideoBean

object VideoParser:IParser {

    const val DISPLAY_NAME_COLUMN = MediaStore.Video.VideoColumns.DISPLAY_NAME

    const val SIZE_COLUMN = MediaStore.Video.VideoColumns.SIZE

    const val DATA_COLUMN = MediaStore.Video.VideoColumns.DATA

    const val MIME_TYPE_COLUMN = MediaStore.Video.VideoColumns.MIME_TYPE

    const val BUCKET_NAME_COLUMN = MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME

    const val DATE_MODIFIED_COLUMN = MediaStore.Video.VideoColumns.DATE_MODIFIED

    const val DATE_ADDED_COLUMN = MediaStore.Video.VideoColumns.DATE_ADDED

    const val DATE_TAKEN_COLUMN = MediaStore.Video.VideoColumns.DATE_TAKEN

    const val WIDTH_COLUMN = MediaStore.Video.VideoColumns.WIDTH

    const val HEIGHT_COLUMN = MediaStore.Video.VideoColumns.HEIGHT

    const val DURATION_COLUMN = MediaStore.Video.VideoColumns.DURATION

    const val ID_COLUMN = MediaStore.Video.VideoColumns._ID

    /**
     * Lower size bound of 20 * 1024 = 20480 bytes; a video must be strictly larger than this to
     * match SELECTION.
     */
    const val MIN_SIZE_BYTES = 20 * 1024L

    /**
     * 8L shl 30 = 8,589,934,592 bytes; the Long literal is required because 8 shl 30 on Int
     * overflows 32 bits and yields 0.
     */
    const val MAX_SIZE_BYTES = 8L shl 30

    @JvmField
    val MEDIA_URI: Uri = VideoBean.URI_EXTERNAL

    @JvmField
    val MEDIA_URI_ALT: Uri = VideoBean.URI_INTERNAL

    /**
     * readBean finds these columns by name, not by position, so their order here is free; dropping
     * one leaves the matching bean field at its VideoBean default.
     */
    @SuppressLint("InlinedApi")
    @JvmField
    val PROJECTION = arrayOf(
        ID_COLUMN,
        DISPLAY_NAME_COLUMN,
        SIZE_COLUMN,
        DATA_COLUMN,
        MIME_TYPE_COLUMN,
        BUCKET_NAME_COLUMN,
        DATE_TAKEN_COLUMN, DATE_ADDED_COLUMN, DATE_MODIFIED_COLUMN, WIDTH_COLUMN,
        HEIGHT_COLUMN, DURATION_COLUMN
    )

    /**
     * Both comparisons are strict, so a file of exactly 20480 bytes is excluded; the two
     * placeholders are bound in order from SELECTION_ARGS, minimum first.
     */
    @JvmField
    val SELECTION =
        String.format("%s>? AND %s<?", SIZE_COLUMN, SIZE_COLUMN)

    @JvmField
    val SELECTION_ARGS = arrayOf(MIN_SIZE_BYTES.toString(), MAX_SIZE_BYTES.toString())

    /**
     * Newest first by the earlier of the added and modified dates, with ties broken by descending
     * _ID so the order is stable; readBean computes the same earlier date into dateSort.
     */
    @JvmField
    val SORT_ORDER = String.format(
        "MIN(%s,%s) DESC, %s DESC",
        DATE_ADDED_COLUMN, DATE_MODIFIED_COLUMN, ID_COLUMN
    )

    /**
     * Returns null only when the cursor lacks the _ID column; the cursor position is never moved
     * here.
     */
    fun readBean(cursor: Cursor): VideoBean? {
        val bean = VideoBean()
        var pos = cursor.getColumnIndex(ID_COLUMN)
        if (pos >= 0) {
            bean.id = cursor.getLong(pos)
            pos = cursor.getColumnIndex(DISPLAY_NAME_COLUMN)
            if (pos >= 0) {
                bean.displayName = cursor.getString(pos)
            }
            pos = cursor.getColumnIndex(SIZE_COLUMN)
            if (pos >= 0) {
                bean.size = cursor.getLong(pos)
            }
            pos = cursor.getColumnIndex(DATA_COLUMN)
            if (pos >= 0) {
                bean.path = cursor.getString(pos)
            }

            pos = cursor.getColumnIndex(MIME_TYPE_COLUMN)
            if (pos >= 0) {
                bean.mimeType = cursor.getString(pos)
            }

            pos = cursor.getColumnIndex(BUCKET_NAME_COLUMN)
            if (pos >= 0) {
                bean.bucketDisplayName = cursor.getString(pos)
            }

            pos = cursor.getColumnIndex(DATE_TAKEN_COLUMN)
            if (pos >= 0) {
                bean.dateTaken = cursor.getLong(pos)
            }

            pos = cursor.getColumnIndex(DATE_ADDED_COLUMN)
            if (pos >= 0) {
                bean.dateSort = cursor.getLong(pos)
            }

            // Sort by the earlier of the added and modified dates
            pos = cursor.getColumnIndex(DATE_MODIFIED_COLUMN)
            if (pos >= 0) {
                val dateModified = cursor.getLong(pos)
                // A dateSort of 0 counts as no added date, so the modified date replaces it; e.g.
                // added 1700000100 and modified 1700000000 gives 1700000000.
                if (bean.dateSort == 0L || bean.dateSort > dateModified) {
                    bean.dateSort = dateModified
                }
            }

            pos = cursor.getColumnIndex(WIDTH_COLUMN)
            if (pos >= 0) {
                bean.width = cursor.getInt(pos)
            }
            pos = cursor.getColumnIndex(HEIGHT_COLUMN)
            if (pos >= 0) {
                bean.height = cursor.getInt(pos)
            }
            pos = cursor.getColumnIndex(DURATION_COLUMN)
            if (pos >= 0) {
                // MediaStore stores duration in milliseconds; integer division truncates to whole
                // seconds, so 65999 becomes 65.
                bean.duration = cursor.getInt(pos) / 1000
            }

            return bean
        }
        return null
    }

    /**
     * The current row is read before the first moveToNext, so the caller must already have the
     * cursor on its first row; rows without an _ID column are skipped, and cursor exceptions
     * propagate to the caller.
     */
    @Throws(Exception::class)
    override fun parse(cursor: Cursor): List<VideoBean> {
        val beans = mutableListOf<VideoBean>()
        val bean: VideoBean? = readBean(cursor)
        if (bean != null) {
            beans.add(bean)
        }

        while (cursor.moveToNext()) {
            val bean: VideoBean? = readBean(cursor)
            if (bean != null) {
                beans.add(bean)
            }
        }
        return beans
    }

    /**
     * Each getter returns the shared object itself, not a copy, so changing a returned array
     * changes it for every later query.
     */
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

    fun getMediaUri(): Uri {
        return MEDIA_URI
    }

    fun getMediaUriAlt(): Uri {
        return MEDIA_URI_ALT
    }
}
