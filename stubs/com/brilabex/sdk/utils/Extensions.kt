/* Stand-in for the map engine's small helpers (outside code). */
package com.brilabex.sdk.utils

import android.database.Cursor
import java.security.MessageDigest

/** The int in the named column, or null when the cursor has no such column. */
fun Cursor.getIntColumn(columnName: String): Int? {
    val index = getColumnIndex(columnName)
    return if (index >= 0) getInt(index) else null
}

/** Hex SHA-256 of the string's UTF-8 bytes. */
fun String.sha256(): String =
    MessageDigest.getInstance("SHA-256").digest(toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
