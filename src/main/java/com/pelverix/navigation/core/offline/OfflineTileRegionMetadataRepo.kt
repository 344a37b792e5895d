/*
 * Declares storage for per-region display metadata (name, image, polygons) keyed by tile region
 * id, plus helpers that save and delete the region's image files.
 */
package com.pelverix.navigation.core.offline

import android.graphics.Bitmap
import androidx.annotation.Keep
import com.pelverix.navigation.common.geo.GeoPolygon
import kotlinx.coroutines.flow.StateFlow

interface OfflineTileRegionMetadataRepo {

    @Keep
    data class TileRegionMetadata(
        val name: String,
        val imageUri: String,
        val polygons: List<GeoPolygon>,
        val regionDefinitionId: String?,
        val downloadedOnce: Boolean
    )

    val tileRegionMetadata: StateFlow<Map<String, TileRegionMetadata>?>

    /**
     * Passing null metadata removes the entry for that id.
     */
    fun putMetadata(tileRegionId: String, metadata: TileRegionMetadata?)

    fun deleteImage(imageUri: String)

    fun storeImage(imageId: String, bitmap: Bitmap): String

    fun reset()
}
