/*
 * Writes support logs to rotating files in a supportlogs folder under the repository's base
 * directory. Lines from log are batched and appended to the newest file. Each batch publishes that
 * file's size, and reaching the limit deletes all but the newest files. A full file also makes the
 * next batch start a new file with a device header.
 */
package com.veldanix.bikeapp.platform.impl

import android.annotation.SuppressLint
import android.os.Build
import com.veldanix.bikeapp.AppComponent
import com.veldanix.bikeapp.platform.LogFileSink
import com.veldanix.bikeapp.repo.AppRepository
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Buffers log lines into rotating files under `supportlogs/log_<ts>.txt` in the
 * repository's base directory and lists the written log files.
 */
@SuppressLint("CheckResult")
class SupportLogWriter(
    override var filesRepository: AppRepository,
) : LogFileSink {

    /**
     * Producer side for log; the subscriber set up in init drains it.
     */
    private val logLines: PublishSubject<String> = PublishSubject.create()

    private val fileSizeSubject = BehaviorSubject.create<Long>()

    init {
        // Emits a batch after 90 seconds or 30 lines, whichever comes first; empty batches still
        // resolve a file and publish its size.
        logLines
            .observeOn(Schedulers.computation())
            .buffer(BUFFER_TIMESPAN_SECONDS, TimeUnit.SECONDS, BUFFER_SIZE)
            .subscribeOn(Schedulers.io())
            .subscribe { lines ->
                try {
                    val logFile = resolveLogFile()
                    // Opens in append mode so earlier batches and the header are kept.
                    FileWriter(logFile, true).use { writer ->
                        lines.forEach(writer::append)
                        writer.flush()
                    }
                    fileSizeSubject.onNext(logFile.length())
                } catch (e: IOException) {
                    // The batch is dropped; later batches are still written.
                }
            }

        // Only sizes of at least 10,000,000 bytes reach the pruning step.
        fileSizeSubject
            .subscribeOn(Schedulers.io())
            .filter(LogSizeLimitCheck)
            .subscribe { deleteOldestLogs() }
    }

    /**
     * Sorts newest first and deletes everything after the first two, e.g. five files leave the two
     * most recent.
     */
    private fun deleteOldestLogs() {
        logDirectory().listFiles()
            ?.sortedWith(LogFileAgeComparator())
            ?.drop(KEPT_LOG_FILES)
            ?.forEach { it.delete() }
    }

    /**
     * Opens without append, so the header is always the start of the file.
     */
    private fun writeLogHeader(file: File) {
        val deviceInfo = StringBuilder().apply {
            appendLine("${Build.MODEL} Android ${Build.VERSION.RELEASE}")
            appendLine("${getAppName()} 4.0.1.2026052806-release")
            append("FirebaseUserId: ${AppComponent.component().getUserId()}")
        }
        val message = "\n==========================================\n$deviceInfo\n==========================================\n"
        FileWriter(file, false).use { writer ->
            writer.write(message)
            writer.flush()
        }
    }

    private fun createLogFile(): File {
        val dateString = LOGFILE_TIME_FORMAT.format(Date())
        val file = File(logDirectory(), "log_$dateString.txt")
        writeLogHeader(file)
        return file
    }

    /**
     * Returns null when the directory is empty or cannot be listed, which makes resolveLogFile
     * start a new file.
     */
    private fun findNewestLogFile(): File? {
        val files = logDirectory().listFiles()
        return files?.maxByOrNull { it.lastModified() }
    }

    private fun getAppName(): String = "KTMconnect"

    /**
     * A full file triggers pruning before the new file exists, so afterwards at most three files
     * remain.
     */
    private fun resolveLogFile(): File {
        val currentLogFile = findNewestLogFile()
        return when {
            currentLogFile == null -> createLogFile()
            currentLogFile.length() >= MAX_LOG_FILE_BYTES -> {
                deleteOldestLogs()
                createLogFile()
            }
            else -> currentLogFile
        }
    }

    private fun logDirectory(): File {
        val baseDir = filesRepository.getFilesDir()
        // mkdirs runs on every call so the folder exists before listing or writing.
        return File(baseDir, LOG_DIR_NAME).apply { mkdirs() }
    }

    override fun log(message: String) {
        val dateString = synchronized(LOG_TIME_FORMAT) { LOG_TIME_FORMAT.format(Date()) }
        // Each line gets a millisecond timestamp and a CRLF ending, because batches are appended
        // without separators.
        logLines.onNext("$dateString $message\r\n")
    }

    /**
     * Directories are filtered out; null if the folder cannot be listed.
     */
    override fun listLogFiles(): Array<File>? =
        logDirectory().listFiles { f -> f.isFile }

    private object LogSizeLimitCheck : (Long) -> Boolean {
        override fun invoke(size: Long): Boolean = size >= MAX_LOG_FILE_BYTES
    }

    // Newest files first, so dropping the first entries keeps the most recent logs.
    private class LogFileAgeComparator : Comparator<File> {
        override fun compare(left: File, right: File): Int =
            right.lastModified().compareTo(left.lastModified())
    }

    companion object {
        const val LOG_DIR_NAME = "/supportlogs"
        const val BUFFER_TIMESPAN_SECONDS = 90L
        const val BUFFER_SIZE = 30
        const val KEPT_LOG_FILES = 2
        const val MAX_LOG_FILE_BYTES: Long = 10_000_000L

        val LOG_TIME_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.GERMAN)
        val LOGFILE_TIME_FORMAT = SimpleDateFormat("yyyy-MM-dd__HH-mm-ss", Locale.GERMAN)
    }
}
