/*
 * The Wi-Fi configuration shell (a command-line tool of the library) against the stand-in CCU:
 * login with the factory password, a new application password and Wi-Fi credentials reach the
 * CCU; a login with a wrong password is refused.
 */
package com.veldanix.mob.services.wifi

import com.veldanix.kmrc.Framework
import com.veldanix.kmrc.shell.Kshell
import com.veldanix.mob.kshrc.KshRcImpl
import com.veldanix.mob.services.wifi.shell.AppWifi
import com.veldanix.mob.services.wifi.shell.WifiConfigKshell
import com.veldanix.mob.standin.StandInCcu
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class WifiConfigKshellTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val output = ByteArrayOutputStream()
    /**
     * Normal and error output both go into the buffer with autoflush, so the checks below can
     * search everything the shell printed.
     */
    private val shell = object : Kshell(arrayOf()) {
        init {
            outStream = PrintStream(output, true)
            errStream = outStream
        }
    }
    private val ccu = StandInCcu("CCU-TEST-0001", "VBKV1234567890123")
    /**
     * Assigned in the test only after the CCU is up; stop disconnects it.
     */
    private lateinit var wifi: WifiClient

    /**
     * Polls every 20 ms for at most 5 s and returns quietly on timeout; the caller's assertions
     * report the failure.
     */
    private fun awaitTrue(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @After
    fun stop() {
        wifi.disconnect()
        ccu.shutdown()
    }

    @Test
    fun shellSetsPasswordAndWifiOfTheCcuAndAWrongLoginIsRefused() {
        // Set before the CCU starts so client and CCU agree on ports.
        System.setProperty("kmrc.portBase", "23100")
        ccu.start("127.0.0.1")
        wifi = WifiClientFactory().create(Framework.KMRC, AppWifi(shell))
        // The rc file lives in the temporary folder; the commands hang under the shell's root
        // node.
        WifiConfigKshell(wifi, KshRcImpl(folder.newFile("rc")), shell.rootNode, shell)

        listOf("wifi", "connect tcp:127.0.0.1", "wait4connected", "login", "applipw -p secret42",
            "setwifi -p pass1234 -s BikeNet", "ccuid").forEach(shell::execute)
        // The CCU identifier is asked for last, so its answer is the sign that the commands before
        // it have been handled.
        awaitTrue { output.toString().contains("CCU Identifier") }

        assertEquals("secret42", ccu.password)
        assertEquals("BikeNet", ccu.ssid)
        assertEquals("pass1234", ccu.passphrase)
        assertTrue(output.toString(), output.toString().contains("CCU Identifier: CCU-TEST-0001"))

        // Uses a password that differs from the one just set, secret42.
        shell.execute("login -p wrong")
        // Same wait as above, so a refusal that never arrives fails on the assertion below.
        awaitTrue { output.toString().contains("login failed") }
        assertTrue(output.toString(), output.toString().contains("login failed"))
    }
}
