/*
 * Parses binary ride log files into rows of position, motion and engine readings, then hands the
 * rows to the offline ingester and returns a sync ID with a status. decodeBCLFiles drives
 * everything. For each file it reads a header version, loads the matching JSON schema through
 * loadSchema, and walks length-prefixed packets of ID-tagged fields, decoding the wanted ones with
 * decodeField and decodeFieldType. Fields collect in a map until a timestamp, position,
 * acceleration and speed are all present. Then missing or invalid engine values are carried
 * forward from the previous row, short time gaps are filled with blended rows, and paired rows are
 * appended to readings and readingsExt. After all files, a length and throttle check decides
 * whether the rows are passed on.
 */
package com.zenribex.ktmsync.classes

import com.zenribex.litpromx.modules.lpmain.autolap.BKBinUtils
import com.zenribex.litpromx.modules.lpmain.autolap.BKOfflineIngester
import com.zenribex.litpromx.modules.lpmain.models.BKReading
import com.zenribex.litpromx.modules.lpmain.models.BKReadingKTMExtension
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.LPFrameworkUtils
import com.zenribex.litpromx.modules.lpmain.util.SyncUtils
import com.zenribex.litpromx.modules.lpmain.util.advanced
import com.zenribex.litpromx.modules.lpmain.util.readDoubleValue
import com.zenribex.litpromx.modules.lpmain.util.readFloatValue
import com.zenribex.litpromx.modules.lpmain.util.readUInt16Value
import com.zenribex.litpromx.modules.lpmain.util.readUInt32Value
import com.zenribex.litpromx.modules.lpmain.util.readUInt64Value
import com.zenribex.litpromx.modules.lpmain.util.readUInt8Value

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale

import kotlin.math.sqrt

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import timber.log.Timber

class CUODecoder {

    /**
     * Outcome returned alongside the sync ID; every value except Good is returned with a null ID.
     */
    enum class SyncDataStatus(val description: String) {
        UnsupportedMasterJson("Unsupported master JSON format."),
        TooMuchData("No sync ID will be generated, data exceeds 400MB."),
        TooShortNoThrottle("No sync ID will be generated, unusable data (less than 180-seconds of ride time and less than 10% throttle)."),
        Good("Sync ID will be generated, more than 3 minutes of ride time OR 10% throttle exceeded.")
    }

    /**
     * Output rows, filled by decodeBCLFiles and passed to the ingester. Index i here pairs with
     * index i in readingsExt because both are always appended together. Nothing in this class
     * clears them, so a second decodeBCLFiles call on the same instance adds to the earlier rows.
     */
    var readings : MutableList<BKReading> = mutableListOf()
    var readingsExt = mutableListOf<BKReadingKTMExtension>()

    /**
     * Reads field["size"] consecutive elements of the field's type and maps them to the row keys
     * the caller expects. The type's size is used only by decodeFieldType to skip unknown types.
     * The buffer advances past the whole field even when only the first element is kept.
     */
    private fun decodeField(byteBuffer: ByteBuffer, field: JsonObject, type: Map<String, JsonElement>): Map<String, Any> {
        val data = mutableListOf<Any>()
        for (i in 0 until field["size"]!!.jsonPrimitive.int) {
            data.add(
                decodeFieldType(
                    byteBuffer,
                    field["type"]!!.jsonPrimitive.content,
                    type["size"]!!.jsonPrimitive.int
                )
            )
        }

        val fieldName = field["name"]!!.jsonPrimitive.content
        // The keys chosen here are the ones decodeBCLFiles later checks, fills and casts, so
        // renaming one means changing those lookups too.
        return when (fieldName) {
            "Position" -> mapOf(
                "lat" to data[0],
                "lon" to data[1],
                "ele" to (data[0] as Double) * 3.28084 // to feet
            )
            "speed" -> mapOf(
                "speed" to data[0]
            )
            "acceleration" -> {
                val ax = data[0] as Float
                val ay = data[1] as Float
                val az = data[2] as Float
                // Magnitude of the three axes, e.g. ax 3, ay 4, az 0 gives amag 5; it becomes the
                // acceleration value of each BKReading.
                val amag = sqrt(ax * ax + ay * ay + az * az)
                mapOf(
                    "ax" to data[0],
                    "ay" to data[1],
                    "az" to data[2],
                    "amag" to amag
                )
            }
            "engineSpeed" -> mapOf(
                "NE" to data[0]
            )
            "throttlePosition" -> mapOf(
                "THM" to data[0]
            )
            "gearPosition" -> mapOf(
                "GEARP" to data[0]
            )
            "waterTemperature" -> mapOf(
                "TW" to data[0]
            )
            "heartRate" -> mapOf(
                "BPM" to data[0]
            )
            "UTCTime" -> {
                // Stored as Long because the gap logic subtracts timestamps and casts them as
                // Long; later code treats the value as milliseconds, dividing by 1000.0 to get
                // seconds.
                val ts = (data[0] as ULong).toLong()
                mapOf(
                    "ts" to ts
                )
            }
            "ECU_LOG_TRCMODE" -> mapOf(
                "TCON" to data[0]
            )
            "ECU_LOG_MAPSWMODE" -> mapOf(
                "MAP2ON" to data[0]
            )
            "ECU_QUICKSHIFTER_LED" -> mapOf(
                "QSON" to data[0]
            )
            else -> mapOf(
                fieldName to data[0]
            )
        }
    }

