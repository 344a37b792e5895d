/*
 * Reads a raw resource as text and returns one entry per line, unparsed.
 */
package com.renletra.profile.utils

import android.content.Context
import kotlin.io.readLines

fun listFromCSV(context: Context, resourceId: Int): List<String> {
    return context.resources.openRawResource(resourceId)
        .bufferedReader().readLines();
}
