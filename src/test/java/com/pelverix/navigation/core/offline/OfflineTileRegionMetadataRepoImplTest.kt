package com.pelverix.navigation.core.offline

import com.pelverix.navigation.core.offline.OfflineTileRegionMetadataRepo.TileRegionMetadata
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The offline maps' region metadata store: deleting all maps resets it, and a region downloaded afterwards is the
 * only one it holds.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineTileRegionMetadataRepoImplTest {

    private fun region(name: String) = TileRegionMetadata(name, "file:///$name.jpg", emptyList(), null, true)

    @Test
    fun resetForgetsTheLoadedRegions() {
        val app = RuntimeEnvironment.getApplication()
        val repo = OfflineTileRegionMetadataRepoImpl(app)
        repo.putMetadata("alps", region("Alps"))

        repo.reset()
        assertEquals(emptyMap<String, TileRegionMetadata>(), repo.tileRegionMetadata.value)

        repo.putMetadata("dolomites", region("Dolomites"))
        assertEquals(setOf("dolomites"), repo.tileRegionMetadata.value?.keys)
        // the stored file holds only the new region too: the app's next start loads just that one
        Class.forName("android.app.QueuedWork").getMethod("waitToFinish").invoke(null)
        assertEquals(setOf("dolomites"), OfflineTileRegionMetadataRepoImpl(app).tileRegionMetadata.value?.keys)
    }
}
