/*
 * Loads a bundled JSON asset once per process into shared state: the version string, a flat list
 * of data points, and the opcode list. Each data point is tagged with the name of its subject.
 * setup must run before opCodes is read, because that property is lateinit and assigned only here.
 * The setup flag makes any later calls no-ops.
 */
package com.veldanix.mobsdk.transport.ble.manager

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veldanix.mobsdk.transport.ble.models.rpc.MyDataPoint
import com.veldanix.mobsdk.transport.ble.models.rpc.MyOpCode
import org.json.JSONObject
import java.io.IOException

object DataManager {
    var setup = false

    lateinit var datatypes: ArrayList<MyOpCode>
    lateinit var opCodes: ArrayList<MyOpCode>
    var dataPoints = ArrayList<MyDataPoint>()

    public var version = ""

    fun setup(context: Context) {
        if (!setup) {
            try {
                // Only IOException is caught; if the asset cannot be opened, nothing is added and
                // setup stays false, so a later call tries again.
                val json = context.assets.open("CUKTCUO_master.json").bufferedReader().use {
                    it.readText()
                }

                val jsonObject = JSONObject(json)
                this.version = jsonObject.getString("version")

                var type = object : TypeToken<ArrayList<MyDataPoint>>() {}.type
                val jsonArray = jsonObject.getJSONArray("subjects")
                dataPoints.clear()
                for (i in 0 until jsonArray.length()) {
                    val subject = jsonArray.get(i) as JSONObject
                    val topics = subject.getJSONArray("datapoints")
                    for (j in 0 until topics.length()) {
                        val dp = Gson().fromJson(topics.get(j).toString(), MyDataPoint::class.java)
                        val subjectName = (jsonArray.get(i) as JSONObject).getString("name")
                        // Copying the subject name onto each point keeps its origin in the
                        // flattened list.
                        dp.subject = subjectName
                        dataPoints.add(dp)
                    }
                }

                type = object : TypeToken<ArrayList<MyOpCode>>() {}.type
                this.opCodes = Gson().fromJson(jsonObject.get("opcodes").toString(), type)

                type = object : TypeToken<ArrayList<MyOpCode>>() {}.type
                // Set last, so any exception thrown earlier leaves the flag false.
                this.setup = true
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