    /**
     * Reads one element of a T_ type from the little-endian buffer and returns it as UByte,
     * UShort, UInt, ULong, Float or Double. Any other type name skips size bytes and returns the
     * Int 0, so callers that cast the result must only meet known types.
     */
    private fun decodeFieldType(byteBuffer: ByteBuffer, fieldType: String, size: Int): Any {
        var data : Any = 0
        when (fieldType) {
            "T_UINT8" -> {
                data = readUInt8Value(byteBuffer).toUByte()
            }
            "T_UINT16" -> {
                data = readUInt16Value(byteBuffer).toUShort()
            }
            "T_UINT32" -> {
                data = readUInt32Value(byteBuffer).toUInt()
            }
            "T_UINT64" -> {
                data = readUInt64Value(byteBuffer).toULong()
            }
            "T_FLOAT" -> {
                data = readFloatValue(byteBuffer)
            }
            "T_DOUBLE" -> {
                data = readDoubleValue(byteBuffer)
            }
            else -> byteBuffer.advanced(size)
        }
        return data
    }

    /**
     * Loads the JSON schema asset named after the file's header version and indexes it for packet
     * parsing. A missing top-level key or any exception yields a Schema whose version is "none",
     * which the caller's version comparison turns into UnsupportedMasterJson.
     */
    private fun loadSchema(bclVersion: String): Schema {
        try {
            val masterJSONasset = LPSessionManager.appContext.assets.open("CUKTCUO_masterv${bclVersion}.json")
            val jsonString = masterJSONasset.readBytes().toString(Charsets.UTF_8)
            val json = Json.decodeFromString<JsonObject>(jsonString)
            val version = json["version"]?.jsonPrimitive?.contentOrNull
            val datatypes = json["datatypes"]?.jsonArray?.map { it.jsonObject.toMap() }
            val subjects = json["subjects"]?.jsonArray?.map { it.jsonObject.toMap() }
            if (version == null || datatypes == null || subjects == null) {
                masterJSONasset.close()
                return Schema("none", listOf(), listOf(), mapOf(), mapOf())
            }

            Timber.d("KTMCCU:: MASTER JSON Version: $version")

            // Keyed as "ID" plus the numeric id so a lookup can be built straight from the 16-bit
            // code read in each packet; a later datapoint with the same id replaces an earlier
            // one.
            val codeIDs = mutableMapOf<String, JsonElement>()
            for (subject in subjects) {
                val dataPoints = subject["datapoints"]!!.jsonArray
                for (dataField in dataPoints) {
                    val dataFieldID = dataField.jsonObject["id"]!!.jsonPrimitive.int
                    val dataFieldName = "ID$dataFieldID"
                    codeIDs += dataFieldName to dataField
                }
            }

            // Type descriptors keyed by datatype name, matched against each datapoint's "type"
            // value.
            val types = mutableMapOf<String, Map<String, JsonElement>>()
            for (datatype in datatypes) {
                val datatypeName = datatype["datatype"]!!.jsonPrimitive.content
                types += datatypeName to datatype
            }

            return Schema(version, datatypes, subjects, codeIDs, types)
        }
        catch (e: Exception) {
            e.printStackTrace()
            Timber.d("NZN_CUO: loadSchema() handle error")
        }
        return Schema("none", listOf(), listOf(), mapOf(), mapOf())
    }

