/*
 * Stands in for the app's GraphQL backend (garage, bikes, bike models by VIN), which no registry
 * serves. A small NanoHTTPD server on this machine that keeps what it is sent, in memory, and
 * answers from that. POST /graphql takes {operationName, query, variables} and answers the
 * operations by name: Garage (the rider's garage with its bikes), AddBike, UpdateBike, DeleteBike
 * and GetBikeForVIN (data.vehicleInfo{vin, articleNumber}); the answers of the operations the
 * library's Apollo 2 client sends (Garage, GetBikeForVIN) carry __typename in every object, which
 * that client reads as non-null. GET /data/bikemodels?where=attribute=value answers the bike models
 * it knows whose attribute has that value (the bike model server the library reads models from).
 * OwnerManuals (variables {articleId}) answers the owner manuals posted to /manuals (a JSON object
 * with articleId, culture, fileName, filePath) for that article; the bytes posted to /files/<name>
 * are served back at GET /files/<name>. POST /ridingcoach/rawsyncdata/<syncId> keeps a riding coach sync's request
 * body and answers that it was received; GET /ridingcoach/rawsyncdata lists the kept sync ids, GET
 * /ridingcoach/rawsyncdata/<syncId> gives one back and DELETE drops it (204 No Content, also when none was kept). The bike models it knows are the ones posted to /models (a JSON object with
 * at least articleId, and vin for the VINs that resolve to it); a VIN it was not given is answered
 * 404 Not Found, with a GraphQL error. The payment backend: POST /payments/purchases keeps a rider's new purchase, POST
 * /payments/purchases/migrate the store purchases the app migrates ({subscriptions, oneTimeProducts}; a
 * subscription is valid until its endDate), GET /payments/purchases lists the rider's kept purchases, DELETE
 * /payments/purchases drops them (answering with those it dropped).
 *
 * CheckForCuoFirmwareUpdate (variables {bikeId}) answers the firmware the server was given for the bike's connectivity
 * unit (its bluetoothDeviceId): POST /firmware keeps a JSON object with deviceId, firmwareVersion, hardwareVersion,
 * filePath, language and changelog (the image itself posted to /files/<name>); a unit with none gets data null.
 *
 * A bike added with a deviceId answers it as its bluetoothDeviceId; the engineSettings (key and value) of an UpdateBike
 * become the bike's properties of those keys, where the garage sync reads them back. The Garage query answers each bike's
 * model (with its brandName, else its brand), its product (appEnabled, and the model's
 * supportedConnectivityUnits as appCCUs) and the roadside assistance the server keeps for the bike
 * (typeOfRoadSideAssistance, roadsideAssistanceCountryCode, roadsideAssistanceServiceEndDate). POST /garages/<rider>/bikes
 * keeps a bike in that rider's garage as the server holds it (vin, product{articleId}, nickname, connectivityUnit,
 * bluetoothDeviceId, isFavorite, dcn, the roadside fields, properties, bikeSettings with its connectivity unit's firmware),
 * under its _id or a new one; the Garage query answers the bikeSettings it keeps.
 *
 * GET /licenses/tbt (a bike's navigation licence, by articleId) is a licence server's question: it refuses every
 * licence ({"valid": false}).
 *
 * A rider is identified by the bearer token of the request; each rider has one garage. /auth/token exchanges the
 * sign-in service's token for that bearer token: the account id its claim "sub" names. The app is
 * pointed at the server by the system property "bikeapp.backend.url" (BackendEndpoint);
 * startServer() sets it, and BackendEndpoint.url, to this server's address. Timestamps are UTC ISO
 * strings with milliseconds (yyyy-MM-dd'T'HH:mm:ss.SSS'Z'), the form the app parses.
 */
package com.veldanix.bikeapp.backend

