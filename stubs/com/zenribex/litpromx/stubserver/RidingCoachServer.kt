/*
 * Stands in for the riding coach REST backend (the litpro API behind https://api3.example/ and
 * its session file bucket), which no registry serves. A small NanoHTTPD server on this machine
 * that keeps what it is sent, in memory, and answers from that: accounts, devices, sync rows and
 * uploaded files; sessions made from processed syncs; the feed built from those sessions; riders' notes on
 * sessions.
 *
 * The app is pointed at it by the system properties "zenribex.api.url", "zenribex.bucket.url" and
 * "zenribex.files.url" (lap files)
 * (see LPConstants); startServer() sets them to this server's address.
 *
 * A rider is identified by the subject ("sub") of the bearer token, or else by the account query
 * parameter; his account email is member+<id>@accounts.example, as LPFrameworkUtils builds it.
 * A sync whose uploaded session file is not JSON fails: its row's stage-one status becomes an
 * error code and no session is made from it.
 */
package com.zenribex.litpromx.stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fi.iki.elonen.NanoHTTPD
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.util.Base64
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPInputStream
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.roundToInt

class RidingCoachServer(port: Int = 0) : NanoHTTPD("127.0.0.1", port) {

    /** Sync rows by device UDID, newest last; each row is kept as sent, plus server fields. */
    val syncRows: MutableMap<String, MutableList<JsonObject>> = ConcurrentHashMap()

    /** Uploaded files by key, as text. */
    val files: MutableMap<String, String> = ConcurrentHashMap()

    /** Sessions by account email. */
    val sessions: MutableMap<String, MutableList<JsonObject>> = ConcurrentHashMap()

    /** Devices by account email. */
    val devices: MutableMap<String, MutableList<JsonObject>> = ConcurrentHashMap()

    /** A rider's note on a session, by "account/deviceUDID/sessionStartTime". */
    val notes: MutableMap<String, String> = ConcurrentHashMap()

    /** Accounts created through apiGetCreateKTMAccountIfNeeded, by email. */
    val accounts: MutableMap<String, JsonObject> = ConcurrentHashMap()

    val baseUrl: String
        get() = "http://127.0.0.1:$listeningPort/"

    fun startServer(): RidingCoachServer {
        start(SOCKET_READ_TIMEOUT, false)
        System.setProperty(URL_PROPERTY, baseUrl)
        System.setProperty(BUCKET_URL_PROPERTY, "${baseUrl}sessions-bucket/")
        System.setProperty(FILES_URL_PROPERTY, "${baseUrl}files/")
        return this
    }

    override fun serve(session: IHTTPSession): Response {
        val path = session.uri.trimStart('/')
        val query = session.parameters.mapValues { it.value.firstOrNull() ?: "" }
        val body = readBody(session)
        val email = accountEmail(session, query)
        return try {
            when {
                path.endsWith("apiGetKTMAccountFeedV3.php") || path.endsWith("apiGetAccountFeedV2.php") -> json(feed(email))
                path.endsWith("apiGetKTMSessionsV2.php") || path.endsWith("apiGetSessionsV2.php") ->
                    json(sessionsAndDevices(query["viewingAccount"]?.takeIf { it.isNotEmpty() } ?: email))
                path.endsWith("apiGetCreateKTMAccountIfNeeded.php") -> {
                    if (email == null) return error(Response.Status.UNAUTHORIZED, "No account")
                    createAccount(email, query["deviceIEEE"])
                    json(JsonObject())
                }
                path.endsWith("apiPostCreateSyncRow.php") -> json(createSyncRow(parse(body).asJsonObject, email))
                path.endsWith("apiPostFileWithKey.php") -> {
                    files[query["fileKey"] ?: return error(Response.Status.BAD_REQUEST, "No fileKey")] = body.text
                    json(JsonObject())
                }
                path.endsWith("apiPostStartStageOneProcessing.php") -> json(startProcessing(parse(body).asJsonObject))
                path.endsWith("apiPostUpdateSyncTableRow.php") -> json(updateSyncRow(parse(body).asJsonObject))
                path.endsWith("apiGetListSyncTableRows.php") -> json(listSyncRows(query))
                path.endsWith("SyncDetailsReview.php") -> {
                    val row = syncRows[query["deviceUDID"]]?.firstOrNull {
                        it.get("timestamp").asLong == query["syncRowTimestamp"]?.toLongOrNull()
                    } ?: return error(Response.Status.NOT_FOUND, "No such sync row")
                    val gpxFile = query["gpxFile"]?.takeIf { it.isNotEmpty() }
                    if (gpxFile == null) json(row) else json(syncDetails(row, gpxFile) ?: return error(Response.Status.NOT_FOUND, "No such file"))
                }
                path.endsWith("apiGetDeleteSyncTableRow.php") -> json(deleteSyncRow(query))
                path.endsWith("apiPostSessionNotes.php") -> {
                    val note = parse(body).asJsonObject
                    notes[noteKey(note.get("userAccount")?.asString, note.get("deviceUDID")?.asString, note.get("sessionStartTime")?.asString)] =
                        note.get("noteText")?.asString ?: ""
                    json(JsonObject())
                }
                path.endsWith("apiGetSessionNotes.php") -> json(JsonObject().apply {
                    addProperty("noteText", notes[noteKey(query["userAccount"], query["deviceUDID"], query["sessionStartTime"])])
                })
                path.endsWith("apiPostSMARTSummaryRequest.php") -> json(smartSummary(parse(body).asJsonObject))
                path.startsWith("files/") -> {
                    val text = files[path.removePrefix("files/")]
                        ?: return error(Response.Status.NOT_FOUND, "No such file")
                    newFixedLengthResponse(Response.Status.OK, "application/json", text)
                }
                path.startsWith("sessions-bucket/") -> {
                    val text = files[path.removePrefix("sessions-bucket/")]
                        ?: return error(Response.Status.NOT_FOUND, "No such file")
                    newFixedLengthResponse(Response.Status.OK, "application/json", text)
                }
                else -> json(JsonObject())
            }
        } catch (e: Exception) {
            error(Response.Status.BAD_REQUEST, e.message ?: e.javaClass.simpleName)
        }
    }

