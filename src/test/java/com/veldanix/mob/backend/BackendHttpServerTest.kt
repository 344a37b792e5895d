/*
 * The backend HTTP server (a command-line tool of the library) over the bike model catalogue of
 * the test resources: where and fields filter the models, the extension file adds attributes to
 * known models only, and an unknown path answers 404. Answers are sent as JSON.
 */
package com.veldanix.mob.backend

import com.google.gson.JsonParser
import com.veldanix.kmrc.shell.KLogger
import java.io.PrintStream
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class BackendHttpServerTest {
    private val logger = object : KLogger {
        override fun out(): PrintStream = System.out
        override fun err(): PrintStream = System.err
        override fun log(msg: String?) = println(msg)
        override fun logErr(msg: String?) = System.err.println(msg)
    }
    private val server = BackendHttpServer(logger, 0).apply { start(false) }

    @After
    fun stop() = server.stop()

    private fun get(path: String): Pair<Int, String> {
        val connection = URL("http://127.0.0.1:${server.listeningPort}$path").openConnection() as HttpURLConnection
        val code = connection.responseCode
        val body = (if (code < 400) connection.inputStream else connection.errorStream).bufferedReader().readText()
        return code to body
    }

    @Test
    fun modelsAreFilteredByWhereAndFieldsAndExtendedOnlyWhereKnown() {
        val (code, body) = get("/data/bikemodels?where=CCM=690&fields=NAME,COLOR")
        assertEquals(200, code)
        val models = JsonParser.parseString(body).asJsonArray.map { it.toString() }.sorted()
        assertEquals(listOf("""{"NAME":"Test Model A","COLOR":"orange"}""", """{"NAME":"Test Model C"}"""), models)

        assertEquals(3, JsonParser.parseString(get("/data/bikemodels").second).asJsonArray.size())
        assertEquals(404, get("/data/bikemodels/").first)
    }

    @Test
    fun answersAreSentAsJson() {
        val connection = URL("http://127.0.0.1:${server.listeningPort}/version").openConnection() as HttpURLConnection
        assertEquals(200, connection.responseCode)
        assertEquals("application/json", connection.contentType)
    }
}
