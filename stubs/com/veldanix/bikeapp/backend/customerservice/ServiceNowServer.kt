/*
 * Stands in for the customer service ticket service (ServiceNow) the app files requests with: keeps
 * the tickets posted to /customerservice/ticket (answering {"result":{"ticketId"}}) and the files
 * posted to /customerservice/ticket/<id>/attachment?fileName=<name>. Started by the tests that need
 * it; it points the app at itself through the bikeapp.customerservice.url setting.
 */
package com.veldanix.bikeapp.backend.customerservice

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fi.iki.elonen.NanoHTTPD
import java.util.concurrent.ConcurrentHashMap

class ServiceNowServer(port: Int = 0) : NanoHTTPD("127.0.0.1", port) {

    /** Tickets by id, as posted. */
    val tickets: MutableMap<String, JsonObject> = ConcurrentHashMap()

    /** Attached files by ticket id, then file name. */
    val attachments: MutableMap<String, MutableMap<String, ByteArray>> = ConcurrentHashMap()

    fun startServer(): ServiceNowServer {
        start(SOCKET_READ_TIMEOUT, false)
        System.setProperty("bikeapp.customerservice.url", "http://127.0.0.1:$listeningPort/customerservice")
        return this
    }

    override fun stop() {
        super.stop()
        System.clearProperty("bikeapp.customerservice.url")
    }

    override fun serve(session: IHTTPSession): Response {
        if (session.method != Method.POST) return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found")
        val length = session.headers["content-length"]?.toInt() ?: 0
        val body = ByteArray(length).also { java.io.DataInputStream(session.inputStream).readFully(it) }
        val uri = session.uri
        return when {
            uri == "/customerservice/ticket" -> {
                val ticket = runCatching { JsonParser.parseString(String(body)).asJsonObject }.getOrNull()
                    ?: return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "not a ticket")
                val id = "CS${tickets.size + 1}"
                tickets[id] = ticket
                newFixedLengthResponse(Response.Status.OK, "application/json", """{"result":{"ticketId":"$id"}}""")
            }
            uri.startsWith("/customerservice/ticket/") && uri.endsWith("/attachment") -> {
                val id = uri.removePrefix("/customerservice/ticket/").removeSuffix("/attachment")
                if (id !in tickets) return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "no such ticket")
                attachments.getOrPut(id) { ConcurrentHashMap() }[session.parms["fileName"] ?: "file"] = body
                newFixedLengthResponse(Response.Status.OK, MIME_PLAINTEXT, "ok")
            }
            else -> newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found")
        }
    }
}