    private class Body(val bytes: ByteArray) {
        val text: String
            get() = if (bytes.size > 2 && bytes[0] == 0x1f.toByte() && bytes[1] == 0x8b.toByte()) {
                GZIPInputStream(ByteArrayInputStream(bytes)).readBytes().toString(Charsets.UTF_8)
            } else {
                bytes.toString(Charsets.UTF_8)
            }
    }

    private fun readBody(session: IHTTPSession): Body {
        val length = session.headers["content-length"]?.toIntOrNull() ?: 0
        val bytes = ByteArray(length)
        var read = 0
        while (read < length) {
            val n = session.inputStream.read(bytes, read, length - read)
            if (n < 0) break
            read += n
        }
        return Body(bytes)
    }

    private fun parse(body: Body): JsonElement = JsonParser.parseString(body.text.ifEmpty { "{}" })

    /**
     * The rider behind a request: the subject of its bearer token, else the account parameters.
     */
    private fun accountEmail(session: IHTTPSession, query: Map<String, String>): String? {
        val token = session.headers["authorization"]?.removePrefix("Bearer ")?.trim()
        val subject = token?.split(".")?.getOrNull(1)?.let {
            try {
                JsonParser.parseString(String(Base64.getUrlDecoder().decode(it))).asJsonObject.get("sub")?.asString
            } catch (e: Exception) {
                null
            }
        }
        if (subject != null) return emailForCustomer(subject)
        return query["userAccount"]?.takeIf { it.isNotEmpty() } ?: query["email"]?.takeIf { it.isNotEmpty() }
    }

    private fun createAccount(email: String, deviceIEEE: String?) {
        accounts.getOrPut(email) { JsonObject().apply { addProperty("email", email) } }
        if (deviceIEEE != null) {
            val deviceUDID = "${sha1(email)}-${sanitize(deviceIEEE)}"
            val list = devices.getOrPut(email) { mutableListOf() }
            if (list.none { it.get("deviceUDID").asString == deviceUDID }) {
                list.add(JsonObject().apply {
                    addProperty("deviceUDID", deviceUDID)
                    addProperty("deviceHRM", "")
                    addProperty("deviceNickname", "CCU $deviceIEEE")
                    addProperty("access", "owner")
                    addProperty("username", email)
                    addProperty("owner", email)
                })
            }
        }
    }

