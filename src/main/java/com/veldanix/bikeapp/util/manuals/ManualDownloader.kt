/*
 * Fetches a file over HTTP and saves it in a local directory, reporting progress as a whole-number
 * percentage. download makes sure the target directory exists. It then builds an OkHttp client
 * whose network interceptor swaps each response body for a ProgressResponseBody. As that body is
 * read, its forwarding source passes the running byte total to the listener built in download,
 * which logs it and forwards a percentage to the caller. The blocking call and the file write run
 * on the injected dispatcher, and every failure path ends as a false result.
 */
package com.veldanix.bikeapp.util.manuals

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import okio.Source
import timber.log.Timber

/** Downloads the participant's owner's manual */
class ManualDownloader(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val fileManager: ManualFiles = ManualFiles
) {

    /**
     * Downloads the PDF into the dedicated folder
     *
     * @param url The URL of the PDF to download
     * @param destinationPath The pathname to save the file in
     * @param fileName The name the PDF file gets when it is saved locally
     * @param downloadProgress - a callback argument that indicates the download progress as a
     * percentage
     */
    suspend fun download(url: String, destinationPath: String, fileName: String, downloadProgress: (Int) -> Unit = {}): Boolean {
        // Returns true only when the server answered with a success status and the whole body was
        // written to the file; an error status, an IOException or any other exception all yield
        // false.
        return try {
            // Make sure the directory exists
            if (!fileManager.isDirectory(destinationPath)) {
                fileManager.ensureDirectory(destinationPath)
            }
            val request = Request.Builder().url(url).build()
            // The listener keeps its own firstUpdate flag, so the content length is logged once
            // per download call, on the first read that is not the end of the stream.
            val progressListener = object: ProgressListener {
                var firstUpdate = true
                override fun onProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
                    if (done) {
                        Timber.tag(LOG_TAG).d("$fileName download - completed")
                    } else {
                        if (firstUpdate) {
                            firstUpdate = false
                            if (contentLength == -1L) {
                                Timber.tag(LOG_TAG).d("$fileName download - content-length: unknown")
                            } else {
                                Timber.tag(LOG_TAG).d("$fileName download - content-length: $contentLength")
                            }
                        }
                        // OkHttp reports -1 when the body length is unknown; then no percentage
                        // can be computed and downloadProgress is never called for this download.
                        if (contentLength != -1L) {
                            // Multiplying before dividing keeps whole-percent precision in Long
                            // arithmetic: 512000 of 2048000 bytes gives 51200000 / 2048000 = 25,
                            // whereas dividing first would give 0 until the very end.
                            val progressValue = (100 * bytesRead / contentLength).toInt()
                            downloadProgress(progressValue)
                            Timber.tag(LOG_TAG).d("$fileName download - ${progressValue}% done,  -  $url")
                        }
                    }
                }
            }
            // A new client is built for each call so that its interceptor reports to this call's
            // listener; the 60-second read timeout limits the wait between reads, not the whole
            // transfer.
            val okClient = OkHttpClient.Builder()
                .addNetworkInterceptor(ProgressInterceptor(progressListener))
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS) //Increase the timeout to 60 seconds
                .build()

            // execute blocks the calling thread, so the request and the file write run on the
            // injected dispatcher, Dispatchers.IO by default.
            withContext(dispatcher) {
                try {
                    val response = okClient.newCall(request).execute()
                    //Ensure the response and body are closed to prevent resource leaks
                    response.use {
                        if (it.isSuccessful) {
                            // bytes reads the entire body into memory through the wrapped source,
                            // so every progress callback fires during this call, before anything
                            // is written to disk.
                            val bytes = it.body?.bytes()
                            // An existing file with the same name in destinationPath is
                            // overwritten.
                            val pdfFile = File(destinationPath, fileName)
                            FileOutputStream(pdfFile).use { stream ->
                                stream.write(bytes!!)
                            }
                            return@use true
                        } else {
                            // A status outside the success range writes no file and reports
                            // failure.
                            return@use false
                        }
                    }
                } catch (e: IOException) {
                    Timber.tag(LOG_TAG).e("$fileName Pdf download failed: ${e.message}")
                    return@withContext false
                }
            }
        } catch (e: Exception) {
            // Catches anything else, such as a malformed URL rejected by Request.Builder or a
            // failure creating the directory, so callers only ever see false.
            Timber.tag(LOG_TAG).e("$fileName download - unexpected crash when trying to download the user's manual: $e")
            false
        }
    }

    /**
     * Wraps a response body so that every read of its content reports the running byte total to
     * the listener; content type and length pass through unchanged.
     */
    private class ProgressResponseBody(
        private val responseBody: ResponseBody,
        private val progressListener: ProgressListener
    ) : ResponseBody() {
        private var bufferedSource: BufferedSource? = null

        /**
         * The buffered source is created once and then reused, so repeated calls share one stream
         * and one running total instead of restarting the count.
         */
        override fun source(): BufferedSource {
            if (bufferedSource == null) {
                bufferedSource = source(responseBody.source()).buffer()
            }
            return bufferedSource!!
        }

        private fun source(source: Source): Source {
            return object : ForwardingSource(source) {
                var totalBytesRead = 0L

                @Throws(IOException::class)
                override fun read(sink: Buffer, byteCount: Long): Long {
                    val bytesRead = super.read(sink, byteCount)
                    // read returns -1 at the end of the stream. That value is not added to the
                    // total, and it is the only case where done is true, so the final callback
                    // carries the full byte count.
                    totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                    val done = bytesRead == -1L
                    progressListener.onProgress(totalBytesRead, responseBody.contentLength(), done)
                    return bytesRead
                }
            }
        }

        override fun contentType(): MediaType? {
            return responseBody.contentType()
        }

        override fun contentLength(): Long {
            return responseBody.contentLength()
        }
    }

    /**
     * Network interceptor that keeps the status and headers of each response but replaces its body
     * with the progress-reporting wrapper.
     */
    private class ProgressInterceptor(private val progressListener: ProgressListener) :
        Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {

            val req = chain.request()
            val response = chain.proceed(req)
            val builder = response.newBuilder()
            builder.body(ProgressResponseBody(response.body!!, progressListener))
            return builder.build()
        }
    }

    companion object {
        /**
         * Shared tag for every log line this class writes.
         */
        const val LOG_TAG = "[ProgressListener]"
    }
}
