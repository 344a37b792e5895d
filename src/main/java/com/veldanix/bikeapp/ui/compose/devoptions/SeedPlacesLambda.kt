/*
 * Creates two favorite places with fresh UUIDs and identical coordinates, then hands both to the
 * repository's replaceAll in one call.
 */
package com.veldanix.bikeapp.ui.compose.devoptions

import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.data.Place
import com.pelverix.navigation.data.PlaceRepo
import com.pelverix.navigation.data.PlaceType
import kotlinx.coroutines.CoroutineScope
import java.util.UUID
import kotlin.random.Random

class SeedPlacesLambda(private val repo: PlaceRepo) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The name suffix can be any Int, including a negative one, for example "Route -42".
        val places = listOf(
            Place(
                UUID.randomUUID(), PlaceType.Favorite,
                "Route ${Random.nextInt()}",
                GeoPoint(latitude = 48.291904, longitude = 14.302325), PlaceData()
            ),
            Place(
                UUID.randomUUID(), PlaceType.Favorite,
                "Route ${Random.nextInt()}",
                GeoPoint(latitude = 48.291904, longitude = 14.302325), PlaceData()
            ),
        )

        repo.replaceAll(places)
    }
}
