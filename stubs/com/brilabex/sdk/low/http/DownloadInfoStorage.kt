/* Stand-in for the map engine's persisted download records (outside code): a small SQLite table of
 * download id, url and destination. */
package com.brilabex.sdk.low.http

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DownloadInfoStorage(context: Context, dbName: String) : SQLiteOpenHelper(context, dbName, null, 1) {

    data class DownloadInfo(val id: Long, val url: String, val destination: String)

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE downloads (id INTEGER PRIMARY KEY, url TEXT NOT NULL, destination TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun insert(id: Long, url: String, destination: String) {
        writableDatabase.insertWithOnConflict("downloads", null, ContentValues().apply {
            put("id", id); put("url", url); put("destination", destination)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun delete(id: Long) {
        writableDatabase.delete("downloads", "id = ?", arrayOf(id.toString()))
    }

    fun getDownloadInfo(): List<DownloadInfo> =
        readableDatabase.query("downloads", arrayOf("id", "url", "destination"), null, null, null, null, null).use { c ->
            val list = mutableListOf<DownloadInfo>()
            while (c.moveToNext()) list += DownloadInfo(c.getLong(0), c.getString(1), c.getString(2))
            list
        }
}
