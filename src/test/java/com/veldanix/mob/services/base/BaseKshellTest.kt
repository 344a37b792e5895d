/*
 * The base service shell (a command-line tool of the library) against the stand-in CCU served by
 * the library's base server: the bike errors it reports are erased, and an LED brightness out of
 * range is refused with its result code while one in range is kept.
 */
package com.veldanix.mob.services.base

import com.veldanix.kmrc.Framework
import com.veldanix.kmrc.TransportMap
import com.veldanix.kmrc.io.ksocket.KTransportProtocol
import com.veldanix.kmrc.shell.Kshell
import com.veldanix.mob.kshrc.KshRcImpl
import com.veldanix.mob.services.base.shell.AppBase
import com.veldanix.mob.services.base.shell.BaseKshell
import com.veldanix.mob.services.base.shell.CcuBase
import com.veldanix.mob.standin.StandInCcu
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class BaseKshellTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val output = ByteArrayOutputStream()
    /**
     * Both the shell's output and its errors go into the same buffer, so awaitOutput also sees
     * messages the shell reports as errors.
     */
    private val shell = object : Kshell(arrayOf()) {
        init {
            outStream = PrintStream(output, true)
            errStream = outStream
        }
    }
    private val ccu = StandInCcu("CCU-TEST-0002", "VBKV1234567890123")
    private val server = BaseServerFactory().create(Framework.KMRC, CcuBase(ccu))
    private val client = BaseClientFactory().create(Framework.KMRC, AppBase(shell))

    /**
     * Polls every 20 ms for up to 5 s. On a timeout it just returns, so only the assertions that
     * follow fail.
     */
    private fun awaitOutput(text: String) {
        val end = System.currentTimeMillis() + 5000
        while (!output.toString().contains(text) && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @After
    fun stop() {
        client.disconnect()
        server.closeConnection()
    }

    @Test
    fun bikeErrorsAreErasedAndAnLedBrightnessOutOfRangeIsRefused() {
        // The port base is set before the server is established.
        System.setProperty("kmrc.portBase", "23300")
        server.establish(KTransportProtocol.TCP, TransportMap.CCUBASE, "127.0.0.1")
        BaseKshell(shell, client, KshRcImpl(folder.newFile("rc")), shell.rootNode)
        // Random errors can come out empty, so they are drawn again until the CCU has at least one
        // error for erase to clear.
        while (ccu.newRandomBikeErrors.isEmpty()) ccu.newRandomVehicleStatus.randomBikeErrors()

        // The commands run in this order: enter base, connect, wait until connected, erase, then
        // read the errors back.
        listOf("base", "connect tcp:127.0.0.1", "wait4connected", "erase", "get -g BikeErrors").forEach(shell::execute)
        awaitOutput("BikeErrors: []")
        assertEquals(0, ccu.newRandomBikeErrors.size)

        // 150 is expected to be refused with LED_VAL_OOR. The following 40 must be kept on the
        // CCU.
        shell.execute("led -b 150")
        awaitOutput("LED_VAL_OOR")
        shell.execute("led -b 40")
        awaitOutput("set led brightness success")
        assertEquals(40, ccu.ccuStatus.ledBrightness)
        assertTrue(output.toString(), output.toString().contains("LED_VAL_OOR"))
    }
}
