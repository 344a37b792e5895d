package com.veldanix.bikeapp.util.impl

import com.veldanix.mob.resolver.exceptions.ResolverException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Image bytes the decoder cannot read fail as the resolver's failure, and keep no hash for a bitmap that was never cached. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResolvedImageConverterTest {

    @Test
    fun bytesThatAreNoImageFailAndKeepNoHash() {
        val hashes = LinkedMapCache<String, Int>()
        val converter = ResolvedImageConverter(GlobalContext.get().get(), hashes, LinkedMapCache())

        assertThrows(ResolverException::class.java) { converter.decode("bike" to "no image".toByteArray()) }
        assertEquals(emptySet<String>(), hashes.keys())
    }
}
