/*
 * Attachment that carries no data, preview, name or extension, with type 0.
 */
package com.veldanix.bikeapp.model.customerservice

class CustomerServiceAttachmentAdd : CustomerServiceAttachment {
    override val data: Nothing? = null
    override val previewUri: Nothing? = null
    override val type: Int = 0
    override val fileExtension: String = ""
    override val fileName: String = ""
}
