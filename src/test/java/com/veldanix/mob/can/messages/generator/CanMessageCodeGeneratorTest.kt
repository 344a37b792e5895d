/*
 * The CAN message code generator over a DBC file: each message becomes a CanMessageBase class
 * with its CAN id, interval, sender and signals; a signal line it cannot read fails the parse.
 */
package com.veldanix.mob.can.messages.generator

import com.veldanix.mob.can.messages.generator.dbc.DbcReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.nio.file.Files
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Each test builds its DBC file in a fresh temporary directory and then expects the generated Java
 * class in that same directory, named after the message and its decimal id.
 */
class CanMessageCodeGeneratorTest {
    private val dir = Files.createTempDirectory("dbc").toFile()

    /**
     * Each call overwrites bike.dbc with one message: id 1721, 8 bytes, sent by CCU, a one-bit
     * status signal, a 100 ms cycle time and a value table. signalLine becomes its second signal
     * line. Because trimIndent runs on the string after interpolation, a signalLine with one
     * leading space lines up like the first SG_ line.
     */
    private fun dbc(signalLine: String) = File(dir, "bike.dbc").apply {
        writeText(
            """
            BU_: CCU DASH
            BO_ 1721 CCU_Status: 8 CCU
             SG_ CCU_SHC_Status : 7|1@0+ (1,0) [0|1] "" DASH
            $signalLine
            BA_ "GenMsgCycleTime" BO_ 1721 100;
            VAL_ 1721 CCU_SHC_Status 0 "inactive" 1 "active" ;
            """.trimIndent()
        )
    }

    @Test
    fun dbcMessageBecomesAMessageClass() {
        // The second signal starts at bit 15, is 8 bits long and has the unit "s". The assertions
        // below look for these values.
        val file = dbc(""" SG_ CCU_SHC_Countdown : 15|8@0+ (1,0) [0|255] "s" DASH""")
        val reader = DbcReader()
        assertTrue(reader.parseFile(file, PrintStream(ByteArrayOutputStream())))

        // Code is generated for every message of the first bus. The file is passed as well because
        // the output goes next to it.
        for (message in reader.network.bus[0].message) CanMessageCodeGenerator(message, file).generate()

        val code = File(dir, "CCU_Status_1721.java").readText()
        assertTrue(code, code.contains("public class CCU_Status_1721 extends CanMessageBase"))
        // The id is written in hex: 1721 = 6·256 + 11·16 + 9, giving 0x6B9.
        assertTrue(code, code.contains("CAN_ID = 0x6B9;"))
        assertTrue(code, code.contains("SEND_INTERVAL = 100;"))
        assertTrue(code, code.contains("SENDER = \"CCU\";"))
        // The signal's name, start bit and unit each appear as their own argument line, each
        // ending in a comma and a newline.
        assertTrue(code, code.contains("\"CCU_SHC_Countdown\",\n") && code.contains("15,\n") && code.contains("\"s\",\n"))
        // The key 1L is the raw value 1 from the VAL_ line, and "active" is its label.
        assertTrue(code, code.contains("put(1L, \"active\");"))
    }

    @Test
    fun labelKeysAreTheRawValuesOfTheValueTable() {
        val file = dbc(""" SG_ CCU_SHC_Mode : 15|8@0+ (1,0) [0|255] "" DASH""")
        // The values are listed as 3 then 1, so keys taken from list positions would not give 3L
        // and 1L.
        file.appendText("\nVAL_ 1721 CCU_SHC_Mode 3 \"high\" 1 \"low\" ;\n")
        val reader = DbcReader()
        assertTrue(reader.parseFile(file, PrintStream(ByteArrayOutputStream())))

        for (message in reader.network.bus[0].message) CanMessageCodeGenerator(message, file).generate()

        val code = File(dir, "CCU_Status_1721.java").readText()
        assertTrue(code, code.contains("put(3L, \"high\");") && code.contains("put(1L, \"low\");"))
    }

    @Test
    fun unreadableSignalFailsTheParse() {
        val log = ByteArrayOutputStream()
        // "15-8 s" lacks the start|length@order form, so parseFile returns false and writes the
        // reason to the given log stream.
        assertFalse(DbcReader().parseFile(dbc(""" SG_ CCU_SHC_Countdown : 15-8 s"""), PrintStream(log)))
        assertTrue(log.toString(), log.toString().contains("signal not readable"))
    }
}