    private fun createSyncRow(row: JsonObject, email: String?): JsonObject {
        val deviceUDID = row.get("deviceUDID")?.asString ?: throw IllegalArgumentException("No deviceUDID")
        val now = System.currentTimeMillis() / 1000
        val timestamp = row.get("timestamp")?.asLong ?: now
        val stored = row.deepCopy().apply {
            addProperty("deviceUDID", deviceUDID)
            addProperty("timestamp", timestamp)
            defaults(
                "syncStartedTimestamp" to timestamp, "syncFinishedTimestamp" to 0,
                "email" to (email ?: ""), "lpBuckets" to "sessions-bucket", "syncDefinition" to "",
                "stageOneStatus" to "stageOneQueued", "generatedGPXFiles" to "[]", "commandInfo" to "",
                "completionEndpointARN" to "", "versionInfo" to "", "appOrigin" to "", "syncType" to "sync",
            )
        }
        val rows = syncRows.getOrPut(deviceUDID) { mutableListOf() }
        rows.removeAll { it.get("timestamp").asLong == timestamp }
        rows.add(stored)
        return stored
    }

    private fun JsonObject.defaults(vararg values: Pair<String, Any>) {
        for ((key, value) in values) {
            if (has(key)) continue
            when (value) {
                is Number -> addProperty(key, value)
                else -> addProperty(key, value.toString())
            }
        }
    }

    private fun findRow(deviceUDID: String?, timestamp: Long?): JsonObject =
        syncRows[deviceUDID]?.firstOrNull { it.get("timestamp").asLong == timestamp }
            ?: throw IllegalArgumentException("No sync row $deviceUDID/$timestamp")

    /**
     * Processes an uploaded sync: reads the session file named by "fileKey" (or the row's own
     * file key), makes a session of it for the row's rider and marks the row finished; a file of
     * the device's readings becomes a session file first. A file that is missing or not JSON marks
     * the row failed.
     */
    private fun startProcessing(request: JsonObject): JsonObject {
        val row = findRow(request.get("deviceUDID")?.asString, request.get("timestamp")?.asLong)
        val uploadKey = request.get("fileKey")?.asString ?: row.get("fileKey")?.asString
        val file = uploadKey?.let { files[it] }
        val uploaded = try {
            file?.let { JsonParser.parseString(it) }?.takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: Exception) {
            null
        }
        val readings = uploaded?.has("readings") == true
        val fileKey = if (readings) "${row.get("deviceUDID").asString}_${row.get("timestamp").asLong}.sess" else uploadKey
        val parsed = if (readings) sessionOfReadings(row, uploaded!!, fileKey!!).also { files[fileKey] = gson.toJson(it) } else uploaded
        val finished = System.currentTimeMillis() / 1000
        row.addProperty("syncFinishedTimestamp", finished)
        if (parsed == null) {
            row.addProperty("stageOneStatus", "stageOneStarted@@@stageOneFailed__invalidSessionFile")
            return row
        }
        val email = row.get("email").asString
        val session = JsonObject().apply {
            addProperty("deviceUDID", row.get("deviceUDID").asString)
            addProperty("startTime", parsed.get("startTime")?.asLong ?: row.get("timestamp").asLong)
            addProperty(
                "trackName",
                parsed.get("trackName")?.asString
                    ?: parsed.get("trackConfiguration")?.takeIf { it.isJsonObject }?.asJsonObject?.get("trackName")?.asString
                    ?: parsed.get("name")?.asString ?: "Unknown track"
            )
            addProperty("movingTime", parsed.get("movingTime")?.asFloat ?: 0f)
            addProperty("numLaps", parsed.get("laps")?.takeIf { it.isJsonArray }?.asJsonArray?.size() ?: 0)
            addProperty("metadataFile", fileKey)
            addProperty("syncID", row.get("syncID")?.asString ?: "${row.get("deviceUDID").asString}_${row.get("timestamp").asLong}")
        }
        sessions.getOrPut(email) { mutableListOf() }.apply {
            removeAll { it.get("metadataFile").asString == fileKey }
            add(session)
        }
        row.addProperty("stageOneStatus", "stageOneStarted@@@stageTwoFinished__$finished")
        row.addProperty("generatedGPXFiles", gson.toJson(listOf(fileKey)))
        row.addProperty("numSessions", 1)
        return row
    }

