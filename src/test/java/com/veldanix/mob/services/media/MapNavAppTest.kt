/*
 * The media shell's map navigation app (the phone's media server, a command-line tool of the
 * library) against the stand-in bike's dashboard: the dashboard opens the map navigation session
 * and shows the menu's top image; a handlebar SET press enters the menu's first entry.
 * The menu images the app reads from the class path are plain placeholders (one solid colour
 * each) that the test writes there.
 */
package com.veldanix.mob.services.media

import com.veldanix.kmrc.shell.KLogger
import com.veldanix.mob.codec.KImage
import com.veldanix.mob.services.media.shell.MapNavApp
import com.veldanix.mob.standin.StandInCcu
import java.awt.image.BufferedImage
import java.io.File
import java.io.PrintStream
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class MapNavAppTest {
    private val logger = object : KLogger {
        override fun out(): PrintStream = System.out
        override fun err(): PrintStream = System.err
        override fun log(msg: String) = println(msg)
        override fun logErr(msg: String) = System.err.println(msg)
    }
    private val bike = StandInCcu("CCU-TEST-0010", "VBKV1234567890123")
    private val app = MapNavApp(logger)
    private var server: MediaServer? = null

    @After
    fun stop() {
        server?.let(app::closeMediaServer)
        bike.shutdown()
    }

    /** Top menu image blue, the first entry green, every other entry grey, night images dark. */
    private fun writePlaceholderMenuImages() {
        val dir = File(File(javaClass.getResource("/robolectric.properties")!!.toURI()).parentFile, "images")
        dir.mkdirs()
        for (entry in listOf("00", "1", "2", "3", "4", "11", "12", "13", "14", "15")) {
            val day = when (entry) { "00" -> 0x0000FF; "1" -> 0x00FF00; else -> 0x808080 }
            for ((suffix, rgb) in listOf("" to day, "i" to 0x282828)) {
                val image = BufferedImage(800, 480, BufferedImage.TYPE_INT_RGB)
                for (y in 0 until 480) for (x in 0 until 800) image.setRGB(x, y, rgb)
                ImageIO.write(image, "png", File(dir, "menutop$entry$suffix.png"))
            }
        }
    }

    /** Most of the frame has the colour: the animation's two lines cross it. */
    private fun mostly(image: KImage, rgb: Int): Boolean {
        var same = 0
        for (y in 0 until image.height step 8) for (x in 0 until image.width step 8) {
            if (image.get(x + y * image.width) and 0xFFFFFF == rgb) same++
        }
        return same * 10 > (image.height / 8) * (image.width / 8) * 9
    }

    @Test
    fun menuFramesReachTheDashboardAndSetEntersTheFirstEntry() {
        writePlaceholderMenuImages()
        System.setProperty("kmrc.portBase", "25100")
        bike.start("127.0.0.1")
        server = MediaServer(app, 5000).also { it.open("127.0.0.1") }

        assertNotNull(bike.awaitMediaFrame({ mostly(it, 0x0000FF) }, 10000))

        val deadline = System.currentTimeMillis() + 5000
        while (!bike.pressMediaKey(RemoteControlEvent.HB_KEY_SET_PRESSED)) {
            assertTrue("SET was never subscribed", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
        }
        assertNotNull(bike.awaitMediaFrame({ mostly(it, 0x00FF00) }, 10000))
    }
}
