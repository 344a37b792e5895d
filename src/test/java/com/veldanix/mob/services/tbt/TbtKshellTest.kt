/*
 * The turn-by-turn shell (a command-line tool of the library) against the stand-in CCU's
 * dashboard: the maneuver entered in the shell and sent with guidance on shows on the dashboard.
 */
package com.veldanix.mob.services.tbt

import com.veldanix.kmrc.Framework
import com.veldanix.kmrc.shell.Kshell
import com.veldanix.mob.services.tbt.shell.DashBoard
import com.veldanix.mob.services.tbt.shell.NavApp
import com.veldanix.mob.services.tbt.shell.TbtKshell
import com.veldanix.mob.standin.StandInCcu
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

class TbtKshellTest {
    private val output = ByteArrayOutputStream()
    /**
     * The shell's normal and error output both go into the buffer with autoflush, so assertions
     * and failure messages can read everything the shell printed.
     */
    private val shell = object : Kshell(arrayOf()) {
        init {
            outStream = PrintStream(output, true)
            errStream = outStream
        }
    }
    private val bike = StandInCcu("CCU-TEST-0006", "VBKV1234567890123")
    /**
     * The sender reports through a NavApp on the same shell, so its messages also end up in the
     * buffer.
     */
    private val sender = TbtSenderFactory().create(Framework.KMRC, NavApp(shell))

    @After
    fun stop() {
        sender.setShallReconnect(false)
        sender.setShallReconnectOnError(false)
        sender.disconnect()
        bike.shutdown()
    }

    @Test
    fun maneuverEnteredInTheShellShowsOnTheDashboard() {
        System.setProperty("kmrc.portBase", "24500")
        bike.start("127.0.0.1")
        // Wires the sender and a receiver that shows on a DashBoard into the shell's commands.
        TbtKshell(shell, sender, TbtReceiverFactory().create(Framework.KMRC, DashBoard(shell)))

        // Runs in order: the maneuver fields are set first, then the shell connects and waits for
        // the link, and only then does it send from /tbt and wait for the transmission.
        listOf("tbt", "ticon QUITE_LEFT", "troad Hauptstrasse", "tdist 250", "tunit m", "clt", "connect 127.0.0.1",
            "wait4connected", "cd /tbt", "gon", "mup", "wait4transmitted").forEach(shell::execute)

        // The safe calls let dashboard messages without these fields simply not match; after 5000
        // ms without a match the result is null.
        val shown = bike.awaitDashboard({ it.getAsJsonObject("UpdateUI")?.getAsJsonObject("TurnRoad")?.get("Text")?.asString == "Hauptstrasse" }, 5000)
        // The whole shell output is the failure message.
        assertNotNull(output.toString(), shown)
        assertEquals("QUITE_LEFT", shown!!.getAsJsonObject("UpdateUI").getAsJsonObject("TurnIcon")["Image"].asString)
    }
}
