/*
 * Room data access for the music table, all suspend calls. searchMusic passes the keyword straight
 * into LIKE, so callers must add % wildcards themselves for partial matches.
 */
package com.melrilia.livo.room.music.local.Dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.melrilia.livo.room.music.local.Entity.Music

@Dao
interface MusicDao {
    @Query("SELECT * FROM music")
    suspend fun getAll(): List<Music>

    @Query("SELECT * FROM music WHERE id = :id")
    suspend fun getById(id: Long): Music?

    @Query("SELECT * FROM music WHERE title LIKE :keyword OR artist LIKE :keyword")
    suspend fun searchMusic(keyword: String): List<Music>

    /**
     * With REPLACE, a row whose id already exists is overwritten; an id of 0 lets Room generate a
     * new key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(music: List<Music>)

    @Delete
    suspend fun delete(music: Music)

    @Update
    suspend fun update(music: Music)

    /**
     * If no row has this id, nothing is deleted and no error is raised.
     */
    @Query("DELETE FROM music WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE) // 当有重复时替换旧数据
    suspend fun insert(music: Music)
}