    /**
     * Stage one of an upload of a device's readings (20 a second: ts in seconds, lat, lon, speed in m/s) with the
     * lap times the device found: the laps follow one another (all within the readings) from the reading the ride
     * first comes back to after the first lap's time. Each lap's points are kept as its lap file (speed in mph,
     * distance in feet); the session file [key] gives the laps' and the session's figures, on an unknown track, and
     * its segment file the laps through the track's one segment (the whole lap, no segment lines), fastest first.
     */
    private fun sessionOfReadings(row: JsonObject, upload: JsonObject, key: String): JsonObject {
        val device = row.get("deviceUDID").asString
        val readings = upload.getAsJsonArray("readings").map { it.asJsonObject }
        fun JsonObject.num(name: String) = get(name).asDouble
        fun metres(a: JsonObject, b: JsonObject) = 6_371_000.0 * Math.toRadians(hypot(
            b.num("lat") - a.num("lat"), (b.num("lon") - a.num("lon")) * cos(Math.toRadians(a.num("lat")))))
        val lapSizes = upload.getAsJsonArray("laps").map { (it.asDouble * 20).roundToInt() }
        var start = lapSizes.firstOrNull()?.let { n -> (0..readings.size - lapSizes.sum()).minByOrNull { metres(readings[it], readings[it + n]) } } ?: 0
        val track = JsonObject().apply { addProperty("trackName", "Unknown track"); add("startingLine", JsonArray()); add("finishLine", JsonArray()) }
        fun heartbeats() = gson.toJsonTree(mapOf("duration" to 0, "numSamples" to 0, "min" to 0, "average" to 0, "peak" to 0,
            "zoneData" to List(7) { mapOf("time" to 0) }, "zones" to listOf(200, 180, 160, 140, 120, 100, 80)))
        val laps = lapSizes.mapIndexed { lapNum, size ->
            val points = readings.subList(start, minOf(start + size, readings.size)).also { start += size }
            val mph = points.map { it.num("speed") * 2.23694 }
            val dist = points.runningFold(0.0 to points.first()) { (d, last), p -> d + metres(last, p) / 0.3048 to p }.drop(1).map { it.first }
            val litFile = "${key.removeSuffix(".sess")}_lap$lapNum.lit"
            files["laps/$litFile"] = gson.toJson(mapOf("algosId" to litFile, "maxSpeed" to mph.max(), "maxSpeedOffset" to mph.indexOf(mph.max()),
                "airtime" to emptyMap<String, Any>(), "trackConfiguration" to track,
                "data" to points.indices.map { mapOf("lat" to points[it].num("lat"), "lon" to points[it].num("lon"), "speed" to mph[it], "dist" to dist[it]) }))
            gson.toJsonTree(mapOf("startTime" to points.first().num("ts").toLong(), "lapNum" to lapNum, "mpxFilePath" to "", "gpxFilePath" to "",
                "litFilePath" to litFile, "duration" to size / 20.0, "isPartialLap" to false, "distance" to dist.last(), "avgSpeed" to mph.average(),
                "maxSpeed" to mph.max(), "minSpeed" to mph.min(), "maxJumpDistance" to 0, "heartbeatAnalysis" to heartbeats(),
                "normalizedCornerAnalysis" to mapOf("corners" to emptyList<Any>())))
        }
        files[key.replace(".sess", "_lapsbyfastestsegment.sess")] = gson.toJson(mapOf("0" to laps.map { it.asJsonObject }.sortedBy { it.get("duration").asDouble }
            .map { mapOf("segmentNum" to 0, "lapNum" to it.get("lapNum").asInt, "duration" to it.get("duration").asDouble) }))
        val startTime = upload.get("startTime").asLong
        return gson.toJsonTree(mapOf("laps" to laps, "weather" to mapOf("type" to "clear"), "trackConfiguration" to track,
            "stats" to mapOf("avgSpeed" to readings.map { it.num("speed") * 2.23694 }.average(), "heartbeatAnalysis" to heartbeats(),
                "distance" to readings.zipWithNext { a, b -> metres(a, b) }.sum() / 0.3048, "lapTime10Std" to 0),
            "deviceUDID" to device, "name" to "Unknown track", "day" to java.time.LocalDate.ofEpochDay(startTime / 86400).toString(),
            "numLaps" to laps.size, "movingTime" to readings.size / 20.0, "startTime" to startTime, "endTime" to upload.get("endTime").asDouble,
            "metadataFile" to key, "baseNormalizedCornerLapNum" to 0, "boundingRect" to mapOf(
                "upper" to listOf(readings.maxOf { it.num("lat") }, readings.maxOf { it.num("lon") }),
                "lower" to listOf(readings.minOf { it.num("lat") }, readings.minOf { it.num("lon") })))).asJsonObject
    }

