/*
 * Stands in for the dealer service the app lists dealers from (DealerFetcher), which no registry
 * serves: a small NanoHTTPD server on this machine that keeps the dealers it is given (add(), or a
 * dealer's JSON posted to /api/dealers, each with the "brand" it sells) and answers both queries of
 * the app from them: /api/dealers/<country>/<brand> (the country's dealers of that brand) and
 * /api/dealers?lat=&long=&distance=&country=&brand= (those within distance km of the position, each
 * with its distance in metres, nearest first). startServer() points the app at it through the
 * bikeapp.dealers.url setting.
 */
package com.veldanix.bikeapp.backend.dealers

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fi.iki.elonen.NanoHTTPD
import java.io.DataInputStream
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class DealerServer(port: Int = 0) : NanoHTTPD("127.0.0.1", port) {

    /** The dealers, as given. */
    val dealers: MutableList<JsonObject> = CopyOnWriteArrayList()

    fun startServer(): DealerServer {
        start(SOCKET_READ_TIMEOUT, false)
        System.setProperty("bikeapp.dealers.url", "http://127.0.0.1:$listeningPort/api/dealers")
        return this
    }

    override fun stop() {
        super.stop()
        System.clearProperty("bikeapp.dealers.url")
    }

    fun add(dealer: JsonObject): DealerServer = apply { dealers.add(dealer) }

    override fun serve(session: IHTTPSession): Response {
        val path = session.uri.removePrefix("/api/dealers").trim('/').split('/').filter { it.isNotEmpty() }
        if (session.method == Method.POST && path.isEmpty()) {
            val length = session.headers["content-length"]?.toInt() ?: 0
            val body = ByteArray(length).also { DataInputStream(session.inputStream).readFully(it) }
            val dealer = runCatching { JsonParser.parseString(String(body)).asJsonObject }.getOrNull()
                ?: return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "not a dealer")
            add(dealer)
            return newFixedLengthResponse(Response.Status.OK, MIME_PLAINTEXT, "ok")
        }
        if (session.method != Method.GET || !session.uri.startsWith("/api/dealers")) return notFound()
        val found = when {
            path.size == 2 -> of(path[0], path[1])
            path.isEmpty() -> {
                val p = session.parms
                val lat = p["lat"]?.toDoubleOrNull()
                val long = p["long"]?.toDoubleOrNull()
                val distanceKm = p["distance"]?.toDoubleOrNull()
                if (lat == null || long == null || distanceKm == null) {
                    return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "lat, long and distance needed")
                }
                of(p["country"] ?: "", p["brand"] ?: "")
                    .filter { it.has("geoCodeLatitude") && it.has("geoCodeLongitude") }
                    .map { dealer ->
                        dealer.deepCopy().apply {
                            addProperty("distance", metres(lat, long, dealer["geoCodeLatitude"].asDouble, dealer["geoCodeLongitude"].asDouble))
                        }
                    }
                    .filter { it["distance"].asDouble <= distanceKm * 1000 }
                    .sortedBy { it["distance"].asDouble }
            }
            else -> return notFound()
        }
        return newFixedLengthResponse(Response.Status.OK, "application/json", JsonArray().apply { found.forEach(::add) }.toString())
    }

    private fun of(country: String, brand: String): List<JsonObject> = dealers.filter {
        it["country"]?.asString.equals(country, ignoreCase = true) && it["brand"]?.asString.equals(brand, ignoreCase = true)
    }

    private fun notFound() = newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found")

    /** Great-circle distance in metres (haversine, mean earth radius). */
    private fun metres(lat1: Double, long1: Double, lat2: Double, long2: Double): Double {
        val a = sin(Math.toRadians(lat2 - lat1) / 2).pow(2) +
            cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(Math.toRadians(long2 - long1) / 2).pow(2)
        return 2 * 6_371_000.0 * asin(sqrt(a))
    }
}
