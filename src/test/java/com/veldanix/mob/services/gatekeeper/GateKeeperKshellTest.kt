/*
 * The gatekeeper shell (a command-line tool of the library) against the stand-in CCU's
 * gatekeeper: with the app's certificate it gets an access token, and with that token the CCU
 * opens its Wi-Fi access point; without a token the request is refused.
 */
package com.veldanix.mob.services.gatekeeper

import com.veldanix.kmrc.shell.Kshell
import com.veldanix.mob.kshrc.KshRcImpl
import com.veldanix.mob.services.gatekeeper.shell.GateKeeperKshell
import com.veldanix.mob.standin.StandInCcu
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class GateKeeperKshellTest {
    private val output = ByteArrayOutputStream()
    private val shell = object : Kshell(arrayOf()) {
        init {
            outStream = PrintStream(output, true)
            errStream = outStream
        }
    }
    private val bike = StandInCcu("CCU-TEST-0011", "VBKV1234567890123")
    /**
     * A temporary rc file. After the get command, the access token is expected to be held here.
     */
    private val kshRc = KshRcImpl(File.createTempFile("gateKeeperKshell", ".rc").apply { deleteOnExit() })
    /**
     * Created only inside the test, after the port base is set and the bike has started.
     */
    private lateinit var gate: GateKeeperKshell

    @After
    fun stop() {
        // The guard skips the client when the test failed before the shell was created.
        if (::gate.isInitialized) gate.gateKeeperClient?.client?.disconnect()
        bike.shutdown()
    }

    /**
     * Polls every 20 ms and gives up after 5 s with false, so each caller asserts on the result
     * with the output as the message.
     */
    private fun awaitOutput(text: String): Boolean {
        val deadline = System.currentTimeMillis() + 5000
        while (!output.toString().contains(text)) {
            if (System.currentTimeMillis() > deadline) return false
            Thread.sleep(20)
        }
        return true
    }

    @Test
    fun accessTokenOpensTheWifiAccessPoint() {
        System.setProperty("kmrc.portBase", "25200")
        bike.start("127.0.0.1")
        gate = GateKeeperKshell(kshRc, shell.rootNode, shell)
        // Without a token, the first acc is expected to be refused with 401.
        listOf("gate", "connect tcp:127.0.0.1", "wait4connected", "acc").forEach(shell::execute)
        assertTrue(output.toString(), awaitOutput("Open Wifi Access Point failed: (401) Unauthorized"))

        shell.execute("get")
        assertTrue(output.toString(), awaitOutput("Access Token received"))
        assertNotNull(kshRc.accessToken)

        // The same acc command, now with the token, must open the access point and report its
        // SSID.
        shell.execute("acc")
        assertTrue(output.toString(), awaitOutput("Open Wifi Access Point success: SSID '"))
    }
}
