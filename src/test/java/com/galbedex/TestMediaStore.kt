/*
 * Keeps MediaStore rows in memory, one list per URI path. insert copies the values, gives each row
 * the next id in its table, and returns the URI for that row. query returns one table's rows as a
 * cursor, ignoring selection, args and sort. writeJpeg makes the real image files those rows point
 * to.
 */
package com.galbedex

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The device's MediaStore for the tests: rows inserted per table, listed newest first.
 */
class TestMediaStore : ContentProvider() {
    private val tables = mutableMapOf<String, MutableList<ContentValues>>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Tables are keyed by URI path, so the image and video content URIs fill separate lists.
        val rows = tables.getOrPut(uri.path!!) { mutableListOf() }
        // The id is the row count plus one, taken before the add. The third row in a table gets 3,
        // and the returned URI uses the size after the add, which is the same number.
        val row = ContentValues(values).apply { put(MediaStore.MediaColumns._ID, rows.size + 1L) }
        rows.add(row)
        return ContentUris.withAppendedId(uri, rows.size.toLong())
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        // A null projection yields a cursor with the _ID column only.
        val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID)
        return MatrixCursor(columns).apply {
            // Rows without DATE_ADDED sort as 0, so they come last. A projected column that a row
            // lacks comes back as null.
            tables[uri.path].orEmpty().sortedByDescending { it.getAsLong(MediaStore.MediaColumns.DATE_ADDED) ?: 0 }
                .forEach { row -> addRow(columns.map { row.get(it) }) }
        }
    }

    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /** Writes a real JPEG of the given size, with some detail so that it compresses. */
        fun writeJpeg(file: File, width: Int, height: Int): File {
            val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
            // Each pixel's value is computed from x and y in wrapping Int arithmetic, and setRGB
            // takes its low 24 bits as the colour.
            for (x in 0 until width) for (y in 0 until height) image.setRGB(x, y, (x * 7919 + y * 104729) * 2654435761L.toInt())
            file.parentFile?.mkdirs()
            ImageIO.write(image, "jpg", file)
            return file
        }
    }
}
