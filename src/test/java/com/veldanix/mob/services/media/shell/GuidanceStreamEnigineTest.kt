/*
 * The media shell's guidance stream over an image directory without the expected PNG files: the
 * load fails, so the session is never started on frames that cannot come.
 */
package com.veldanix.mob.services.media.shell

import com.veldanix.mob.codec.imagereader.IReaderFactory
import java.io.File
import java.io.IOException
import java.nio.file.Files
import org.junit.Test

class GuidanceStreamEnigineTest {
    private val dir = Files.createTempDirectory("guidance").toFile()

    @Test(expected = IOException::class)
    fun missingImageSubdirectoryFailsTheLoad() {
        GuidanceStreamEnigine(dir.path, IReaderFactory()).loadSampleImages()
    }

    @Test(expected = IOException::class)
    fun subdirectoryWithoutPngFilesFailsTheLoad() {
        File(dir, "BRILABEX_FAKE").mkdirs()
        File(dir, "BRILABEX_FAKE/readme.txt").writeText("no frames")
        GuidanceStreamEnigine(dir.path, IReaderFactory()).loadSampleImages()
    }
}
