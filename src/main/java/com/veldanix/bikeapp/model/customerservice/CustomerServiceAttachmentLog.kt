/*
 * Wraps raw log bytes as a text attachment with type -1, no preview, and the caller's file name.
 */
package com.veldanix.bikeapp.model.customerservice

class CustomerServiceAttachmentLog(val bytes: ByteArray, val filename: String) : CustomerServiceAttachment {
    override val data = bytes
    override val fileExtension = "txt"
    override val previewUri: Nothing? = null
    override val type = -1
    override val fileName = filename
}
