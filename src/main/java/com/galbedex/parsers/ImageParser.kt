/*
 * Supplies the MediaStore query pieces for images and maps the resulting cursor rows to ImageBean
 * objects, including bucket name, date taken, dimensions and orientation. Callers run the query
 * with the getters, put the cursor on its first row and hand it to parse, which reads that row and
 * every later one.
 */
package com.galbedex.parsers

import android.annotation.SuppressLint
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.galbedex.bean.ImageBean

object ImageParser: IParser {

    private val EXTERNAL_URI: Uri = ImageBean.getExternalContentUri()
    private val INTERNAL_URI: Uri = ImageBean.getInternalContentUri()

    @SuppressLint("InlinedApi")
    private val PROJECTION = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.SIZE,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.MIME_TYPE,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.DATE_TAKEN,
        MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Images.Media.DATE_MODIFIED,
        MediaStore.Images.Media.WIDTH,
        MediaStore.Images.Media.HEIGHT,
        MediaStore.Images.Media.ORIENTATION)

    /**
     * Size bounds in bytes are 1024 and 1073741824. Both are exclusive in SELECTION, so images of
     * 1 KiB or less are left out.
     */
    private const val MIN_SIZE = 1024L        //1k
    private const val MAX_SIZE = 1024*1024*1024L
    private const val GIF_MIME = "image/gif"
    /**
     * Internal, so other code in the module can match JPEG MIME types in both spellings.
     */
    internal const val JPG_MIME = "image/jpg"
    internal const val JPEG_MIME = "image/jpeg"

    private val SELECTION = String.format("%s>? AND %s<?", MediaStore.Images.Media.SIZE, MediaStore.Images.Media.SIZE)
    private val SELECTION_ARGS = arrayOf(MIN_SIZE.toString(), MAX_SIZE.toString())
    /**
     * Sorts newest first by the smaller of the added and modified times, then by descending id to
     * fix the order among equal times.
     */
    private val SORT_ORDER = String.format("MIN(%s,%s) DESC, %s DESC", MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media._ID)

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
     * The row under the cursor is read before moveToNext, so the cursor must already be on its
     * first row when passed in. Rows that parseBean rejects are dropped.
     */
    @Throws(Exception::class)
    override fun parse(cursor: Cursor): List<ImageBean> {

        return ArrayList<ImageBean>().also { list ->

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

    private fun parseBean(cursor: Cursor): ImageBean? {


        val bean = ImageBean()

        var index = cursor.getColumnIndex(MediaStore.Images.Media._ID)
        // A cursor lacking the _ID column rejects every row, leaving an empty list.
        if(index < 0) return null
        bean.id = cursor.getLong(index)

        index = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
        if(index >= 0) bean.displayName = cursor.getString(index)

        index = cursor.getColumnIndex(MediaStore.Images.Media.SIZE)
        if(index >= 0) bean.size = cursor.getLong(index)

        index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
        if(index >= 0) bean.path = cursor.getString(index)

        index = cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)
        if(index >= 0) bean.mimeType = cursor.getString(index)

        index = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        if(index >= 0) bean.bucketDisplayName = cursor.getString(index)

        index = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN)
        // dateTaken stays separate from dateSort and is not part of the ordering value.
        if(index >= 0) bean.dateTaken = cursor.getLong(index)

        index = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)
        if(index >= 0) bean.dateSort = cursor.getLong(index)

        index = cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)
        if(index >= 0) {
            val date = cursor.getLong(index)
            // Keeps the earlier of the added and modified times, and also fills in when the added
            // time is zero or absent. For example, added 1600000500 and modified 1600000000 yields
            // 1600000000.
            if(bean.dateSort == 0L || bean.dateSort > date) {
                bean.dateSort = date
            }
        }

        index = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH)
        if(index >= 0) bean.width = cursor.getInt(index)

        index = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT)
        if(index >= 0) bean.height = cursor.getInt(index)

        index = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION)
        // Any missing optional column leaves that field unset.
        if(index >= 0) bean.orientation = cursor.getInt(index)

        return bean
    }
}
