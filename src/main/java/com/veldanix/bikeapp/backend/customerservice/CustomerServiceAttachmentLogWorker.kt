/*
 * Uploads the app and bike log files of a customer service ticket (logCounter, logFileName_i,
 * attachmentFileExtension_i), written to resourcePath by CustomerServiceViewModel.
 */
package com.veldanix.bikeapp.backend.customerservice

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class CustomerServiceAttachmentLogWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result = uploadAll(inputData, "logCounter", "logFileName_")
}
