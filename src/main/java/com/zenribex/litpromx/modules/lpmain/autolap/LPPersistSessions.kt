/*
 * Stores offline sessions and their readings as JSON files in the app's private files directory,
 * always reaching it through LPSessionManager.appContext. One list file holds the sessions, and
 * each session names its own readings file through readingsFile, so deleting a session means
 * removing that file and rewriting the list. Loaders return null instead of throwing for the
 * failures they catch, and savers return false on IOException. The suspend functions move their
 * file work to Dispatchers.IO, while the plain functions run on whatever thread calls them.
 */
package com.zenribex.litpromx.modules.lpmain.autolap

import android.content.Context
import android.widget.Toast
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.models.BKReading
import com.zenribex.litpromx.modules.lpmain.models.BKReadingKTMExtension
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import java.io.BufferedReader
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

class LPPersistSessions {
    companion object {
        /**
         * Deletes every file that filesDir lists, not only session files. Returns true even when
         * single deletes fail, because deleteFileWithFilename swallows IOException. It returns
         * false only if something else throws. A null listing deletes nothing and still returns
         * true.
         */
        suspend fun deleteAllSessions(): Boolean {
            return try {
                withContext(Dispatchers.IO) {
                    LPSessionManager.appContext.filesDir.list()?.forEach { filename ->
                        deleteFileWithFilename(filename)
                    }
                }

                true
            } catch (e: Exception) {
                e.printStackTrace()
                Timber.d("ACME_SYNC: couldn't delete all sessions")

                false
            }
        }

        /**
         * The Boolean that deleteFile returns is ignored, so a missing filename passes silently.
         */
        fun deleteFileWithFilename(filename: String) {
            try {
                Timber.d("ACME_PERSIST: deleteFileWithFilename(): ${filename}")
                LPSessionManager.appContext.deleteFile(filename)
            } catch (e: IOException) {
                Timber.e(e, "unable to deleteFileWithFilename(): ${filename}")
            }
        }

        /**
         * The list is read from and written back to
         * BKOfflineIngester.bkOfflineSessionsFilename. Failures are logged and never reach the
         * caller.
         */
        suspend fun deleteSession(sessionID: String, bikeID: String) {
            try {
                withContext(Dispatchers.IO) {
                    val sessions = loadBKOfflineSessionsJSON(BKOfflineIngester.bkOfflineSessionsFilename)

                    // Every entry with a matching sessionID is dropped, but only the first match
                    // has its readings file deleted.
                    val updatedSessions = sessions?.filter { session -> session.sessionID != sessionID }
                    // The removed session's readings file is deleted along with its entry
                    sessions?.find { it.sessionID == sessionID }?.let { deletingSession ->
                        Timber.d("ACME_LP_PERSIST deleteSession() removing file ${deletingSession.readingsFile}")
                        deleteFileWithFilename(deletingSession.readingsFile)
                    }

                    // If loading failed, for example with a missing or unparsable file, the list
                    // file is overwritten with an empty JSON array.
                    if (updatedSessions == null) {
                        saveBKOfflineSessions(emptyList(), BKOfflineIngester.bkOfflineSessionsFilename)
                    } else {
                        saveBKOfflineSessions(updatedSessions, BKOfflineIngester.bkOfflineSessionsFilename)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Timber.d("ACME_LP_PERSIST: failed to delete session")
            }
        }

        /**
         * Both the default empty deviceUDID and a blank value such as "  " skip filtering. With
         * "A1", only sessions whose deviceUDID equals "A1" are returned. Any exception, including
         * a missing file or bad JSON, yields null. The file is read on the calling thread.
         */
        fun loadBKOfflineSessionsJSON(filename: String, deviceUDID: String = ""): List<BKOfflineSession>? {
            return try {
                Timber.d("ACME_PERSIST: loadLPSessionsJSON()")

                val inputStream: InputStream = LPSessionManager.appContext.openFileInput(filename)
                val bufferedReader = BufferedReader(inputStream.reader())
                val bkOfflineSessionJSON = bufferedReader.use { it.readText() }

                val rawBKOfflineSessions: List<BKOfflineSession> = Json.decodeFromString(bkOfflineSessionJSON)
                if (deviceUDID.isNotBlank()) {
                    rawBKOfflineSessions.filter { session -> session.deviceUDID == deviceUDID }
                } else {
                    rawBKOfflineSessions
                }

            } catch (e: Exception) {
                Timber.d("ACME_PERSIST: Fail: loadLPSessionsJSON(): ${e.message}")

                null
            }
        }

        /**
         * Only IOException and OutOfMemoryError are caught. Other exceptions, such as a decoding
         * error from malformed JSON, propagate to the caller.
         */
        suspend fun loadReadingExtsDataJSON(filename: String): List<BKReadingKTMExtension>? = withContext(Dispatchers.IO) {
            try {
                Timber.d("ACME_PERSIST: loadReadingExtsDataJSON()")

                val inputStream: InputStream = LPSessionManager.appContext.openFileInput(filename)
                val bufferedReader = BufferedReader(inputStream.reader())
                val readingsExtDataJSON = bufferedReader.use { it.readText() }

                Json.decodeFromString<List<BKReadingKTMExtension>>(readingsExtDataJSON)
            } catch (e: IOException) {
                Timber.d("ACME_PERSIST: Fail: loadReadingExtsDataJSON()")

                null
            } catch (e: OutOfMemoryError) {
                // A Toast must be shown on the main thread, so the call switches to Main before
                // returning null.
                withContext(Dispatchers.Main) {
                    Toast.makeText(LPSessionManager.appContext, LPSessionManager.appContext.getString(R.string.failed_to_load_session), Toast.LENGTH_LONG).show()
                }

                null
            }
        }

        /**
         * Follows the same read, decode and failure rules as loadReadingExtsDataJSON, but decodes
         * BKReading items.
         */
        suspend fun loadReadingsDataJSON(filename: String): List<BKReading>? = withContext(Dispatchers.IO) {
            try {
                Timber.d("ACME_PERSIST: loadReadingsDataJSON()")

                val inputStream: InputStream = LPSessionManager.appContext.openFileInput(filename)
                val bufferedReader = BufferedReader(inputStream.reader())
                val readingsDataJSON = bufferedReader.use { it.readText() }

                Json.decodeFromString<List<BKReading>>(readingsDataJSON)
            } catch (e: IOException) {
                Timber.d("ACME_PERSIST: Fail: loadReadingsDataJSON()")

                null
            } catch (e: OutOfMemoryError) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(LPSessionManager.appContext, LPSessionManager.appContext.getString(R.string.failed_to_load_session), Toast.LENGTH_LONG).show()
                }

                null
            }
        }

        /**
         * MODE_PRIVATE truncates any existing file, so the encoded list fully replaces the
         * previous contents. The use block closes the stream even if the write throws. Only
         * IOException is turned into false.
         */
        fun saveBKOfflineSessions(sessions: List<BKOfflineSession>, filename: String): Boolean = try {
            val json = Json.encodeToString(sessions)
            val fileOutputStream: FileOutputStream = LPSessionManager.appContext.openFileOutput(
                filename,
                Context.MODE_PRIVATE
            )
            fileOutputStream.use {
                it.write(json.toByteArray())
            }

            Timber.d("ACME_PERSIST: saveLPSessions() success")

            true
        } catch (e: IOException) {
            Timber.d("ACME_PERSIST: saveLPSessions() failure")

            false
        }

        /**
         * Overwrites the named file with the encoded readings and returns false only on
         * IOException. Encoding errors still propagate.
         */
        fun saveReadingsData(readings: List<BKReading>, filename: String): Boolean {
            return try {
                val json = Json.encodeToString(readings)
                val fileOutputStream: FileOutputStream =
                    LPSessionManager.appContext.openFileOutput(filename, Context.MODE_PRIVATE)

                fileOutputStream.use {
                    it.write(json.toByteArray())
                }

                true
            } catch (e: IOException) {
                false
            }
        }

        /**
         * Follows the same overwrite and failure rules as saveReadingsData, but writes
         * BKReadingKTMExtension items.
         */
        fun saveReadingsExtData(readingsExt: List<BKReadingKTMExtension>, filename: String): Boolean {
            return try {
                val json = Json.encodeToString(readingsExt)
                val fileOutputStream: FileOutputStream =
                    LPSessionManager.appContext.openFileOutput(filename, Context.MODE_PRIVATE)

                fileOutputStream.use {
                    it.write(json.toByteArray())
                }

                true
            } catch (e: IOException) {
                false
            }
        }
    }
}
