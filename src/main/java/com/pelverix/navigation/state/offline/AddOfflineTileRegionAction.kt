/*
 * Creates an offline tile region from polygons and records its details. dispatch sets the shared
 * add-region operation to loading, adds the region under a timestamp id, stores the overview image
 * and writes metadata, then sets the operation to success. Storage is reached only through the
 * three injected fun interfaces.
 */
package com.pelverix.navigation.state.offline

import android.graphics.Bitmap
import com.pelverix.navigation.common.geo.GeoPolygon
import com.pelverix.navigation.core.geo.areaSum
import com.pelverix.navigation.state.NavigationState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

class AddOfflineTileRegionAction(
    private val addTileRegion: AddTileRegion,
    private val storeTileRegionImage: StoreTileRegionImage,
    private val addTileRegionMetadata: AddTileRegionMetadata
) {
    fun interface AddTileRegion {
        operator fun invoke(id: String, polygons: List<GeoPolygon>)
    }

    fun interface StoreTileRegionImage {
        /**
         * Returns the image URI that dispatch passes on as the metadata's imageUri.
         */
        operator fun invoke(imageId: String, image: Bitmap): String
    }

    fun interface AddTileRegionMetadata {
        operator fun invoke(id: String, name: String, imageUri: String, polygons: List<GeoPolygon>, regionDefinitionId: String?)
    }

    fun dispatch(polygons: List<GeoPolygon>, name: String, image: Bitmap?, regionDefinitionId: String? = null) {
        Timber.i("dispatch polygons count=${polygons.size} image.dimensions=${image?.width}x${image?.height}")
        Timber.d("area for region ($name): ${polygons.areaSum()} m^2")
        NavigationState.offline.addOfflineTileRegionState.operation.loading()

        // The millisecond timestamp, formatted in the default locale, is the region id and also
        // names the stored image, which ties image and metadata to the region.
        val id = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(Date())
        addTileRegion(id, polygons)
        // With a null image no metadata is written, so name and regionDefinitionId are not
        // recorded for the region.
        image?.let {
            val imageUri = storeTileRegionImage("tile-region-overview-$id", image)
            addTileRegionMetadata(id, name, imageUri, polygons, regionDefinitionId)
        }

        NavigationState.offline.addOfflineTileRegionState.operation.success()
        Timber.i("dispatch finished")
    }
}
