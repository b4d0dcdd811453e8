/*
 * Runs content queries through androidx CursorLoaders on the main thread and passes the rows,
 * turned into MediaBean lists by an IParser, to a Callback. query chooses the URI and parser for a
 * media type. startQuery either reuses an identical loader from the shared loaders map or creates
 * one under a new id, then attaches a one-shot OnLoadListener and starts it. queryVisible and
 * queryAudible each start two queries and merge both results into one callback. cancelAllLoaders
 * resets every stored loader and empties the map, so later queries build new loaders.
 */
package com.galbedex.scanner

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import android.util.Pair
import androidx.annotation.MainThread
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.galbedex.bean.MediaBean
import com.galbedex.parsers.AudioParser
import com.galbedex.parsers.IParser
import com.galbedex.parsers.ImageParser
import com.galbedex.parsers.VideoParser
import com.galbedex.util.CollectionUtil
import com.galbedex.util.log.LogUtil
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

class MediaScanner(context_: Context) {

    companion object {
        /**
         * Values for the from argument: FROM_SECONDARY selects the internal or alternate URI in
         * each query method, and any other value, this one included, selects the external or
         * default URI.
         */
        const val FROM_DEFAULT = 0
        const val FROM_SECONDARY = 1
    }

    /**
     * Loaders are built with the application context rather than the context passed to the
     * constructor.
     */
    private val appContext = context_.applicationContext

    /**
     * to avoid more than once same query call
     */
    private val loaders = HashMap<Int, CursorLoader>()

    /**
     * query id
     */
    private val queryIdCounter = AtomicInteger(0)