    /**
     * The review of a processed sync's file: its track, time span, laps, gate drops, tags and route
     * ([lat, lon] pairs), read from the session file the sync uploaded.
     */
    private fun syncDetails(row: JsonObject, fileKey: String): JsonObject? {
        val file = files[fileKey]?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() } ?: return null
        val start = file.get("startTime")?.asLong ?: row.get("timestamp").asLong
        return JsonObject().apply {
            add("trackConfiguration", JsonObject().apply {
                addProperty("trackName", file.get("trackConfiguration")?.takeIf { it.isJsonObject }?.asJsonObject?.get("trackName")?.asString
                    ?: file.get("trackName")?.asString ?: file.get("name")?.asString)
            })
            addProperty("startDate", start)
            addProperty("endDate", file.get("endTime")?.asLong ?: (start + (file.get("movingTime")?.asLong ?: 0L)))
            addProperty("numLaps", file.get("laps")?.takeIf { it.isJsonArray }?.asJsonArray?.size() ?: 0)
            addProperty("numGatedrops", file.get("numGatedrops")?.asInt ?: 0)
            add("trackSegment", file.get("trackSegment")?.takeIf { it.isJsonArray } ?: JsonArray())
            file.get("sessionNickname")?.let { add("sessionNickname", it) }
            file.get("sessionBikeInfo")?.let { add("sessionBikeInfo", it) }
            addProperty("metadataFile", fileKey)
        }
    }

    /** Start times come as whole seconds when read and as a decimal number when written. */
    private fun noteKey(account: String?, deviceUDID: String?, startTime: String?) =
        "$account/$deviceUDID/${startTime?.toDoubleOrNull()?.toLong()}"

    private fun updateSyncRow(request: JsonObject): JsonObject {
        val row = findRow(request.get("deviceUDID")?.asString, request.get("timestamp")?.asLong)
        for ((key, value) in request.entrySet()) row.add(key, value)
        return row
    }

    private fun listSyncRows(query: Map<String, String>): JsonObject {
        val after = query["lastEvaluatedTimestamp"]?.toLongOrNull()
        val rows = (syncRows[query["deviceUDID"]] ?: mutableListOf())
            .sortedByDescending { it.get("timestamp").asLong }
            .filter { after == null || it.get("timestamp").asLong < after }
        return JsonObject().apply {
            add("rows", JsonArray().apply { rows.forEach { add(it) } })
        }
    }

    private fun deleteSyncRow(query: Map<String, String>): JsonObject {
        val row = findRow(query["deviceUDID"], query["timestamp"]?.toLongOrNull())
        row.addProperty("userDeleted", System.currentTimeMillis() / 1000)
        sessions.values.forEach { list ->
            list.removeAll { it.get("deviceUDID").asString == row.get("deviceUDID").asString && it.get("syncID")?.asString == row.get("syncID")?.asString }
        }
        return JsonObject().apply { addProperty("result", "deleted") }
    }

    /**
     * The summary of the sessions a rider filtered, with the public leaderboard of their track:
     * each rider's fastest whole lap on that track from the kept session files, ranked.
     */
    private fun smartSummary(request: JsonObject): JsonObject = JsonObject().apply {
        val best = bestLaps(request.get("trackName")?.asString, 0, Long.MAX_VALUE)
        add("pubLeaderboard", JsonArray().apply {
            best.forEachIndexed { index, (email, lapTime) ->
                add(JsonObject().apply {
                    addProperty("type", "entry")
                    addProperty("uhash", sha1(email))
                    addProperty("partnerId", email)
                    addProperty("alias", email.substringBefore("@"))
                    addProperty("rank", index + 1)
                    addProperty("lapTime", lapTime)
                })
            }
        })
        add("filteredSessions", request.get("filteredSessions") ?: JsonArray())
    }

    /** The whole laps' times of a kept session, from its session file. */
    private fun lapTimes(session: JsonObject): List<Float> =
        files[session.get("metadataFile").asString]?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }
            ?.get("laps")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }.orEmpty()
            .filterNot { it.get("isPartialLap")?.asBoolean ?: false }
            .mapNotNull { it.get("duration")?.asFloat }

    /** Each rider's fastest whole lap on [track] in sessions started from [from] to [to] (seconds), fastest first. */
    private fun bestLaps(track: String?, from: Long, to: Long): List<Pair<String, Float>> = sessions.mapNotNull { (email, list) ->
        list.filter { it.get("trackName").asString == track && it.get("startTime").asLong in from..to }
            .flatMap { lapTimes(it) }.minOrNull()?.let { email to it }
    }.sortedBy { it.second }

    private fun sessionsAndDevices(email: String?): JsonObject = JsonObject().apply {
        val own = sessions[email].orEmpty()
        add("sessions", JsonArray().apply { own.forEach { add(it) } })
        add("athletes", JsonArray().apply {
            if (email != null) add(JsonObject().apply {
                addProperty("pk", sha1(email))
                addProperty("email", email)
                addProperty("firstName", "")
                addProperty("lastName", "")
                add("devices", JsonArray().apply { devices[email].orEmpty().forEach { add(it.get("deviceUDID")) } })
            })
        })
        add("devices", JsonArray().apply { devices[email].orEmpty().forEach { add(it) } })
        add("sharingInfo", JsonObject())
    }

    /**
     * One track item per track and day the rider has sessions on, newest first, as the feed lists
     * them: the track's configuration, the riders on it, the day's session count and totals, its
     * fastest whole lap and the rider's ranks on the track (all time, and the 30 days up to that day).
     */
    private fun feed(email: String?): JsonObject = JsonObject().apply {
        val byTrackDay = sessions[email].orEmpty()
            .groupBy { it.get("trackName").asString to it.get("startTime").asLong / 86400 }
        val items = byTrackDay.map { (key, list) -> key.first to list.sortedByDescending { it.get("startTime").asLong } }
            .sortedByDescending { it.second.first().get("startTime").asLong }
        add("feed", JsonArray().apply {
            items.forEach { (track, list) ->
                val latest = list.first()
                val day = latest.get("startTime").asLong / 86400 * 86400
                // ranks among the riders' fastest whole laps on the track: of all time, and of the 30 days up to this day
                fun rank(best: List<Pair<String, Float>>) = best.indexOfFirst { it.first == email }.let { if (it < 0) -1 else it + 1 }
                val fastestLap = list.flatMap { lapTimes(it) }.minOrNull()
                add(JsonObject().apply {
                    addProperty("activityType", "trackType")
                    addProperty("startTime", latest.get("startTime").asLong)
                    addProperty("trackName", track)
                    addProperty("numSessions", list.size)
                    addProperty("numLaps", list.sumOf { it.get("numLaps").asInt })
                    addProperty("ridingTime", list.sumOf { it.get("movingTime").asDouble }.toFloat())
                    fastestLap?.let { addProperty("fastestLapTime", it) }
                    rank(bestLaps(track, day - 29 * 86400, day + 86399)).takeIf { it > 0 }?.let { addProperty("groupBest30DayRank", it) }
                    add("trackDaySummary", JsonObject().apply {
                        addProperty("numSessions", list.size)
                        addProperty("numLaps", list.sumOf { it.get("numLaps").asInt })
                        addProperty("ridingTime", list.sumOf { it.get("movingTime").asDouble }.toFloat())
                        fastestLap?.let { addProperty("fastestLapTime", it) }
                        addProperty("alltimeLeaderboardRank", rank(bestLaps(track, 0, Long.MAX_VALUE)))
                    })
                    addProperty("username", email)
                    addProperty("usernames", gson.toJson(listOf(email)))
                    addProperty("simplifiedRouteURL", "none")
                    addProperty("syncID", latest.get("syncID")?.asString)
                    add("trackConfiguration", JsonObject().apply {
                        addProperty("trackName", track)
                        addProperty("trackNameKey", sha1(track))
                    })
                })
            }
        })
        add("activityMetrics", JsonObject())
        add("paginationKey", null)
        add("jwtStatus", JsonObject())
    }

    private fun json(element: JsonElement): Response =
        newFixedLengthResponse(Response.Status.OK, "application/json", gson.toJson(element))

    private fun error(status: Response.Status, message: String): Response =
        newFixedLengthResponse(status, "application/json", gson.toJson(JsonObject().apply { addProperty("error", message) }))

    companion object {
        const val URL_PROPERTY = "zenribex.api.url"
        const val BUCKET_URL_PROPERTY = "zenribex.bucket.url"
        const val FILES_URL_PROPERTY = "zenribex.files.url"
        private val gson = Gson()

        fun emailForCustomer(customerID: String) = "member+${customerID.lowercase(Locale.ROOT)}@accounts.example"

        fun sha1(text: String): String =
            MessageDigest.getInstance("SHA-1").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

        private fun sanitize(deviceIEEE: String) = deviceIEEE.replace("-", "").replace("_", "")
    }
}
