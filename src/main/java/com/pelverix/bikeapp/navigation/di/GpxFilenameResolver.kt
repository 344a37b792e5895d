/*
 * Resolves the display name of a content Uri through the Android ContentResolver. It returns null
 * when the query gives no cursor, no rows, or no DISPLAY_NAME column.
 */
package com.pelverix.bikeapp.navigation.di

import android.net.Uri
import android.provider.OpenableColumns
import com.pelverix.bikeapp.navigation.gpx.actions.ParseGpxAction
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

internal class GpxFilenameResolver(private val scope: Scope) : ParseGpxAction.ResolveFilename {
    override fun invoke(uri: Uri): String? {
        val resolver = scope.androidContext().contentResolver
        // use closes the cursor even if reading from it throws.
        return resolver.query(uri, null, null, null, null, null)?.use { cursor ->
            if (!cursor.moveToFirst()) return@use null
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // getColumnIndex returns -1 for a missing column, so a negative index yields null
            // instead of a failed read.
            if (nameIndex >= 0) cursor.getString(nameIndex) else null
        }
    }
}
