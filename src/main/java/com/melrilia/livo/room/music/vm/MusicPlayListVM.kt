/*
 * Keeps a stored music list and a scan of the device's audio files, and reports each result to
 * observers through LiveData. Every public action hands a suspend block and a failure callback to
 * request, and writes its outcome into a private event, wrapped as a Result with the failure
 * message in an IllegalStateException. fetchAllMusic, fetchAllMusicForever and searchLocalMusic
 * all build MusicListContent rows. The first two read the stored rows through the DAO, while
 * searchLocalMusic queries MediaStore, skips short or EAC3 files and marks which files are already
 * stored. searchLocalMusic posts to the same allMusicList stream as fetchAllMusic, so its
 * observers receive both kinds of list.
 */
package com.melrilia.livo.room.music.vm

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.retrofit.request
import com.melrilia.livo.room.music.data.MusicListContent
import com.melrilia.livo.room.music.event.MusicManagerEvent
import com.melrilia.livo.room.music.local.Dao.MusicDao
import com.melrilia.livo.room.music.local.Entity.Music
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class MusicPlayListVM(private val musicDao: MusicDao) : ViewModel() {
    /**
     * Each event is held privately as a mutable SingleLiveEvent and exposed only as read-only
     * LiveData, so only this view model can set values.
     */
    private val foreverMusicListEvent: SingleLiveEvent<Result<List<MusicListContent>>> = SingleLiveEvent()
    val foreverMusicList: LiveData<Result<List<MusicListContent>>> = foreverMusicListEvent

    /**
     * Both fetchAllMusic and searchLocalMusic write here, so observers cannot tell a stored list
     * from a scan result by the stream alone.
     */
    private val allMusicListEvent: SingleLiveEvent<Result<List<MusicListContent>>> = SingleLiveEvent()
    val allMusicList: LiveData<Result<List<MusicListContent>>> = allMusicListEvent

    private val addMusicEvent: SingleLiveEvent<Result<Music>> = SingleLiveEvent()
    val addMusicLiveData: LiveData<Result<Music>> = addMusicEvent

    private val deleteMusicEvent: SingleLiveEvent<Result<Music>> = SingleLiveEvent()
    val deleteMusicLiveData: LiveData<Result<Music>> = deleteMusicEvent

    private val managerEvent: SingleLiveEvent<MusicManagerEvent> = SingleLiveEvent()
    val managerEventLiveData: LiveData<MusicManagerEvent> = managerEvent

    /**
     * On success the same Music instance that was passed in is posted after insert returns; the
     * error code from the failure callback is dropped and only its message is kept.
     */
    fun addMusic(music: Music) {
        request(block = {
            musicDao.insert(music)
            addMusicEvent.value = Result.success(music)
        }, { code, msg ->
            addMusicEvent.value = Result.failure(IllegalStateException(msg))
        })
    }

    fun deleteMusic(music: Music) {
        request(block = {
            musicDao.delete(music)
            deleteMusicEvent.value = Result.success(music)
        }, { code, msg ->
            deleteMusicEvent.value = Result.failure(IllegalStateException(msg))
        })
    }

    /**
     * Does the same work as fetchAllMusicForever but posts to allMusicList instead of
     * foreverMusicList.
     */
    fun fetchAllMusic(currentPlayId: Long = -1) {
        request(block = {
            allMusicListEvent.value = Result.success(getMusicList(currentPlayId))
        }, { code, msg ->
            allMusicListEvent.value = Result.failure(IllegalStateException(msg))
        })
    }

    fun fetchAllMusicForever(currentPlayId: Long = -1) {
        request(block = {
            foreverMusicListEvent.value = Result.success(getMusicList(currentPlayId))
        }, { code, msg ->
            foreverMusicListEvent.value = Result.failure(IllegalStateException(msg))
        })
    }

    /**
     * Every stored row gets ACTION_REMOVE; only rows whose id equals currentPlayId are marked
     * selected, so the default -1 selects none unless a row has id -1.
     */
    private suspend fun getMusicList(currentPlayId: Long = -1): List<MusicListContent> {
        val list = musicDao.getAll()
        return list.map { music ->
            MusicListContent(music, MusicListContent.ACTION_REMOVE).apply {
                if (music.id == currentPlayId) {
                    isSelected = true
                }
            }
        }
    }

    /**
     * The continuation is resumed synchronously at the end of the block, so this simply returns
     * the built list after the query finishes on the IO dispatcher; a null cursor yields an empty
     * list.
     */
    suspend fun scanLocalMusic(context: Context, localMusicList: List<Music>): List<MusicListContent> = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            val musicList = mutableListOf<MusicListContent>()
            val projection: Array<String> = arrayOf(MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATA)

            // Limits rows to entries flagged as music whose MIME type starts with audio/.
            val selection = MediaStore.Audio.Media.IS_MUSIC + " != 0 AND " +
                    MediaStore.Audio.Media.MIME_TYPE + " LIKE 'audio/%'"

            val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            val query = context.contentResolver.query(uri, projection, selection, null, null)
            query?.use { cursor ->
                val idIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                val titleIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
                val artistIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
                val albumIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)
                val durationIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
                val filepathIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)

                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idIndex)
                    val title = cursor.getString(titleIndex)
                    val artist = cursor.getString(artistIndex)
                    val album = cursor.getString(albumIndex)
                    val duration = cursor.getLong(durationIndex)
                    val path = cursor.getString(filepathIndex)

                    // Duration is in milliseconds, so only files longer than ten seconds pass:
                    // 9500 is dropped while 185000 is kept and stored as 185 seconds, because the
                    // integer division drops the remainder. hasEac3Track is checked second, so the
                    // extractor only opens files that pass the duration check.
                    if (duration > 10 * 1000 && !hasEac3Track(path)) {
                        // ACTION_ADD: not yet in the local list, ACTION_ADDED: already in the local list
                        val stateFlag = if (localMusicList.find { path == it.path } == null) {
                            MusicListContent.ACTION_ADD
                        } else {
                            MusicListContent.ACTION_ADDED
                        }
                        // Each row has 0L as its first argument and the MediaStore id as a string,
                        // and the file is matched against the stored list by path alone.
                        musicList.add(
                            MusicListContent(
                                Music(
                                    0L,
                                    id.toString(),
                                    title,
                                    artist,
                                    album,
                                    duration / 1000,
                                    path,
                                    ""),
                                stateFlag
                            )
                        )
                    }
                }
            }
            continuation.resume(musicList)
        }
    }

    /**
     * Returns true as soon as any track's MIME type contains eac3, ignoring case. Any exception
     * while opening or reading the file returns false, so unreadable files stay in the scan. The
     * finally block releases the extractor on every path, including the early return.
     */
    private fun hasEac3Track(filePath: String): Boolean {
        val extractor = MediaExtractor()
        return try {
            extractor.setDataSource(filePath)
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME)
                if (mime != null && mime.contains("eac3", ignoreCase = true)) {
                    return true
                }
            }
            false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            extractor.release()
        }
    }

    /**
     * The stored list is read first so the scan can mark each found file as already added or not.
     */
    fun searchLocalMusic(context: Context) {
        request(block = {
            val localMusicList = musicDao.getAll()
            val list = scanLocalMusic(context, localMusicList)
            allMusicListEvent.value = Result.success(list)
        }, { code, msg ->
            allMusicListEvent.value = Result.failure(IllegalStateException(msg))
        })
    }

    /**
     * Sets the event directly with no request wrapper and no Result.
     */
    fun postManagerEvent(event: MusicManagerEvent) {
        managerEvent.value = event
    }
}