    /**
     * Reads a 16-bit major and an 8-bit minor and pads the minor to two digits. For example, major
     * 2 and minor 5 give "2.05", which must equal the asset's version string.
     */
    private fun readVersionString(byteBuffer: ByteBuffer): String {
        val major = readUInt16Value(byteBuffer)
        val minor = readUInt8Value(byteBuffer)
        return "${major.toUShort()}.${String.format(Locale.US, "%02d", minor.toInt())}"
    }

    /**
     * Decodes all files in order, judges whether there is enough data, and passes the rows to
     * BKOfflineIngester. previousReading carries over between files, so the first row of a file is
     * gap-checked against the last row of the previous file. A schema mismatch on a later file
     * returns while rows from earlier files stay in readings.
     */
    @Suppress("NAME_SHADOWING")
    suspend fun decodeBCLFiles(ktmCustomerID: String, deviceIEEE: String, bclFiles: List<ByteArray>, ingest: Boolean = true) : Pair<String?, SyncDataStatus> { //also set LPSessionManager.selectedDeviceUDID

        val customerEmail = LPFrameworkUtils.ktmCustomerEmailFromCustomerID(ktmCustomerID)
        val deviceUDID = LPFrameworkUtils.deviceUDIDFromKTMCustomerEmail(customerEmail, deviceIEEE)
        // Set before any checks, so it changes even when the call later returns without data.
        LPSessionManager.selectedDeviceUDID = deviceUDID

        // The size limit is checked on the raw byte total before any decoding: 399 × 1024 × 1024 =
        // 418,381,824 bytes or more returns TooMuchData.
        val bclTotalBytes = bclFiles.sumBy { it.size }
        if (bclTotalBytes >= 399 * 1024 * 1024) {
            Timber.d("KTMCCU:: BCLs are ${bclTotalBytes} of ${399 * 1024 * 1024} bytes max.")
            return Pair(null, SyncDataStatus.TooMuchData)
        }

        var syncID: String? = null

        // Only fields named here are decoded; all others are skipped by their byte count. "gyro"
        // has no branch of its own in decodeField, so it is stored under its own name with only
        // its first element kept.
        val requiredFields = listOf("UTCTime", "Position",
            "speed",
            "acceleration",
            "gyro",
            "engineSpeed", "throttlePosition", "gearPosition",
            "waterTemperature", "heartRate",
            "ECU_LOG_TRCMODE",
            "ECU_LOG_MAPSWMODE",
            "ECU_QUICKSHIFTER_LED")

        // Row keys that must exist before a row is built; when absent, each is taken from the
        // previous row or defaults to 0 (2 for TCON).
        val forwardFillFields = listOf("TCON", "MAP2ON", "QSON", "TW", "GEARP", "THM", "NE", "BPM")
        var ecuGearPosErrors = 0 // ECU can sometimes return 0xff as gear position
        var ecuGearPosSyncErrors = 0
        var gnssAndTimestampSyncErrors = 0

        // Last built row, shared across packets and files. It is empty until the first row is
        // built, which is why the fallbacks below use ?: defaults.
        var previousReading = mutableMapOf<String, Any>()
        // Highest THM in any built row, used with the row count in the final usability check.
        var maxThrottle = 0f

        for (bclFile in bclFiles) {
            // A read-only little-endian view, so every read helper consumes bytes in order. The
            // file layout is a 2-byte skip, then the version, then packets until the end.
            val byteBuffer = ByteBuffer.wrap(bclFile).asReadOnlyBuffer().order(ByteOrder.LITTLE_ENDIAN)

            byteBuffer.advanced(2)
            val version = readVersionString(byteBuffer)
            // The schema is reloaded for each file, so every file's version is checked; one
            // mismatch returns at once.
            val schema = loadSchema(version)
            if (version != schema.version) {
                Timber.d("KTMCCU:: WRONG VERSIONS... bcl version is $version and MasterJson version is ${schema.version}")
                return Pair(null, SyncDataStatus.UnsupportedMasterJson)
            }

            // Fields gather here until a row is complete. A partial reading left at the end of a
            // file is dropped because this map is recreated for each file.
            var reading = mutableMapOf<String, Any>()

            while (byteBuffer.hasRemaining()) {
                // Each packet is a 16-bit size followed by that many bytes: an 8-byte value and a
                // run of ID-tagged fields. packetTail is measured from just after the size field.
                // A packet whose tail reaches or passes the buffer limit stops parsing of the rest
                // of the file.
                val packetSize = readUInt16Value(byteBuffer)
                val packetTail = byteBuffer.position() + packetSize.toInt()
                if (packetTail >= byteBuffer.position() + byteBuffer.remaining()) break

                readUInt64Value(byteBuffer) // not used

                // A row is emitted as soon as the four key fields are present, so one packet can
                // yield several rows or finish a row begun in an earlier packet.
                while (byteBuffer.position() < packetTail) {
                    val codeID = "ID${readUInt16Value(byteBuffer).toUShort()}"
                    // Every code ID in the file must be in the schema; the non-null assertion
                    // throws for an unknown one, which ends the whole decode.
                    val codeInfo = schema.codeIDs[codeID]!!.jsonObject
                    val typeName = codeInfo["type"]!!.jsonPrimitive.content
                    val typeInfo = schema.types[typeName]
                    if (typeInfo == null) {
                        Timber.d("KTMCCU:: field type doesn't exist... probably the CUU firmware v2.5.04 bug!")
                        // Moving to capacity makes both loop conditions false, so nothing more of
                        // this file is read and the next file begins.
                        byteBuffer.position(byteBuffer.capacity()) // skip the rest of this file
                        continue
                    }
                    val typeByteCount = typeInfo["size"]!!.jsonPrimitive.int
                    // Bytes to skip for an unwanted field: element size times element count, e.g.
                    // a 4-byte type with size 3 skips 12 bytes.
                    val totalByteCount = typeByteCount * codeInfo["size"]!!.jsonPrimitive.int
                    val fieldName = codeInfo["name"]!!.jsonPrimitive.content

                    if (fieldName in requiredFields) {
                        val vals = decodeField(byteBuffer, codeInfo, typeInfo)
                        for (name in vals.keys) {
                            reading[name] = vals.getValue(name)
                        }
                    } else {
                        byteBuffer.advanced(totalByteCount)
                    }

                    // A row needs a timestamp, position, acceleration and speed; until all four
                    // keys are present, decoding moves on to the next field.
                    if (reading["ts"] == null) continue // INCOMPLETE BUT KEEP COOKING.
                    if (reading["lat"] == null) continue
                    if (reading["ax"] == null) continue
                    if (reading["speed"] == null) continue

                    // if ECU got disconnected, carry-forward previous valid data
                    for (name in forwardFillFields) {
                        // Values copied from previousReading were already normalized below, so
                        // they pass the type checks unchanged. A missing GEARP is also counted as
                        // a sync error.
                        if (reading[name] == null) {
                            if (name == "TCON")
                                reading[name] = previousReading[name] ?: 2
                            else
                                reading[name] = previousReading[name] ?: 0
                            if (name == "GEARP")
                                ecuGearPosSyncErrors++
                        }
                    }

                    // ECU sometimes returns 0xff for gear position
                    if ((reading["GEARP"] as? UByte) == UByte.MAX_VALUE) {
                        // Counted apart from missing gear positions; the two counts end up in
                        // syncErrorTC2 and syncErrorTC1.
                        reading["GEARP"] = previousReading["GEARP"] ?: 0
                        ecuGearPosErrors++
                    }

                    // invalid values are replaced by the previous reading's
                    if ((reading["NE"] as? UShort) == UShort.MAX_VALUE)
                        // An all-ones value marks an unusable reading for these integer fields,
                        // and NaN does for the float fields. The ?: fallbacks produce Int values,
                        // which the normalization below converts to the right type.
                        reading["NE"] = previousReading["NE"] ?: 0
                    if ((reading["BPM"] as? UShort) == UShort.MAX_VALUE)
                        reading["BPM"] = previousReading["BPM"] ?: 0
                    if ((reading["THM"] as? Float)?.isNaN() == true)
                        reading["THM"] = previousReading["THM"] ?: 0
                    if ((reading["TW"] as? Float)?.isNaN() == true)
                        reading["TW"] = previousReading["TW"] ?: 0
                    if ((reading["TCON"] as? UByte) == UByte.MAX_VALUE)
                        reading["TCON"] = previousReading["TCON"] ?: 2
                    if ((reading["QSON"] as? UByte) == UByte.MAX_VALUE)
                        reading["QSON"] = previousReading["QSON"] ?: 0
                    if ((reading["MAP2ON"] as? UByte) == UByte.MAX_VALUE)
                        reading["MAP2ON"] = previousReading["MAP2ON"] ?: 0

                    // normalize unsigned values to the types the rows expect
                    if (reading["GEARP"] !is Int) {
                        // Unsigned decoder output becomes Int (BPM becomes UInt) because the row
                        // constructors cast with as Int, as Float and as UInt; any other type
                        // falls back to the default.
                        if (reading["GEARP"] is UByte)
                            reading["GEARP"] = (reading["GEARP"] as UByte).toInt()
                        else
                            reading["GEARP"] = 0
                    }
                    if (reading["NE"] !is Int) {
                        if (reading["NE"] is UShort)
                            reading["NE"] = (reading["NE"] as UShort).toInt()
                        else
                            reading["NE"] = 0
                    }
                    if (reading["BPM"] !is UInt) {
                        if (reading["BPM"] is UShort)
                            reading["BPM"] = (reading["BPM"] as UShort).toUInt()
                        else
                            reading["BPM"] = 0u
                    }
                    if (reading["TCON"] !is Int) {
                        if (reading["TCON"] is UByte)
                            reading["TCON"] = (reading["TCON"] as UByte).toInt()
                        else
                            reading["TCON"] = 2
                    }
                    if (reading["MAP2ON"] !is Int) {
                        if (reading["MAP2ON"] is UByte)
                            reading["MAP2ON"] = (reading["MAP2ON"] as UByte).toInt()
                        else
                            reading["MAP2ON"] = 0
                    }
                    if (reading["QSON"] !is Int) {
                        if (reading["QSON"] is UByte)
                            reading["QSON"] = (reading["QSON"] as UByte).toInt()
                        else
                            reading["QSON"] = 0
                    }
                    // TW and THM stay Float; an Int 0 from a fallback is not a Float, so it
                    // becomes 0f.
                    if (reading["TW"] !is Float) {
                        if ((reading["TW"] as? Float) != null)
                            reading["TW"] = reading["TW"] as Float
                        else
                            reading["TW"] = 0f
                    }

                    if (reading["THM"] !is Float) {
                        if ((reading["THM"] as? Float) != null)
                            reading["THM"] = reading["THM"] as Float
                        else
                            reading["THM"] = 0f
                    }

                    if (reading["THM"] as Float > maxThrottle)
                        maxThrottle = reading["THM"] as Float

                    val totalGnssTimeSinceLastSync = reading["ts"] as Long
                    // With no previous row the current timestamp is used, so the first row has a
                    // gap of 0 and skips both corrections below.
                    val totalGnssTimeSinceLastTimestampGapCorrection = (previousReading["ts"] ?: reading["ts"]) as Long
                    // Gap in seconds from the previous row, e.g. 10000 ms then 11000 ms gives 1.0.
                    val timeTicksSinceLastEpoch = (totalGnssTimeSinceLastSync - totalGnssTimeSinceLastTimestampGapCorrection) / 1000.0
                    val NZNBKExpectedGPSSampleRateSeconds = 0.05

                    // a gap of more than 10 s moves the timestamp to just after the previous one
                    if (timeTicksSinceLastEpoch > 10.0) {
                        // Example: previous 5000 ms and current 20000 ms is a 15 s gap, so ts
                        // becomes 5050. The gap was computed beforehand, so no rows are filled in
                        // for it.
                        reading["ts"] = previousReading["ts"] as Long + 50L
                    }

                    // Start epoch in seconds for the filled rows, taken from the previous row's
                    // timestamp.
                    var logDecimationBeginTimeDateMS = totalGnssTimeSinceLastTimestampGapCorrection / 1000.0

                    // PATCH DATA GAPS
                    if (timeTicksSinceLastEpoch > NZNBKExpectedGPSSampleRateSeconds && timeTicksSinceLastEpoch <= 10.0) {
                        // Gaps longer than one 0.05 s period and up to 10 s are filled. For a 1.0
                        // s gap the ratio is about 20, so numTicksToAdd is about 19 and the loop
                        // adds rows for n = 1 to 18; truncation can make this one fewer.
                        val numTicksToAdd = (timeTicksSinceLastEpoch/NZNBKExpectedGPSSampleRateSeconds).toInt() - 1
                        // Gap times 20, the number of periods in the gap; n divided by it is the
                        // blend weight, e.g. n = 5 in a 1.0 s gap weighs the current values 0.25.
                        var fractionCompleteCounter = timeTicksSinceLastEpoch*20.0

                        // The filled rows are built from a copy, so the current reading keeps its
                        // measured values.
                        val filledReading = reading.toMutableMap()
                        for (n in 1 until numTicksToAdd) {
                            val fractionComplete = n.toDouble()/fractionCompleteCounter
                            val fractionCompleteF = fractionComplete.toFloat()
                            logDecimationBeginTimeDateMS += NZNBKExpectedGPSSampleRateSeconds
                            // Each pass blends the previous row with the current reading into the
                            // copy and builds a row from it, stamped with the stepped epoch.
                            filledReading["lat"] = previousReading["lat"] as Double * (1.0 - fractionComplete) + reading["lat"] as Double * fractionComplete
                            filledReading["lon"] = previousReading["lon"] as Double * (1.0 - fractionComplete) + reading["lon"] as Double * fractionComplete
                            filledReading["speed"] = ((previousReading["speed"] as Float).toDouble() * (1.0 - fractionCompleteF) + (reading["speed"] as Float * fractionCompleteF)).toFloat()
                            filledReading["THM"] = (previousReading["THM"] as Float) * (1.0 - fractionComplete).toFloat() + (reading["THM"] as Float * fractionCompleteF)
                            filledReading["NE"] = ((previousReading["NE"] as Int).toDouble() * (1.0 - fractionComplete) + (reading["NE"] as Int * fractionComplete)).toInt()
                            filledReading["TW"] = (previousReading["TW"] as Float) * (1.0 - fractionComplete).toFloat() + (reading["TW"] as Float * fractionCompleteF)

                            readings.add(BKReading(logDecimationBeginTimeDateMS, 0u, 0u, filledReading["amag"] as Float, filledReading["lat"] as Double, filledReading["lon"] as Double, filledReading["ele"] as Double, (filledReading["speed"] as Float), (filledReading["BPM"]!! as UInt)))
                            readingsExt.add(BKReadingKTMExtension((filledReading["NE"] as Int), (filledReading["THM"] as Float), (filledReading["TW"] as Float), (filledReading["TCON"] as Int), (filledReading["GEARP"] as Int), 0, (filledReading["MAP2ON"] as Int), (filledReading["QSON"] as Int)))
                            // Each filled row counts as one GNSS or timestamp gap correction.
                            gnssAndTimestampSyncErrors++
                        }

                        // After the loop, the current row is stamped one period past the last
                        // filled step. With a previous ts of 10000 ms and 18 steps this gives 10.0
                        // + 0.9 + 0.05 = 10.95 s, about 10950 ms.
                        val nextEpoch = logDecimationBeginTimeDateMS + NZNBKExpectedGPSSampleRateSeconds // the epoch that is the next sampled index
                        val newEpochMS = (nextEpoch*1000.0).toLong() // the epoch that is the next sampled index
                        reading["ts"] = newEpochMS

                    }
                    // BUILD THE DANG ROWS
                    readings.add(BKReading(reading["ts"] as Long /1000.0, 0u, 0u, reading["amag"] as Float, reading["lat"] as Double, reading["lon"] as Double, reading["ele"] as Double, (reading["speed"] as Float), (reading["BPM"]!! as UInt)))
                    // Both lists get one entry per row, so their indices stay paired.
                    readingsExt.add(BKReadingKTMExtension((reading["NE"] as Int), (reading["THM"] as Float), (reading["TW"] as Float), (reading["TCON"] as Int), (reading["GEARP"] as Int), 0, (reading["MAP2ON"] as Int), (reading["QSON"] as Int)))

                    // The finished row becomes the reference for the next gap check and fallbacks,
                    // and a new map starts the next row.
                    previousReading = reading
                    reading = mutableMapOf()
                }
            }
        }

        // 180 seconds at 20 samples per second
        if (readings.size < (180*20) && maxThrottle <= 10f) {
            // Rejects only when both tests fail: fewer than 3600 rows (filled rows included) and a
            // peak THM of at most 10. For example, 2000 rows with a peak of 35 still passes.
            Timber.d("KTMCCU:: Need 180 seconds of riding and throttle above ${10}%. Max throttle: ${maxThrottle}")
            return Pair(null, SyncDataStatus.TooShortNoThrottle)
        }

        // The descriptor records the row count and the three correction counters; syncDescriptor
        // is nullable, so these assignments are skipped if it is null.
        val bkSync = BKBinUtils.BKSyncFinished()
        bkSync.finished = 1u
        bkSync.syncDescriptor?.bytesSyncedSoFar = readings.size.toUInt()
        bkSync.syncDescriptor?.tsErrors = gnssAndTimestampSyncErrors.toUInt()
        bkSync.syncDescriptor?.syncErrorTC1 = ecuGearPosSyncErrors.toUInt() // error counters are stored in the descriptor's TC error fields
        bkSync.syncDescriptor?.syncErrorTC2 = ecuGearPosErrors.toUInt()
        if (gnssAndTimestampSyncErrors > 0 || ecuGearPosSyncErrors > 0 || ecuGearPosErrors > 0) {
            // Percent with two decimals. For example, 37 corrections in 4000 rows gives rint(92.5)
            // = 92, shown as 0.92 because rint rounds halves to even.
            Timber.d("KTMCCU:: num      GNSS Gaps corrected: $gnssAndTimestampSyncErrors (${Math.rint(gnssAndTimestampSyncErrors.toDouble() / readings.size.toDouble() * 10000.0) / 100.0}%)")
            Timber.d("KTMCCU:: num ECU GEARP Gaps corrected: $ecuGearPosSyncErrors  (${Math.rint(ecuGearPosSyncErrors.toDouble() / readings.size.toDouble() * 10000.0) / 100.0}%)")
            Timber.d("KTMCCU:: num ECU GEARP Errs corrected: $ecuGearPosErrors  (${Math.rint(ecuGearPosErrors.toDouble() / readings.size.toDouble() * 10000.0) / 100.0}%)")
            Timber.d("KTMCCU:: num        total data points: ${readings.size}")
        } else Timber.d("KTMCCU:: no GNSS or ECU data gaps corrected")
        // Without ingesting, only the sync ID the session would get is worked out: the device UDID
        // and the first row's start time, as the ingester's callback does below.
        if (!ingest) {
            return Pair(SyncUtils.generateSyncID(deviceUDID, readings.first().ts.toLong()), SyncDataStatus.Good)
        }

        // The callback logs lap results and computes the sync ID from the device UDID and session
        // start time. syncID stays null unless the callback has run before addGenericData returns,
        // and the status is Good either way.
        BKOfflineIngester.addGenericData(deviceUDID, readings, readingsExt, bkSync, "KTM") { sess ->
            if (sess.laps.isNotEmpty())
                Timber.d("\tKTMCCU:: BKOfflineSession Analyzed laps: " + sess.laps.size + " and fastestLap of:" + sess.fastestLap().lapTimeString + " and rideTime of " + sess.rideTimeString + ".  Peak BPM was " + sess.peakBPM.toString())
            else
                Timber.d("\tKTMCCU:: no laps found")

            val startTimestamp = sess.startTimestamp.toLong()
            val ktmSyncIDHex = SyncUtils.generateSyncID(deviceUDID, startTimestamp)
            syncID = ktmSyncIDHex
        }

        return Pair(syncID, SyncDataStatus.Good)

    }

    /**
     * Decodes the files and judges them as decodeBCLFiles does, but stores nothing: it gives the
     * sync ID the session would be stored under (null with a status saying why when the files
     * cannot give a session). The rows it decodes are dropped again, so a following
     * decodeBCLFiles on the same instance starts from the rows it had before.
     */
    suspend fun syncIdForBCLFiles(ktmCustomerID: String, deviceIEEE: String, bclFiles: List<ByteArray>): Pair<String?, SyncDataStatus> {
        val keptReadings = readings.size
        val keptReadingsExt = readingsExt.size
        try {
            return decodeBCLFiles(ktmCustomerID, deviceIEEE, bclFiles, ingest = false)
        } finally {
            readings.subList(keptReadings, readings.size).clear()
            readingsExt.subList(keptReadingsExt, readingsExt.size).clear()
        }
    }

    /**
     * Indexed schema. codeIDs maps "ID<n>" to a datapoint object with id, name, type and size;
     * types maps a datatype name to its descriptor, which holds a byte size.
     */
    data class Schema(val version: String, val datatypes: List<Map<String, JsonElement>>, val subjects: List<Map<String, JsonElement>>, val codeIDs: Map<String, JsonElement>, val types: Map<String, Map<String, JsonElement>>)
}