    /**
     * Bridges one loader result to one Callback: the parser turns the cursor into beans, and the
     * listener removes itself after the first completion or cancel, so each registration reports
     * at most once.
     */
    class OnLoadListener(val parser: IParser, val callback: Callback) :
        Loader.OnLoadCompleteListener<Cursor>, Loader.OnLoadCanceledListener<Cursor> {

        fun register(id: Int, cursorLoader: CursorLoader) {
            cursorLoader.registerListener(id, this)
            cursorLoader.registerOnLoadCanceledListener(this)
        }

        override fun onLoadComplete(loader: Loader<Cursor>, cursor: Cursor?) {
            try {
                // Outcomes: a null or closed cursor gives null, zero rows gives an empty list, and
                // otherwise the parser gets the cursor placed on its first row. A failed
                // moveToFirst, or any exception inside the try (including one from the callback),
                // ends in a call with null.
                if (cursor == null || cursor.isClosed) {
                    callback.onMediaLoaded(null)
                } else if (cursor.count == 0) {
                    callback.onMediaLoaded(ArrayList())
                } else if (cursor.moveToFirst()) {
                    callback.onMediaLoaded(parser.parse(cursor))
                } else {
                    //empty results.
                    callback.onMediaLoaded(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                //error
                callback.onMediaLoaded(null)
            } finally {
                // Unregistering in finally frees the loader, so a later startQuery that reuses it
                // can register a new listener.
                loader.unregisterListener(this)
                loader.unregisterOnLoadCanceledListener(this)
            }
        }

        // A cancel is reported as a null result, the same as a failed load, and the listener is
        // detached just as after completion.
        override fun onLoadCanceled(loader: Loader<Cursor>) {
            callback.onMediaLoaded(null)
            loader.unregisterListener(this)
            loader.unregisterOnLoadCanceledListener(this)
        }
    }

    /**
     * Each loader that is not already reset has its background load canceled, is stopped and is
     * then reset, in that order.
     */
    fun cancelAllLoaders(id: Int) {
        loaders.forEach {
            it.value.let { loader ->
                if (!loader.isReset) {
                    loader.cancelLoadInBackground()
                    loader.stopLoading()
                    loader.reset()
                }
            }
        }
        // Clearing the map means matching queries no longer find these loaders. The id counter is
        // not reset, so new loaders get ids above the old ones.
        loaders.clear()
    }

    @MainThread
    fun queryAudible(from: Int, callback: Callback): Pair<Int, Int> {
        //merge queryAudio and queryVideo results
        val rawCallback = object : Callback {
            // callCount and firstResult hold the state shared between the audio and video reports,
            // in whichever order they finish. Only the second report reaches the outer callback,
            // and any later call matches no branch and is dropped.
            val callCount = AtomicInteger(0)
            var firstResult: List<MediaBean>? = null
            override fun onMediaLoaded(audios: List<MediaBean>?) {
                when (callCount.incrementAndGet()) {
                    1 -> {
                        firstResult = audios
                    }
                    2 -> {
                        // Example: if video reports 2 beans first and audio reports 3 beans
                        // second, firstResult holds the 2 video beans, and mergeSorted gets
                        // mutable copies of both lists before the single outer call.
                        val audibles = CollectionUtil.mergeSorted(
                            firstResult?.toMutableList(),
                            audios?.toMutableList()
                        )
                        callback.onMediaLoaded(audibles)
                    }
                }
            }
        }
        val audioCallback = object : Callback {
            override fun onMediaLoaded(audios: List<MediaBean>?) {
                LogUtil.debug("queryAudios: $audios")
                rawCallback.onMediaLoaded(audios)
            }
        }
        // FROM_SECONDARY sends both inner queries to the internal or alternate URIs.
        val audioId = queryAudio(
            if (from == FROM_SECONDARY)
                AudioParser.getInternalUri()
            else
                AudioParser.getExternalUri(),
            audioCallback
        )
        val videoCallback = object : Callback {
            override fun onMediaLoaded(videos: List<MediaBean>?) {
                LogUtil.debug("queryVideos: $videos")
                rawCallback.onMediaLoaded(videos)
            }
        }
        val videoId = queryVideo(
            if (from == FROM_SECONDARY)
                VideoParser.getMediaUriAlt()
            else
                VideoParser.getMediaUri(),
            videoCallback
        )
        // First is the audio query id and second is the video id. Either is 0 when its startQuery
        // did not return a loader id.
        return Pair(audioId, videoId)
    }

    @MainThread
    fun queryAudio(uri: Uri, callback: Callback): Int {
        // Every query part comes from AudioParser, so repeated calls with the same URI match in
        // startQuery and reuse one loader.
        return startQuery(
            AudioParser, uri,
            AudioParser.getProjection(),
            AudioParser.getSelection(),
            AudioParser.getSelectionArgs(),
            AudioParser.getSortOrder(),
            callback
        )
    }

    /**
     * Unsupported media types: nothing is queried.
     */
    @MainThread
    fun queryUnsupported(from: Int, callback: Callback) {

    }

    @MainThread
    fun queryImage(uri: Uri, callback: Callback): Int {
        return startQuery(
            ImageParser, uri,
            ImageParser.getProjection(),
            ImageParser.getSelection(),
            ImageParser.getSelectionArgs(),
            ImageParser.getSortOrder(),
            callback
        )
    }

    @MainThread
    fun query(type: Int, from: Int, callback: Callback): Any {
        // Returns an Int id for the single types (image, audio, video), a Pair of ids for
        // TYPE_VISIBLE and TYPE_AUDIBLE, and Unit for any other type.
        return when (type) {
            MediaBean.TYPE_IMAGE -> {
                queryImage(
                    if (from == FROM_SECONDARY)
                        ImageParser.getInternalUri()
                    else
                        ImageParser.getExternalUri(),
                    callback
                )
            }
            MediaBean.TYPE_VIDEO -> {
                queryVideo(
                    if (from == FROM_SECONDARY)
                        VideoParser.getMediaUriAlt()
                    else
                        VideoParser.getMediaUri(),
                    callback
                )
            }
            MediaBean.TYPE_AUDIO -> {
                queryAudio(
                    if (from == FROM_SECONDARY)
                        AudioParser.getInternalUri()
                    else
                        AudioParser.getExternalUri(),
                    callback
                )
            }
            MediaBean.TYPE_VISIBLE -> {
                queryVisible(from, callback)
            }
            MediaBean.TYPE_AUDIBLE -> {
                queryAudible(from, callback)
            }
            else -> queryUnsupported(from, callback)
        }
    }

    /**
     * query with params & condition & sortOrder
     *
     * @param parser
     * @param uri
     * @param projection
     * @param selection
     * @param selectionArgs
     * @param sortOrder
     * @param callback
     */
    @MainThread
    fun startQuery(
        parser: IParser,
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
        callback: Callback
    ): Int {
        //avoid same query called again
        var reuse: CursorLoader? = null
        // id stays 0 unless a match is found or a new loader is made, and 0 is also the value
        // callers receive on failure.
        var id = 0
        for (e in loaders) {
            // Arrays are compared by content, so two null arrays match, and strings are compared
            // with TextUtils.equals, which also treats two nulls as equal. The first match found
            // in the map is taken.
            if (e.value.uri == uri
                && e.value.projection.contentEquals(projection)
                && TextUtils.equals(e.value.selection, selection)
                && e.value.selectionArgs.contentEquals(selectionArgs)
                && TextUtils.equals(e.value.sortOrder, sortOrder)
            ) {
                reuse = e.value
                id = e.value.id
                break
            }
        }
        // A new loader is stored before it is started, so a second identical call made before this
        // one finishes finds and reuses it.
        val loader: CursorLoader = reuse ?: CursorLoader(
            appContext,
            uri,
            projection,
            selection,
            selectionArgs,
            sortOrder
        ).apply {
            // The assignment targets the local id. The first loader gets 1 because the counter
            // starts at 0, which keeps 0 free as the failure value.
            id = queryIdCounter.incrementAndGet()
            loaders[id] = this
        }

        // A reset match stays in the map, so every identical query returns 0 here until
        // cancelAllLoaders clears it.
        if (reuse != null && reuse.isReset) {
            //a matching loader has already been reset
            return 0
        }

        //background scan task
        val onLoadListener = OnLoadListener(parser, callback)
        // Returns 0 if register or startLoading throws, the same value as the reset case.
        return try {
            // The listener is registered before startLoading so that a result delivered during the
            // start is not missed. Registering under id also sets the loader id that a later reuse
            // reads back.
            onLoadListener.register(id, loader)
            loader.startLoading()
            id
        } catch (e: Exception) {
            0
        }
    }

    @MainThread
    fun queryVideo(uri: Uri, callback: Callback): Int {
        return startQuery(
            VideoParser, uri,
            VideoParser.getProjection(),
            VideoParser.getSelection(),
            VideoParser.getSelectionArgs(),
            VideoParser.getSortOrder(),
            callback
        )
    }

    @MainThread
    fun queryVisible(from: Int, callback: Callback): Pair<Int, Int> {
        //merge queryImage and queryVideo results
        val rawCallback = object : Callback {
            // Same scheme as in queryAudible: the image and video reports share this counter, the
            // first report is held, and the second triggers one merged call to the outer callback.
            val callCount = AtomicInteger(0)
            var firstResult: List<MediaBean>? = null

            override fun onMediaLoaded(visibles: List<MediaBean>?) {
                when (callCount.incrementAndGet()) {
                    1 -> {
                        firstResult = visibles
                    }
                    2 -> {
                        val merged = CollectionUtil.mergeSorted(
                            firstResult?.toMutableList(),
                            visibles?.toMutableList()
                        )
                        callback.onMediaLoaded(merged)
                    }
                }
            }
        }
        val imageCallback = object : Callback {
            override fun onMediaLoaded(images: List<MediaBean>?) {
                LogUtil.debug("queryImages: $images")
                rawCallback.onMediaLoaded(images)
            }
        }
        val imageId = queryImage(
            if (from == FROM_SECONDARY)
                ImageParser.getInternalUri()
            else
                ImageParser.getExternalUri(),
            imageCallback
        )
        val videoCallback = object : Callback {
            override fun onMediaLoaded(videos: List<MediaBean>?) {
                LogUtil.debug("queryVideos: $videos")
                rawCallback.onMediaLoaded(videos)
            }
        }
        val videoId = queryVideo(
            if (from == FROM_SECONDARY)
                VideoParser.getMediaUriAlt()
            else
                VideoParser.getMediaUri(),
            videoCallback
        )
        // First is the image query id and second is the video id. Either is 0 when its startQuery
        // did not return a loader id.
        return Pair(imageId, videoId)
    }
}
