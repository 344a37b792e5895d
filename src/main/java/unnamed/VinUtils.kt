/*
 * The bCCU's VIN characteristic: writing the request value asks for the VIN, and the answer
 * notification carries it as ASCII after a one-byte length.
 */
package unnamed

object VinUtils {
    /** Request code 0x01 ("send VIN"). */
    val vinRequestCharacteristicValue: ByteArray = byteArrayOf(0x01)

    fun parseVin(value: ByteArray): String {
        if (value.isEmpty()) return ""
        val length = value[0].toInt() and 0xFF
        val end = minOf(value.size, 1 + length)
        return String(value.copyOfRange(1, end), Charsets.US_ASCII).trim()
    }
}
