/*
 * One cached HTTP body, keyed by its full URL. isSvg marks bytes that were saved as UTF-8 SVG
 * text.
 */
package com.zenribex.litpromx.modules.lpmain.api

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "rzcache_table")
data class CacheEntity(
    @PrimaryKey
    val url: String,
    @ColumnInfo(name = "response")
    val response: ByteArray?,
    @ColumnInfo(name = "isSvg")
    val isSvg: Boolean
)
