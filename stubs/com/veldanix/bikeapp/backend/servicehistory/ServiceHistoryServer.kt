/*
 * Stands in for the service history part of the app's GraphQL backend (the service booklet), which
 * no registry serves: a small NanoHTTPD server on this machine that keeps the entries it is sent, by
 * bike, and answers CreateServiceHistoryEntry (the new entry with its id) and GetServiceHistoryForBike
 * (the bike's entries, manual or not as asked) from them, with __typename in every object as the
 * library's Apollo 2 client reads it. Every other request is passed on unchanged to the backend
 * stand-in it is put in front of (GarageBackendServer), so the app keeps talking to one address.
 * startServer() points the app at this server (setting "bikeapp.backend.url", BackendEndpoint.url).
 */
package com.veldanix.bikeapp.backend.servicehistory

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.services.backend.BackendEndpoint
import fi.iki.elonen.NanoHTTPD
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.time.Instant
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class ServiceHistoryServer(private val backend: GarageBackendServer, port: Int = 0) : NanoHTTPD("127.0.0.1", port) {

    /** Service history entries by bike id, in the order they were created. */
    val entries: MutableMap<String, MutableList<JsonObject>> = ConcurrentHashMap()

    private val ids = AtomicInteger()

    fun startServer(): ServiceHistoryServer {
        start(SOCKET_READ_TIMEOUT, false)
        val url = "http://127.0.0.1:$listeningPort"
        System.setProperty("bikeapp.backend.url", url)
        BackendEndpoint.url = url
        return this
    }

    override fun serve(session: IHTTPSession): Response {
        val length = session.headers["content-length"]?.toInt() ?: 0
        val body = ByteArray(length).also { DataInputStream(session.inputStream).readFully(it) }
        if (session.uri == "/graphql" && session.method == Method.POST) {
            val request = JsonParser.parseString(String(body)).asJsonObject
            val variables = request["variables"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            when (request["operationName"]?.asString) {
                "CreateServiceHistoryEntry" -> return json(create(variables))
                "GetServiceHistoryForBike" -> return json(list(variables))
            }
        }
        return forward(session, body)
    }

    private fun create(variables: JsonObject): JsonObject {
        val now = Instant.now().toString()
        val entry = JsonObject().apply {
            addProperty("__typename", "ServiceHistoryEntry")
            addProperty("_id", "service-${ids.incrementAndGet()}")
            for (field in listOf("date", "action", "dealer", "dealerSapNumber", "comment", "operationDuration", "operationDurationUnit")) {
                add(field, variables[field] ?: JsonNull.INSTANCE)
            }
            addProperty("isManual", true)
            addProperty("createdAt", now)
            addProperty("updatedAt", now)
        }
        entries.getOrPut(variables["bikeId"]?.asString ?: "") { Collections.synchronizedList(ArrayList()) }.add(entry)
        return answer("createServiceHistoryEntry", entry)
    }

    private fun list(variables: JsonObject): JsonObject {
        val manual = variables["isManual"]?.takeIf { !it.isJsonNull }?.asBoolean
        return answer("getServiceHistoryForBike", JsonArray().apply {
            entries[variables["bikeId"]?.asString ?: ""].orEmpty()
                .filter { manual == null || it["isManual"].asBoolean == manual }
                .forEach { add(it) }
        })
    }

    private fun answer(field: String, data: com.google.gson.JsonElement) = JsonObject().apply {
        add("data", JsonObject().apply {
            add(field, JsonObject().apply {
                addProperty("__typename", "ServiceHistoryResponse")
                addProperty("status", 200)
                addProperty("message", "ok")
                add("data", data)
            })
        })
    }

    private fun json(value: JsonObject) = newFixedLengthResponse(Response.Status.OK, "application/json", Gson().toJson(value))

    /** Passes the request on to the backend stand-in and its answer back. */
    private fun forward(session: IHTTPSession, body: ByteArray): Response {
        val query = session.queryParameterString?.let { "?$it" } ?: ""
        val connection = URL(backend.url() + session.uri + query).openConnection() as HttpURLConnection
        connection.requestMethod = session.method.name
        session.headers.filterKeys { it !in setOf("host", "content-length", "connection", "remote-addr", "http-client-ip", "accept-encoding") }
            .forEach { (name, value) -> connection.setRequestProperty(name, value) }
        if (body.isNotEmpty()) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body) }
        }
        val status = connection.responseCode
        val bytes = (if (status < 400) connection.inputStream else connection.errorStream)?.use { it.readBytes() } ?: ByteArray(0)
        return newFixedLengthResponse(
            Response.Status.lookup(status) ?: Response.Status.INTERNAL_ERROR,
            connection.contentType ?: MIME_PLAINTEXT, ByteArrayInputStream(bytes), bytes.size.toLong()
        )
    }
}
