/*
 * Creates two favorite places with fresh UUIDs and identical coordinates, then hands both to the
 * repository's replaceAll in one call.
 */
package com.veldanix.bikeapp.ui.compose.devoptions

import com.pelverix.placesandroutes.Place
import com.pelverix.placesandroutes.PlaceRepo
import com.pelverix.placesandroutes.PlaceType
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
                48.291904, 14.302325
            ),
            Place(
                UUID.randomUUID(), PlaceType.Favorite,
                "Route ${Random.nextInt()}",
                48.291904, 14.302325
            ),
        )

        repo.replaceAll(places)
    }
}
