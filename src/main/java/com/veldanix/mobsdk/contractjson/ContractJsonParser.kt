/*
 * Checks the text with JSONObject, which throws on malformed input, then maps its re-serialized
 * form onto ContractJson with Gson.
 */
package com.veldanix.mobsdk.contractjson

import com.google.gson.Gson
import org.json.JSONObject

object ContractJsonParser {
    fun parse(contractMasterJson: String): ContractJson {
        val contractJson = JSONObject(contractMasterJson)
        return Gson().fromJson(contractJson.toString(), ContractJson::class.java)
    }
}
