/*
 * One item of a customer service request's attachment list: type 0 is the "add" tile, -1 a log
 * file, other types a picked file; data is what gets uploaded.
 */
package com.veldanix.bikeapp.model.customerservice

import android.net.Uri

interface CustomerServiceAttachment {
    val data: ByteArray?
    val previewUri: Uri?
    val type: Int
    val fileExtension: String
    val fileName: String
}
