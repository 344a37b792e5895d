/*
 * Turns the navigation state's home, work, favorite and recent places into FavoriteRoute list
 * items, resolves an item id back to its place, and maps route maneuvers to turn icons. Ids are a
 * prefix plus a position, so findFavorite resolves them only by walking the places in the
 * builders' order: home, work, then favorites, and recents newest first. Each function reads
 * NavigationDataState at call time, so an id names whatever sits at that position when
 * findFavorite runs, not a fixed place. An empty section yields one placeholder item with index -1
 * and its last flag false.
 */
package com.veldanix.bikeapp.util.tbt

import android.content.Context
import android.widget.Toast
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.DeviceType
import com.veldanix.mobsdk.getConnectionService

import com.veldanix.bikeapp.tbt.FavoriteRoute
import com.veldanix.bikeapp.tbt.ManeuverType
import com.veldanix.mob.services.etbt.TurnIconType
import com.pelverix.navigation.data.Place
import com.pelverix.navigation.data.state.NavigationDataState

object TbtUtils {

/**
 * Connects the turn-by-turn link to the bike's connectivity unit [deviceId]: the unit's connection
 * service (found by its id among the known device types) is asked to connect.
 */
fun connectToDevice(context: Context, deviceId: String) {
    DeviceType.values().asSequence()
        .mapNotNull { getConnectionService(DeviceParams(deviceId, it)) }
        .firstOrNull()
        ?.connect()
}

/**
 * Shows a turn-by-turn route message: the detail line, then the description line, skipping empty
 * ones.
 */
fun showTbtMessage(context: Context, detail: String, description: String) {
    val text = listOf(detail, description).filter { it.isNotEmpty() }.joinToString("\n")
    if (text.isNotEmpty()) Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

/**
 * Builds the home screen items: home, work and favorites (at most 10 together) as "Fav#index",
 * followed by the newest recent searches (at most 10) as "Rec#index".
 */
fun buildHomeScreenItems(): List<FavoriteRoute> {
    val items = mutableListOf<FavoriteRoute>()
    val favList = NavigationDataState.favorites
    val homeData = NavigationDataState.home
    val workData = NavigationDataState.work
    val recentSearches = NavigationDataState.recents

    // Handle favorites section
    if (favList.isNotEmpty() || homeData != null || workData != null) {
        // Shared counter for the section: home and work take the first slots only when present, so
        // favorites start at 0, 1 or 2.
        var favIndex = 0

        // Add home if available
        homeData?.let {
            // favIndex++ inside the template uses the current value and then advances, so home,
            // when present, is always Fav#0.
            items.add(
                FavoriteRoute(
                    "Fav#${favIndex++}",
                    "Home",
                    "",
                    PlaceFormatter.formatter.formatAddress(it) ?: "",
                    true
                )
            )
        }

        // Add work if available
        workData?.let {
            items.add(
                FavoriteRoute(
                    "Fav#${favIndex++}",
                    "Work",
                    "",
                    PlaceFormatter.formatter.formatAddress(it) ?: "",
                    true
                )
            )
        }

        // Add other favorites (limited to remaining slots, max 10 total)
        val remainingSlots = 10 - favIndex
        // With home and work both set, favIndex is 2 here, so remainingSlots is 8 and ids run
        // Fav#0 to Fav#9; with neither set all 10 slots go to favorites.
        favList.take(remainingSlots).forEachIndexed { _, poi ->
            items.add(
                FavoriteRoute(
                    "Fav#${favIndex++}",
                    poi.placeData.name ?: "",
                    "",
                    PlaceFormatter.formatter.formatAddress(poi) ?: "",
                    true
                )
            )
        }
    } else {
        // Reached only when home, work and favorites are all absent; unlike every real item, the
        // flag is false.
        items.add(
            FavoriteRoute(
                "Fav#${-1}",
                "No favorites found",
                "",
                "Add favorite destinations in your navigation app",
                false,
            )
        )
    }

    // Handle recent searches section
    if (recentSearches.isNotEmpty()) {
        // Sort recent searches by creation time (newest first) and take top N
        recentSearches
            .sortedByDescending { it.creationTime }
            .take(10)
            .forEachIndexed { idx, poi ->
                items.add(
                    FavoriteRoute(
                        "Rec#${idx}",
                        poi.placeData.name ?: "",
                        "",
                        PlaceFormatter.formatter.formatAddress(poi) ?: "",
                        true
                    )
                )
            }
    } else {
        // Rec#-1 cannot resolve, because findFavorite passes -1 to getOrNull, which returns null.
        items.add(
            FavoriteRoute(
                "Rec#${-1}",
                "No recent searches found",
                "",
                "Add search for destinations in your navigation app",
                false,
            )
        )
    }

    // Favorites always precede recents and each section adds at least one item, so the list is
    // never empty.
    return items
}

/**
 * Looks up a place by an item ID as built above.
 * Supports both "Fav#index" and "Rec#index" identifiers.
 */
fun findFavorite(favId: String): Place? {
    // For "Fav#3" parts is ["Fav", "3"]; an id with no '#' or with several is rejected by the size
    // check.
    val parts = favId.split("#")
    if (parts.size != 2) return null

    // A non-numeric index gives null; "-1" parses but matches no position below.
    val id = parts[1].toIntOrNull() ?: return null

    return when (parts[0]) {
        "Fav" -> {
            // Repeats the builders' numbering without the 10-item cap, so ids beyond Fav#9 from
            // buildFavoriteItems also resolve.
            var currentIndex = 0

            // Check home
            NavigationDataState.home?.let {
                // let is inline, so this return leaves findFavorite itself; an absent home
                // consumes no index.
                if (currentIndex == id) return it
                currentIndex++
            }

            // Check work
            NavigationDataState.work?.let {
                if (currentIndex == id) return it
                currentIndex++
            }

            // Check other favorites
            NavigationDataState.favorites.forEach { poi ->
                if (currentIndex == id) {
                    return poi
                }
                currentIndex++
            }

            // The index lies past home, work and all favorites.
            null
        }

        "Rec" -> {
            // Sort recent searches in the same way as buildHomeScreenItems()
            val sortedRecents = NavigationDataState.recents
                .sortedByDescending { it.creationTime }
            // Kotlin's sortedByDescending is stable, so ties on creationTime keep the same order
            // as in the builders and Rec#0 is the newest; a negative or too large index gives
            // null.
            sortedRecents.getOrNull(id)
        }

        else -> null
    }
}

/**
 * Same favorites section as buildHomeScreenItems but uncapped, so home, work and 12 favorites give
 * Fav#0 to Fav#13; incrementing after each add keeps the numbering identical to findFavorite's
 * walk.
 */
internal fun buildFavoriteItems(): List<FavoriteRoute> {
    val items = mutableListOf<FavoriteRoute>()
    val favList = NavigationDataState.favorites
    val homeData = NavigationDataState.home
    val workData = NavigationDataState.work
    if (favList.isNotEmpty() || homeData != null || workData != null) {
        var favIndex = 0

        homeData?.let {
            items.add(
                FavoriteRoute(
                    "Fav#${favIndex}",
                    "Home",
                    "",
                    PlaceFormatter.formatter.formatAddress(it) ?: "",
                    true
                )
            )
            ++favIndex
        }

        workData?.let {
            items.add(
                FavoriteRoute(
                    "Fav#${favIndex}",
                    "Work",
                    "",
                    PlaceFormatter.formatter.formatAddress(it) ?: "",
                    true
                )
            )
            ++favIndex
        }

        favList.forEachIndexed { idx, poi ->
            items.add(
                FavoriteRoute(
                    "Fav#${favIndex}",
                    poi.placeData.name ?: "",
                    "",
                    PlaceFormatter.formatter.formatAddress(poi) ?: "",
                    true
                )
            )
            ++favIndex
        }
    } else {
        items.add(
            FavoriteRoute(
                "Fav#${-1}",
                "No favorites found",
                "",
                "Add favorite destinations in your navigation app",
                false,
            )
        )
    }

    return items
}

/**
 * Lists every recent search newest first as Rec#0 upward, with no cap of 10, or the single Rec#-1
 * placeholder when there are none.
 */
internal fun buildRecentItems(): List<FavoriteRoute> {
    val items = mutableListOf<FavoriteRoute>()
    val recentSearches = NavigationDataState.recents
    if (recentSearches.isNotEmpty()) {
        // Sort recent searches by creation time (newest first)
        recentSearches
            .sortedByDescending { it.creationTime }
            .forEachIndexed { idx, poi ->
                items.add(
                    FavoriteRoute(
                        "Rec#${idx}",
                        poi.placeData.name ?: "",
                        "",
                        PlaceFormatter.formatter.formatAddress(poi) ?: "",
                        true
                    )
                )
            }
    } else {
        items.add(
            FavoriteRoute(
                "Rec#${-1}",
                "No recent searches found",
                "",
                "Add search for destinations in your navigation app",
                false,
            )
        )
    }

    return items
}

/**
 * Via and Start share START, Straight and Follow share GO_STRAIGHT, and Motorway, StateBoundary,
 * Tunnel and any unlisted maneuver fall back to UNDEFINED.
 */
fun ManeuverType.toTurnIconType(): TurnIconType {
    return when (this) {
        ManeuverType.KeepRight -> TurnIconType.KEEP_RIGHT
        ManeuverType.KeepLeft -> TurnIconType.KEEP_LEFT
        ManeuverType.EasyRight -> TurnIconType.LIGHT_RIGHT
        ManeuverType.EasyLeft -> TurnIconType.LIGHT_LEFT
        ManeuverType.Right -> TurnIconType.QUITE_RIGHT
        ManeuverType.Left -> TurnIconType.QUITE_LEFT
        ManeuverType.SharpRight -> TurnIconType.HEAVY_RIGHT
        ManeuverType.SharpLeft -> TurnIconType.HEAVY_LEFT
        ManeuverType.Via -> TurnIconType.START
        ManeuverType.Straight -> TurnIconType.GO_STRAIGHT
        ManeuverType.UTurnRight -> TurnIconType.UTURN_RIGHT
        ManeuverType.UTurnLeft -> TurnIconType.UTURN_LEFT
        ManeuverType.End -> TurnIconType.END
        ManeuverType.Start -> TurnIconType.START
        ManeuverType.Motorway -> TurnIconType.UNDEFINED
        ManeuverType.Follow -> TurnIconType.GO_STRAIGHT
        // Right-hand roundabout exits run SE, E, NE, N, NW, W, SW, S, with the sector number
        // rising by 2 from 2 to 16.
        ManeuverType.RoundaboutSE -> TurnIconType.RAB_SECT_2_RH
        ManeuverType.RoundaboutE -> TurnIconType.RAB_SECT_4_RH
        ManeuverType.RoundaboutNE -> TurnIconType.RAB_SECT_6_RH
        ManeuverType.RoundaboutN -> TurnIconType.RAB_SECT_8_RH
        ManeuverType.RoundaboutNW -> TurnIconType.RAB_SECT_10_RH
        ManeuverType.RoundaboutW -> TurnIconType.RAB_SECT_12_RH
        ManeuverType.RoundaboutSW -> TurnIconType.RAB_SECT_14_RH
        ManeuverType.RoundaboutS -> TurnIconType.RAB_SECT_16_RH
        // Left-hand exits use the same sector numbers in the order SW, W, NW, N, NE, E, SE, S.
        ManeuverType.RoundaboutLeftSW -> TurnIconType.RAB_SECT_2_LH
        ManeuverType.RoundaboutLeftW -> TurnIconType.RAB_SECT_4_LH
        ManeuverType.RoundaboutLeftNW -> TurnIconType.RAB_SECT_6_LH
        ManeuverType.RoundaboutLeftN -> TurnIconType.RAB_SECT_8_LH
        ManeuverType.RoundaboutLeftNE -> TurnIconType.RAB_SECT_10_LH
        ManeuverType.RoundaboutLeftE -> TurnIconType.RAB_SECT_12_LH
        ManeuverType.RoundaboutLeftSE -> TurnIconType.RAB_SECT_14_LH
        ManeuverType.RoundaboutLeftS -> TurnIconType.RAB_SECT_16_LH
        ManeuverType.StateBoundary -> TurnIconType.UNDEFINED
        ManeuverType.ExitRight -> TurnIconType.LEAVE_HIGHWAY_RIGHT_LANE
        ManeuverType.ExitLeft -> TurnIconType.LEAVE_HIGHWAY_LEFT_LANE
        ManeuverType.Ferry -> TurnIconType.FERRY
        ManeuverType.Tunnel -> TurnIconType.UNDEFINED
        else -> TurnIconType.UNDEFINED
    }
}
}
