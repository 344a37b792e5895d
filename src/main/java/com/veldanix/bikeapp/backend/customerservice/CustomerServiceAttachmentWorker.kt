/*
 * Uploads the files a user attached to a customer service ticket. CustomerServiceViewModel writes
 * them to resourcePath and passes ticketId, attachmentCounter and per index attachmentFileName_i /
 * attachmentFileExtension_i.
 */
package com.veldanix.bikeapp.backend.customerservice

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.File

class CustomerServiceAttachmentWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result =
        uploadAll(inputData, "attachmentCounter", "attachmentFileName_")
}

/** Uploads every file named in the input (counterKey, nameKey + i, attachmentFileExtension_i); retry if one fails. */
internal fun uploadAll(input: Data, counterKey: String, nameKey: String): ListenableWorker.Result {
    val ticketId = input.getString("ticketId") ?: return ListenableWorker.Result.failure()
    val dir = File(input.getString("resourcePath") ?: return ListenableWorker.Result.failure())
    for (i in 0 until input.getInt(counterKey, 0)) {
        val name = "${input.getString("$nameKey$i")}.${input.getString("attachmentFileExtension_$i")}"
        val file = File(dir, name)
        if (!file.exists()) continue
        if (!ServiceNowRequest.uploadAttachment(ticketId, name, file.readBytes())) return ListenableWorker.Result.retry()
        file.delete()
    }
    return ListenableWorker.Result.success()
}
