/*
 * Stand-in for the ride logs of a bike's CUO (a device), as its webserver serves them over the
 * CUO's Wi-Fi: the logs the unit holds (file name to bytes), listed at /logs/index (a line each:
 * index;file name;size), each at /logs/<file name> gzip-compressed, all removed by DELETE /logs.
 * Every request needs the basic auth credentials the unit was configured with (credentials: none
 * yet answers 401). start() runs it on this machine and points the app's CUO webserver address
 * at it (system property mob.cuo.webserver).
 */
package com.veldanix.mob.standin

import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPOutputStream

class StandInCuoLogs(
    logs: Map<String, ByteArray>,
    private val credentials: () -> Pair<String, String>?
) {
    /** The logs the unit holds, by file name. */
    val logs: MutableMap<String, ByteArray> = ConcurrentHashMap(logs)
    private var server: HttpServer? = null

    fun start(): StandInCuoLogs {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/logs") { exchange ->
            val (user, password) = credentials() ?: ("" to "")
            val expected = "Basic " + Base64.getEncoder().encodeToString("$user:$password".toByteArray())
            val path = exchange.requestURI.path.removePrefix("/logs").removePrefix("/")
            val body: ByteArray? = when {
                credentials() == null || exchange.requestHeaders.getFirst("Authorization") != expected -> null
                exchange.requestMethod == "DELETE" && path.isEmpty() -> ByteArray(0).also { logs.clear() }
                exchange.requestMethod != "GET" -> null
                path == "index" -> logs.keys.sorted().mapIndexed { index, name -> "$index;$name;${gzip(logs.getValue(name)).size}" }
                    .joinToString("\n").toByteArray()
                else -> logs[path]?.let(::gzip)
            }
            val status = when {
                body != null -> 200
                credentials() == null || exchange.requestHeaders.getFirst("Authorization") != expected -> 401
                else -> 404
            }
            val length = body?.size ?: 0
            exchange.sendResponseHeaders(status, if (length == 0) -1 else length.toLong())
            if (body != null && length > 0) exchange.responseBody.use { it.write(body) }
            exchange.close()
        }
        http.start()
        server = http
        System.setProperty("mob.cuo.webserver", "127.0.0.1:${http.address.port}")
        return this
    }

    fun stop() {
        server?.stop(0)
        System.clearProperty("mob.cuo.webserver")
    }

    private fun gzip(bytes: ByteArray): ByteArray =
        ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(bytes) } }.toByteArray()
}
