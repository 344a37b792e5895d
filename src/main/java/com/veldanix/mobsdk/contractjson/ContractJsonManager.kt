/*
 * Loads the contract description from a bundled JSON asset once and keeps the parsed result in
 * contractJson for the rest of the process. It also maps the contract's data type names to their
 * byte lengths.
 */
package com.veldanix.mobsdk.contractjson

import android.content.Context
import java.io.IOException

object ContractJsonManager {

    var contractJson: ContractJson? = null
    /**
     * Set only after a successful parse, so a failed read leaves setup free to try again.
     */
    private var isSetup = false

    const val INT8_LENGTH = 1
    const val INT16_LENGTH = 2
    const val DEFAULT_VALUE_LENGTH = 2
    const val INT32_LENGTH = 4
    const val INT64_LENGTH = 8

    /**
     * Any type not listed, such as an unknown or 16-bit name, falls back to 2 bytes.
     */
    fun getLengthForDataType(dataType: String): Int {
        return when (dataType) {
            "T_INT8" -> INT8_LENGTH
            "T_UINT8" -> INT8_LENGTH
            "T_CHAR" -> INT8_LENGTH
            "T_INT32" -> INT32_LENGTH
            "T_UINT32" -> INT32_LENGTH
            "T_FLOAT" -> INT32_LENGTH
            "T_INT64" -> INT64_LENGTH
            "T_UINT64" -> INT64_LENGTH
            "T_DOUBLE" -> INT64_LENGTH
            else -> DEFAULT_VALUE_LENGTH
        }
    }

    fun setup(context: Context) {
        if (isSetup) {
            return
        }
        val contractJsonString: String = try
        {
            context.assets.open("CUKT_bCCU.json").bufferedReader().use { it.readText() }
        }
        catch (ex: IOException)
        {
            ex.printStackTrace()
            // Leaves contractJson unchanged, which is still null if setup never succeeded.
            return
        }
        contractJson = ContractJsonParser.parse(contractJsonString)
        isSetup = true
    }
}
