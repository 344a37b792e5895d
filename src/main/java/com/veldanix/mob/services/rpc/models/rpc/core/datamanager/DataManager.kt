/*
 * Parses a master JSON text once and keeps its contents in process-wide lists: data points
 * gathered from every subject, opcodes, RPC error codes, notifications and the version string.
 * setup must run before any lateinit list is read, or Kotlin throws
 * UninitializedPropertyAccessException. The setup flag turns later calls into no-ops, so the lists
 * are filled only once per process.
 */
package com.veldanix.mob.services.rpc.models.rpc.core.datamanager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object DataManager {
    var dataPoints: ArrayList<MyDataPoint> = ArrayList<MyDataPoint>()
    lateinit var opCodes: ArrayList<OpCode>
    var version: String = ""
    var setup: Boolean = false
    lateinit var datatypes: ArrayList<OpCode>
    lateinit var rpcErrorCodes: ArrayList<RpcErrorCode>
    lateinit var rpcNotifications: ArrayList<RpcNotification>

    fun setup(masterJson: String) {
        // The flag is set only at the very end, after every section has parsed, so a call that
        // throws midway leaves it false.
        if (!setup) {
            val jObject: JSONObject
            try {
                jObject = JSONObject(masterJson)
            } catch (e: JSONException) {
                e.printStackTrace()
                return
            }

            version = jObject.getString("version");

            val typeDatatap: Type = object : TypeToken<ArrayList<MyDataPoint>>() {}.type
            val arrSubject: JSONArray = jObject.getJSONArray("subjects")
            dataPoints.clear()

            if (arrSubject.length() > 0) {
                // Data points from all subjects are flattened into one list in subject order; two
                // subjects with three data points each give six entries.
                for (j in 0 until arrSubject.length()) {
                    val subjectObject: JSONObject = arrSubject.get(j) as JSONObject
                    val arrDatapoints = subjectObject.getJSONArray("datapoints")
                    if (arrDatapoints.length() > 0) {
                        for (i in 0 until arrDatapoints.length()) {
                            val dp = Gson().fromJson(
                                arrDatapoints.get(i).toString(),
                                MyDataPoint::class.java
                            )

                            // Each data point is tagged with the name of the subject it was listed
                            // under, since the flattened list keeps no other link to its subject.
                            dp.subject = (arrSubject.get(j) as JSONObject).getString("name")
                            dataPoints.add(dp)
                        }
                    }
                }
            }

            val typeOpcode: Type = object : TypeToken<ArrayList<OpCode>>() {}.type
            opCodes = Gson().fromJson(jObject.get("opcodes").toString(), typeOpcode)

            val typeDatatype: Type = object : TypeToken<ArrayList<OpCode>>() {}.type

            val typeRpcErrorCode: Type = object : TypeToken<ArrayList<RpcErrorCode>>() {}.type
            rpcErrorCodes =
                Gson().fromJson(jObject.getJSONArray("RPCErrorCodes").toString(), typeRpcErrorCode)


            val typeRpcNotification: Type = object : TypeToken<ArrayList<RpcNotification>>() {}.type
            // The notifications JSON is flattened as text: every "[[" and "]]" becomes a single
            // bracket, so a wrapping array such as [[x,y]] is read as the flat list [x,y].
            rpcNotifications = Gson().fromJson(
                jObject.getJSONArray("notifications").toString()
                    .replace("[[", "[").replace("]]", "]"), typeRpcNotification
            )



            // Reached only when every getter and Gson call above has succeeded.
            setup = true
        }
    }

}
