/*
 * A file the user picked for a customer service request (shown with its preview).
 */
package com.veldanix.bikeapp.model.customerservice

import android.net.Uri

class CustomerServiceAttachmentImage(
    val bytes: ByteArray,
    val uri: Uri,
    val extension: String?,
    val name: String
) : CustomerServiceAttachment {
    override val data = bytes
    override val previewUri: Uri = uri
    override val type = 1
    override val fileExtension = extension ?: ""
    override val fileName = name
}
