/*
 * Collects timestamped log lines from any caller into one stream and writes them to text files in
 * a log folder under the repository's base directory. log() only pushes a line into a subject. A
 * background subscription groups the lines into batches, appends each batch to the newest file and
 * then publishes that file's size. A second subscription watches that size and prunes old files
 * once it reaches the limit. getCurrentLogFile() starts a fresh file, headed by device and app
 * details, whenever the newest one is full.
 */
package com.veldanix.bikeapp.platform.impl

import android.annotation.SuppressLint
import android.os.Build
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.platform.SupportLogger
import com.veldanix.bikeapp.repo.FilesRepository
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
 *  Strategy
 *
 *  1. Consolidate log lines from different sources to single source.
 *      Write out log lines in small batches (flush or within delay)
 */
@SuppressLint("CheckResult")
class FileLogger(filesRepository: FilesRepository) : SupportLogger {
    override var repository: FilesRepository = filesRepository

    private val lineSubject = PublishSubject.create<String>()
    private val sizeSubject = BehaviorSubject.create<Long>()

    /**
     * Each line gets a millisecond timestamp and a CRLF ending. Nothing touches the disk here, so
     * the call returns at once and the line waits for the next batch.
     */
    override fun log(message: String) {
        val currentDateAndTime = synchronized(sdfLog) { sdfLog.format(Date()) }
        lineSubject.onNext("$currentDateAndTime $message\r\n")
    }

    init {

        // buffer serves like a list of lines in this routine -- it's flushed to the file at an interval
        lineSubject
            .observeOn(Schedulers.computation())
            .buffer(flushIntervalSeconds, TimeUnit.SECONDS, flushBatchSize)
            .subscribeOn(Schedulers.io())
            .subscribe { buffer: List<String> ->
              try {
                val file = getCurrentLogFile()
                // The file is opened in append mode for every batch and closed by use, so no
                // handle is held between batches. A batch with no lines, emitted when the interval
                // passes quietly, still resolves the current file and republishes its size.
                val writer = FileWriter(file, true)
                writer.use { w ->
                    for (line in buffer) {
                        w.append(line)
                    }
                    w.flush()
                }
                // Size is measured after the write. For example, a file at 9,999,900 bytes that
                // gains 200 bytes reports 10,000,100, which passes the filter below and prunes old
                // files.
                sizeSubject.onNext(file.length())
              } catch (e: IOException) {
                // The batch is dropped and the next batch is tried again.
              }
            }

        sizeSubject
            .subscribeOn(Schedulers.io())
            .filter { currentLength -> currentLength >= maxLogFileBytes }
            .subscribe { deleteOldLogs() }
    }

    /**
     * @return returns the array of log files
     */
    override fun getLogFiles(): Array<File>? {
        return getLogDir().listFiles {
            it.isFile
        }
    }

    private object ByLastModified : Comparator<File> {
        override fun compare(a: File, b: File): Int =
            b.lastModified().compareTo(a.lastModified())
    }

    private fun deleteOldLogs() {
        val logFiles = getLogDir().listFiles()
        if (logFiles != null) {
            // ByLastModified sorts newest first, so with files A (newest), B and C, drop(2)
            // deletes only C. With two or fewer files nothing is deleted.
            logFiles.sortedWith(ByLastModified).drop(keptLogFiles).forEach {
                it.delete()
            }
        }
    }

    private fun writeHeader(file: File) {
        val appId = getAppName()
        val deviceName = Build.MODEL
        val firebaseUserId = AppContainer.getInstance().getUserId()
        val osVersion = Build.VERSION.RELEASE
        val headerFooter = "" +
                "\n==========================================\n" +
                "$deviceName Android $osVersion\n" +
                "$appId 3.6.6.2025100301-release\n" +
                "FirebaseUserId: $firebaseUserId\n" +
                "==========================================\n"
        // Append is off, so the file is created or truncated and holds only the header. Log lines
        // are added later through the append writer.
        val writer = FileWriter(file, false)
        writer.use { w ->
            w.write(headerFooter)
            w.flush()
        }
    }

    private fun createLogFile(): File {
        val currentDateAndTime = sdfFile.format(Date())
        val fileName = "log_$currentDateAndTime.txt"
        val logFile = File(getLogDir(), fileName)
        writeHeader(logFile)
        return logFile
    }

    private fun findNewestLogFile(): File? {
        return getLogDir().listFiles()?.let { files ->
            val viewFileTimeComparator = Comparator<File> { a, b -> a.lastModified().compareTo(b.lastModified()) }
            // The comparator is ascending, so the maximum is the most recently modified file. The
            // result is null when the folder is empty or cannot be listed, and getCurrentLogFile
            // then creates the first file.
            files.maxWithOrNull(viewFileTimeComparator)
        }
    }

    private fun getAppName(): String {
        return "BikeCompanion"
    }

    private fun getCurrentLogFile(): File {
        val newestLogFile = findNewestLogFile() ?: return createLogFile()

        // A full newest file triggers pruning before the new file exists. The two newest old files
        // are kept, and the new file makes a third.
        return if (newestLogFile.length() >= maxLogFileBytes) {
            deleteOldLogs()
            createLogFile()
        } else {
            newestLogFile
        }
    }

    private fun getLogDir(): File {
        val file = File(repository.getFilesDir(), logDirName)
        file.mkdirs()
        return file
    }

    companion object {
        val sdfFile = SimpleDateFormat("yyyy-MM-dd__HH-mm-ss", Locale.GERMAN)
        val sdfLog = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.GERMAN)

        const val maxLogFileBytes = 10_000_000L
        const val logDirName = "/supportlogs"
        const val flushIntervalSeconds = 90L
        const val flushBatchSize = 30 // buffer must have this many lines or time must elapse before batch is written
        const val keptLogFiles = 2
    }
}
