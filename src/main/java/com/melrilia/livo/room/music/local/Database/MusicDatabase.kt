/*
 * Room database with the single music table, exposed through a lazily built instance shared across
 * the process.
 */
package com.melrilia.livo.room.music.local.Database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.melrilia.livo.room.music.local.Dao.MusicDao
import com.melrilia.livo.room.music.local.Entity.Music

@Database(entities = [Music::class],version = 1,exportSchema = false)
abstract class MusicDatabase : RoomDatabase(){
    abstract fun musicDao(): MusicDao

    companion object {
        @Volatile
        private var instance: MusicDatabase? = null

        fun getDatabase(context: Context): MusicDatabase {

            // This fast path takes no lock; @Volatile makes an instance set by another thread
            // visible here.
            instance?.let { return it }

            // Checking again inside the lock means concurrent first calls build only one database.
            synchronized(this) {
                // 双重检查锁定
                val newInstance = instance ?: run {
                    // Using the application context keeps the long-lived instance from holding on
                    // to an Activity.
                    Room.databaseBuilder(
                        context.applicationContext,
                        MusicDatabase::class.java,
                        "music_database"
                    ).build()
                }

                // 设置私有实例
                instance = newInstance

                return newInstance
            }
        }
    }

}
