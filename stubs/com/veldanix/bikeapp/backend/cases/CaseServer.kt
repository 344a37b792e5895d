/*
 * Stands in for the roadside assistance cases of the app's GraphQL backend (and the assistance
 * provider behind it), which no registry serves: a small NanoHTTPD server on this machine that keeps
 * the cases it is sent, by rider (the bearer token), and answers CreateSparxCase (the new case's id),
 * GetSparxCases (the rider's cases), GetServiceExecution (one case's state and patrol) and
 * CreateCustomerFeedback (kept with the case) from them. The provider's side, a case's status and
 * patrol as the dispatcher sets them, comes in through dispatch(). Every other request is passed on
 * unchanged to the backend stand-in it is put in front of (GarageBackendServer), or to the address
 * passTo names (another stand-in put between them), so the app keeps talking to one address. startServer() points the app at this server (setting "bikeapp.backend.url",
 * BackendEndpoint.url).
 */
package com.veldanix.bikeapp.backend.cases

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class CaseServer(private val backend: GarageBackendServer, port: Int = 0, private val passTo: String? = null) : NanoHTTPD("127.0.0.1", port) {

    /** A case as sent by the app, with its state as the provider set it. */
    class Case(val id: String, val rider: String, val input: JsonObject) {
        @Volatile var status: String = "Requested"
        @Volatile var lastUpdatedAt: String = now()
        @Volatile var patrol: JsonObject? = null
        @Volatile var estimatedArrivalTime: String? = null
        @Volatile var feedback: JsonObject? = null
    }

    /** Cases by id, in the order they were created. */
    val cases: MutableMap<String, Case> = ConcurrentHashMap()

    private val ids = AtomicInteger()

    fun startServer(): CaseServer {
        start(SOCKET_READ_TIMEOUT, false)
        val url = "http://127.0.0.1:$listeningPort"
        System.setProperty("bikeapp.backend.url", url)
        BackendEndpoint.url = url
        return this
    }

    /** The provider's dispatcher sets a case's status and, once a patrol is on its way, the patrol. */
    fun dispatch(caseId: String, status: String, patrol: JsonObject? = null, estimatedArrivalTime: String? = null) {
        val case = cases.getValue(caseId)
        case.status = status
        patrol?.let { case.patrol = it }
        estimatedArrivalTime?.let { case.estimatedArrivalTime = it }
        case.lastUpdatedAt = now()
    }

    override fun serve(session: IHTTPSession): Response {
        val length = session.headers["content-length"]?.toInt() ?: 0
        val body = ByteArray(length).also { DataInputStream(session.inputStream).readFully(it) }
        if (session.uri == "/graphql" && session.method == Method.POST) {
            val request = JsonParser.parseString(String(body)).asJsonObject
            val variables = request["variables"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            val rider = session.headers["authorization"]?.removePrefix("Bearer ")?.trim() ?: ""
            when (request["operationName"]?.asString) {
                "CreateSparxCase" -> return json(create(rider, variables))
                "GetSparxCases" -> return json(list(rider))
                "GetServiceExecution" -> return json(data("serviceExecution", cases[variables["caseId"]?.asString]?.let(::serviceExecution) ?: JsonNull.INSTANCE))
                "CreateCustomerFeedback" -> return json(feedback(variables))
            }
        }
        return forward(session, body)
    }

    private fun create(rider: String, variables: JsonObject): JsonObject {
        val input = variables["sparxCaseInput"]?.takeIf { it.isJsonObject }?.asJsonObject
            ?: return data("createSparxCase", result(400, "sparxCaseInput missing"))
        val case = Case("case-${ids.incrementAndGet()}", rider, input)
        cases[case.id] = case
        return data("createSparxCase", result(200, "ok").apply { addProperty("caseId", case.id) })
    }

    private fun list(rider: String): JsonObject = data("sparxCases", result(200, "ok").apply {
        add("data", JsonArray().apply {
            cases.values.filter { it.rider == rider }.sortedBy { it.id.removePrefix("case-").toInt() }.forEach { case ->
                val location = case.input.getAsJsonObject("rsaDetails").getAsJsonObject("location")
                add(JsonObject().apply {
                    addProperty("Id", case.id)
                    add("VehicleLocation", JsonObject().apply {
                        add("Coordinates", JsonObject().apply {
                            add("Latitude", location["latitude"])
                            add("Longitude", location["longitude"])
                        })
                    })
                    add("ServiceExecution", JsonObject().apply {
                        addProperty("CaseNumber", case.id)
                        addProperty("Status", case.status)
                        addProperty("LastUpdatedAt", case.lastUpdatedAt)
                    })
                })
            }
        })
    })

    private fun serviceExecution(case: Case) = JsonObject().apply {
        addProperty("CaseNumber", case.id)
        addProperty("Status", case.status)
        add("Patrol", case.patrol ?: JsonNull.INSTANCE)
        addProperty("EstimatedArrivalTime", case.estimatedArrivalTime)
        addProperty("LastUpdatedAt", case.lastUpdatedAt)
        addProperty("status", 200)
        addProperty("message", "ok")
    }

    private fun feedback(variables: JsonObject): JsonObject {
        val case = cases[variables["caseId"]?.asString] ?: return data("createCustomerFeedback", result(404, "case not found"))
        case.feedback = variables["customerFeedbackInput"]?.asJsonObject
        return data("createCustomerFeedback", result(200, "ok"))
    }

    private fun result(status: Int, message: String) = JsonObject().apply {
        addProperty("status", status)
        addProperty("message", message)
    }

    private fun data(field: String, value: JsonElement) = JsonObject().apply {
        add("data", JsonObject().apply { add(field, value) })
    }

    private fun json(value: JsonObject) = newFixedLengthResponse(Response.Status.OK, "application/json", Gson().toJson(value))

    /** Passes the request on to the backend stand-in (or passTo) and its answer back. */
    private fun forward(session: IHTTPSession, body: ByteArray): Response {
        val query = session.queryParameterString?.let { "?$it" } ?: ""
        val connection = URL((passTo ?: backend.url()) + session.uri + query).openConnection() as HttpURLConnection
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

    companion object {
        /** The backend's timestamps, as the app parses them (yyyy-MM-dd'T'HH:mm:ss.SSSZ). */
        fun now(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
    }
}
