/*
 * Holds one notification: its notify code, length and message triples, printed as a header line
 * followed by one line per triple.
 */
package com.veldanix.mobsdk.prpc

data class PRpcNotification(
    val notifyCode: Short,
    val length: Byte,
    val stuffing: Byte = 0,
    val triples: List<IPRpcNotificationMessage>
) {
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("NotifyCode: $notifyCode, length $length\n")
        // Each triple gets its own toString and a trailing newline, so the text always ends with a
        // newline.
        triples.forEach { message ->
            sb.append(message.toString())
            sb.append("\n")
        }
        return sb.toString()
    }
}
