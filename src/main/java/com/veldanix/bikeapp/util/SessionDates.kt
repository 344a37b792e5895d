/*
 * Keeps riding coach sessions downloaded from the backend on the device: each session's record
 * is written as JSON to remote_sessions/<userID>_<syncStartedTimestamp>.json in the app's files.
 */
package com.veldanix.bikeapp.util

import android.content.Context
import com.google.gson.Gson
import com.veldanix.bikeapp.services.backend.RawSyncData
import java.io.File

object SessionDates {
    fun saveSessions(sessions: List<RawSyncData>, context: Context) {
        val dir = File(context.filesDir, "remote_sessions").apply { mkdirs() }
        sessions.forEach { session ->
            File(dir, "${session.userID}_${session.syncStartedTimestamp}.json").writeText(Gson().toJson(session))
        }
    }
}