import com.google.gson.Gson
import com.veldanix.bikeapp.services.backend.BackendEndpoint
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fi.iki.elonen.NanoHTTPD
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class GarageBackendServer(port: Int = 0) : NanoHTTPD("127.0.0.1", port) {

    /** Bike models by article id, as posted to /models. */
    val models: MutableMap<String, JsonObject> = ConcurrentHashMap()

    /** Garages by rider (bearer token); each holds its bikes by id, in the order they were added. */
    val garages: MutableMap<String, Garage> = ConcurrentHashMap()

    /** Owner manuals by article id, as posted to /manuals. */
    val manuals: MutableMap<String, MutableList<JsonObject>> = ConcurrentHashMap()

    /** File contents by name, as posted to /files/<name>. */
    val files: MutableMap<String, ByteArray> = ConcurrentHashMap()

    /** Riding coach sync request bodies by sync id. */
    val rawSyncData: MutableMap<String, String> = ConcurrentHashMap()

    /** Purchases by rider (bearer token), as posted to /payments/purchases(/migrate); each with productLabel and isValid. */
    val purchases: MutableMap<String, MutableList<JsonObject>> = ConcurrentHashMap()

    /** The firmware offered to each connectivity unit (by its device id), as posted to /firmware. */
    val firmwares: MutableMap<String, JsonObject> = ConcurrentHashMap()

    private val ids = AtomicInteger()

    private val garageStart: String = timestamp()

    class Garage(val id: String, val rider: String) {
        val createdAt: String = timestamp()
        val bikes: MutableMap<String, JsonObject> = java.util.Collections.synchronizedMap(LinkedHashMap())
    }

    fun url(): String = "http://127.0.0.1:$listeningPort"

    fun startServer(): GarageBackendServer {
        start(SOCKET_READ_TIMEOUT, false)
        System.setProperty("bikeapp.backend.url", url())
        BackendEndpoint.url = url()
        return this
    }

    override fun serve(session: IHTTPSession): Response {
        if (session.uri.startsWith("/files/")) {
            val name = session.uri.removePrefix("/files/")
            if (session.method == Method.POST) {
                val length = session.headers["content-length"]?.toInt() ?: 0
                files[name] = ByteArray(length).also { java.io.DataInputStream(session.inputStream).readFully(it) }
                return newFixedLengthResponse(Response.Status.OK, MIME_PLAINTEXT, name)
            }
            val bytes = files[name] ?: return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found")
            return newFixedLengthResponse(Response.Status.OK, "application/pdf", java.io.ByteArrayInputStream(bytes), bytes.size.toLong())
        }
        val body = HashMap<String, String>()
        if (session.method == Method.POST || session.method == Method.PUT) session.parseBody(body)
        val text = body["postData"] ?: ""
        return when {
            session.uri == "/models" && session.method == Method.POST -> {
                val model = JsonParser.parseString(text).asJsonObject
                models[model["articleId"].asString] = model
                json(model)
            }
            session.uri == "/data/bikemodels" && session.method == Method.GET -> {
                val (field, value) = (session.parms["where"] ?: "").split("=", limit = 2).let { it[0] to it.getOrNull(1) }
                json(JsonArray().apply {
                    models.values.filter { value == null || it.str(field) == value }.forEach { add(it) }
                })
            }
            session.uri.startsWith("/garages/") && session.uri.endsWith("/bikes") && session.method == Method.POST ->
                json(keepBike(session.uri.removePrefix("/garages/").removeSuffix("/bikes"), JsonParser.parseString(text).asJsonObject))
            session.uri == "/manuals" && session.method == Method.POST -> {
                val manual = JsonParser.parseString(text).asJsonObject
                manuals.getOrPut(manual["articleId"].asString) { java.util.Collections.synchronizedList(ArrayList()) }.add(manual)
                json(manual)
            }
            session.uri == "/firmware" && session.method == Method.POST -> {
                val firmware = JsonParser.parseString(text).asJsonObject
                firmwares[firmware["deviceId"].asString] = firmware
                json(firmware)
            }
            session.uri == "/licenses/tbt" && session.method == Method.GET -> json(JsonObject().apply { addProperty("valid", false) })
            session.uri == "/auth/token" && session.method == Method.POST -> {
                // The sign-in service's token names its account in the claim "sub": that account is the rider, and
                // its id the access token the rider's requests bear.
                val claims = JsonParser.parseString(text).asJsonObject.str("id_token")?.split(".")?.getOrNull(1)?.let {
                    runCatching { JsonParser.parseString(String(java.util.Base64.getUrlDecoder().decode(it))).asJsonObject }.getOrNull()
                }
                claims?.str("sub")?.let { json(JsonObject().apply { addProperty("access_token", it); addProperty("expires_in", 3600) }) }
                    ?: newFixedLengthResponse(Response.Status.UNAUTHORIZED, MIME_PLAINTEXT, "no account in id_token")
            }
            session.uri == "/graphql" && session.method == Method.POST -> {
                val request = JsonParser.parseString(text).asJsonObject
                val rider = session.headers["authorization"]?.removePrefix("Bearer ")?.trim() ?: ""
                val variables = request["variables"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
                val operation = request["operationName"]?.asString ?: ""
                val answer = answer(operation, variables, rider)
                // the server answers a VIN it does not know with 404 Not Found
                if (operation == "GetBikeForVIN" && answer["data"].isJsonNull) return newFixedLengthResponse(Response.Status.NOT_FOUND, "application/json", Gson().toJson(answer))
                json(if (operation in typedOperations) withTypenames(answer) else answer)
            }
            session.uri.startsWith("/payments/purchases") -> {
                val rider = session.headers["authorization"]?.removePrefix("Bearer ")?.trim() ?: ""
                val kept = purchases.getOrPut(rider) { java.util.Collections.synchronizedList(ArrayList()) }
                when {
                    session.method == Method.GET -> json(JsonArray().apply { synchronized(kept) { kept.forEach { add(it) } } })
                    session.method == Method.DELETE -> json(JsonArray().apply { synchronized(kept) { kept.forEach { add(it) }; kept.clear() } })
                    session.uri == "/payments/purchases/migrate" -> {
                        val migrated = JsonParser.parseString(text).asJsonObject
                        migrated.getAsJsonArray("subscriptions")?.forEach { sub ->
                            val end = sub.asJsonObject.str("endDate").orEmpty()
                            val valid = end.isEmpty() || java.time.LocalDateTime.parse(end).isAfter(java.time.LocalDateTime.now(ZoneOffset.UTC))
                            kept.add(sub.asJsonObject.deepCopy().apply { addProperty("isValid", valid) })
                        }
                        migrated.getAsJsonArray("oneTimeProducts")?.forEach { kept.add(it.asJsonObject.deepCopy().apply { addProperty("isValid", true) }) }
                        json(migrated)
                    }
                    else -> {
                        val purchase = JsonParser.parseString(text).asJsonObject.apply { addProperty("isValid", true) }
                        kept.add(purchase)
                        json(purchase)
                    }
                }
            }
            session.uri == "/ridingcoach/rawsyncdata" && session.method == Method.GET ->
                json(JsonArray().apply { rawSyncData.keys.sorted().forEach { id -> add(JsonObject().apply { addProperty("syncId", id) }) } })
            session.uri.startsWith("/ridingcoach/rawsyncdata/") && session.method == Method.GET ->
                rawSyncData[session.uri.removePrefix("/ridingcoach/rawsyncdata/")]
                    ?.let { newFixedLengthResponse(Response.Status.OK, "application/json", it) }
                    ?: newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found")
            session.uri.startsWith("/ridingcoach/rawsyncdata/") && session.method == Method.DELETE -> {
                rawSyncData.remove(session.uri.removePrefix("/ridingcoach/rawsyncdata/"))
                newFixedLengthResponse(Response.Status.NO_CONTENT, MIME_PLAINTEXT, "")
            }
            session.uri.startsWith("/ridingcoach/rawsyncdata/") && session.method == Method.POST -> {
                val syncId = session.uri.removePrefix("/ridingcoach/rawsyncdata/")
                val known = rawSyncData.containsKey(syncId)
                rawSyncData[syncId] = text
                if (known) {
                    newFixedLengthResponse(Response.Status.NOT_MODIFIED, MIME_PLAINTEXT, "")
                } else {
                    json(JsonObject().apply {
                        addProperty("syncId", syncId)
                        addProperty("event", "received")
                        addProperty("timestamp", System.currentTimeMillis())
                    })
                }
            }
            else -> newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found")
        }
    }

    private fun json(value: JsonElement) =
        newFixedLengthResponse(Response.Status.OK, "application/json", Gson().toJson(value))

    /** Operations answered to the Apollo 2 client, which reads __typename in every object. */
    private val typedOperations = setOf("Garage", "GetBikeForVIN", "CheckForCuoFirmwareUpdate")

    /** A copy of the answer with __typename in every object under data, named after its field. */
    private fun withTypenames(element: JsonElement, typename: String? = null): JsonElement = when {
        element.isJsonObject -> JsonObject().apply {
            if (typename != null) addProperty("__typename", typename)
            element.asJsonObject.entrySet().forEach { (name, value) ->
                if (name != "__typename") add(name, withTypenames(value, if (name == "data" && typename == null) null else name.replaceFirstChar { it.uppercase() }))
            }
        }
        element.isJsonArray -> JsonArray().apply { element.asJsonArray.forEach { add(withTypenames(it, typename)) } }
        else -> element
    }

    private fun garageOf(rider: String): Garage =
        garages.getOrPut(rider) { Garage("garage-${ids.incrementAndGet()}", rider) }

    private fun garageById(id: String): Garage? = garages.values.firstOrNull { it.id == id }

    /** Keeps [bike] in the rider's garage under its _id (a new one if it has none), with the garage's id and timestamps. */
    private fun keepBike(rider: String, bike: JsonObject): JsonObject {
        val garage = garageOf(rider)
        val now = timestamp()
        bike.str("_id") ?: bike.addProperty("_id", "bike-${ids.incrementAndGet()}")
        bike.addProperty("garageId", garage.id)
        if (bike["properties"]?.isJsonArray != true) bike.add("properties", JsonArray())
        bike.str("createdAt") ?: bike.addProperty("createdAt", now)
        bike.str("updatedAt") ?: bike.addProperty("updatedAt", now)
        garage.bikes[bike.str("_id")!!] = bike
        return bike
    }

    private fun data(name: String, value: JsonElement) = JsonObject().apply {
        add("data", JsonObject().apply { add(name, value) })
    }

    private fun error(message: String) = JsonObject().apply {
        add("data", JsonNull.INSTANCE)
        add("errors", JsonArray().apply { add(JsonObject().apply { addProperty("message", message) }) })
    }

    private fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

    fun answer(operation: String, variables: JsonObject, rider: String): JsonObject = when (operation) {
        "Garage" -> garageOf(rider).let { garage ->
            data("garage", JsonObject().apply {
                addProperty("_id", garage.id)
                addProperty("userId", rider)
                add("bikes", JsonArray().apply { garage.bikes.values.forEach { add(garageBike(it)) } })
                addProperty("createdAt", garage.createdAt)
                addProperty("updatedAt", garage.createdAt)
            })
        }
        "GetBikeForVIN" -> {
            val vin = variables.str("vin") ?: ""
            models.values.firstOrNull { it.str("vin").equals(vin, ignoreCase = true) }
                ?.let { model ->
                    data("vehicleInfo", JsonObject().apply {
                        addProperty("vin", vin)
                        addProperty("articleNumber", model.str("articleId"))
                    })
                } ?: error("No bike found for VIN $vin")
        }
        "AddBike" -> {
            val input = variables["bike"].asJsonObject
            val garage = input.str("garageId")?.let { garageById(it) } ?: garageOf(rider)
            val now = timestamp()
            val bike = JsonObject().apply {
                addProperty("_id", "bike-${ids.incrementAndGet()}")
                addProperty("garageId", garage.id)
                addProperty("vin", input.str("vin"))
                add("product", JsonObject().apply { addProperty("articleId", input.str("articleId")) })
                add("properties", JsonArray())
                addProperty("connectivityUnit", input.str("connectivityUnit"))
                addProperty("bluetoothDeviceId", input.str("deviceId"))
                addProperty("nickname", input.str("nickname"))
                addProperty("isFavorite", input["isFavorite"]?.takeIf { !it.isJsonNull }?.asBoolean ?: false)
                addProperty("createdAt", now)
                addProperty("updatedAt", now)
            }
            garage.bikes[bike.str("_id")!!] = bike
            data("addBikeV2", JsonObject().apply {
                add("data", JsonArray().apply {
                    add(JsonObject().apply {
                        add("bike", bike)
                        addProperty("nickname", bike.str("nickname"))
                        addProperty("createdAt", now)
                        addProperty("updatedAt", now)
                    })
                })
                addProperty("status", 200)
                addProperty("message", "Bike added")
            })
        }
        "UpdateBike" -> {
            val input = variables["bikeUpdate"].asJsonObject
            val bike = input.str("garageId")?.let { garageById(it) }?.bikes?.get(input.str("bikeId"))
            if (bike == null) {
                error("Bike ${input.str("bikeId")} not found")
            } else {
                for (field in listOf("nickname", "vin", "dcn", "bluetoothDeviceId", "isFavorite", "existing", "connectivityUnit")) {
                    if (input.has(field)) bike.add(field, input[field])
                }
                if (input.has("engineSettings")) {
                    // Each property sent replaces the bike's property of its key; the others stay.
                    val sent = input["engineSettings"].asJsonArray
                    val keys = sent.map { it.asJsonObject.str("key") }.toSet()
                    bike.add("properties", JsonArray().apply {
                        bike["properties"]?.asJsonArray?.filter { it.asJsonObject.str("key") !in keys }?.forEach { add(it) }
                        sent.forEach { add(it) }
                    })
                }
                val now = timestamp()
                bike.addProperty("updatedAt", now)
                val articleId = bike["product"].asJsonObject.str("articleId")
                data("updateBikeV2", JsonObject().apply {
                    add("data", JsonArray().apply {
                        add(JsonObject().apply {
                            addProperty("updatedAt", now)
                            add("bike", JsonObject().apply {
                                addProperty("_id", bike.str("_id"))
                                add("product", JsonObject().apply {
                                    addProperty("_id", articleId)
                                    addProperty("updatedAt", now)
                                    addProperty("spec", articleId?.let { models[it] }?.str("spec"))
                                })
                            })
                        })
                    })
                })
            }
        }
        "DeleteBike" -> {
            val removed = variables.str("garageId")?.let { garageById(it) }?.bikes?.remove(variables.str("bikeId"))
            data("deleteBikeV2", JsonObject().apply {
                addProperty("status", if (removed != null) 200 else 404)
                addProperty("message", if (removed != null) "Bike deleted" else "Bike not found")
            })
        }
        "OwnerManuals" -> data("product", JsonObject().apply {
            add("ownerManuals", JsonArray().apply {
                manuals[variables.str("articleId") ?: ""].orEmpty().forEachIndexed { index, manual ->
                    val bytes = manual.str("fileName")?.let { files[it] }
                    add(JsonObject().apply {
                        addProperty("documentNumber", manual.str("documentNumber") ?: "${variables.str("articleId")}-${index + 1}")
                        addProperty("fileName", manual.str("fileName"))
                        addProperty("filePath", manual.str("filePath"))
                        addProperty("culture", manual.str("culture"))
                        addProperty("md5Hash", bytes?.let { b ->
                            java.security.MessageDigest.getInstance("MD5").digest(b).joinToString("") { "%02x".format(it) }
                        })
                        addProperty("updateTimestamp", manual.str("updateTimestamp") ?: garageStart)
                    })
                }
            })
        })
        "CheckForCuoFirmwareUpdate" -> {
            val bike = garages.values.firstNotNullOfOrNull { it.bikes[variables.str("bikeId")] }
            val firmware = bike?.str("bluetoothDeviceId")?.let { firmwares[it] }
            data("checkForCuoFirmwareUpdate", JsonObject().apply {
                add("data", firmware?.let { fw ->
                    JsonObject().apply {
                        for (field in listOf("firmwareVersion", "hardwareVersion", "filePath", "language", "changelog")) add(field, fw[field] ?: JsonNull.INSTANCE)
                    }
                } ?: JsonNull.INSTANCE)
            })
        }
        else -> error("Unknown operation $operation")
    }

    /** One bike of the garage in the Garage query's form, with the model the server was given for it. */
    private fun garageBike(bike: JsonObject) = JsonObject().apply {
        val articleId = bike["product"].asJsonObject.str("articleId")
        val model = articleId?.let { models[it] }
        add("bike", JsonObject().apply {
            addProperty("_id", bike.str("_id"))
            add("bikeSettings", bike["bikeSettings"] ?: JsonNull.INSTANCE)
            addProperty("garageId", bike.str("garageId"))
            addProperty("vin", bike.str("vin"))
            add("product", JsonObject().apply {
                addProperty("appEnabled", model?.get("appEnabled")?.takeIf { !it.isJsonNull }?.asBoolean ?: true)
                add("appCCUs", model?.get("supportedConnectivityUnits")?.takeIf { it.isJsonArray } ?: JsonArray())
            })
            add("bikeModel", model?.deepCopy()?.apply { if (str("brandName") == null) addProperty("brandName", str("brand")) } ?: JsonNull.INSTANCE)
            addProperty("typeOfRoadSideAssistance", bike.str("typeOfRoadSideAssistance"))
            addProperty("roadsideAssistanceCountryCode", bike.str("roadsideAssistanceCountryCode"))
            addProperty("roadsideAssistanceServiceEndDate", bike.str("roadsideAssistanceServiceEndDate"))
            add("deliveryCertificateNumber", bike["dcn"] ?: JsonNull.INSTANCE)
            addProperty("bluetoothDeviceId", bike.str("bluetoothDeviceId"))
            add("properties", bike["properties"])
            addProperty("connectivityUnit", bike.str("connectivityUnit"))
            addProperty("createdAt", bike.str("createdAt"))
            addProperty("updatedAt", bike.str("updatedAt"))
        })
        add("existing", bike["existing"] ?: JsonNull.INSTANCE)
        addProperty("verificationPending", false)
        addProperty("ownershipStatus", "OWNER")
        addProperty("nickname", bike.str("nickname"))
        add("isFavorite", bike["isFavorite"] ?: JsonNull.INSTANCE)
        addProperty("createdAt", bike.str("createdAt"))
        addProperty("updatedAt", bike.str("updatedAt"))
    }
}

private val isoMillis: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

private fun timestamp(): String = isoMillis.format(Instant.now())
