/*
 * Shows a route map for a key as a PNG from app storage, picking the light or dark file by the
 * system theme, and falls back to live maps when no file decodes. In that fallback a day and a
 * night map provider are drawn stacked. Once both views are attached, the caller's mapModifier is
 * applied to each, and each map is captured after a delay. The bitmaps go to the save action, and
 * loadImage is tried again. The shared shouldLoadMap state ties these together: loadImage sets it,
 * the layout switches on it, and the capture effect restarts on it.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelverix.bikeapp.navigation.ui.bottomSheet

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.localActions.SaveRouteImageAction
import com.pelverix.bikeapp.navigation.ui.rememberMapState
import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.core.map.Map
import com.pelverix.navigation.core.map.MapProvider
import com.pelverix.navigation.core.map.MapStyle
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import org.koin.core.context.GlobalContext
import timber.log.Timber

@Composable
fun CachedMap(key: Any, modifier: Modifier = Modifier, mapModifier: suspend (MapProvider) -> Unit) {
    // In inspection mode no navigation is fetched, so both providers stay null, the capture effect
    // is never set up, and only a stored image can show.
    val navigation = if (LocalInspectionMode.current) {
        null
    } else {
        val rootScope = GlobalContext.get().scopeRegistry.rootScope
        remember { rootScope.get<PmagNavigation>() }
    }

    // Each provider is created once per composition and has its location puck turned off before
    // any use.
    val lightMapProvider = remember { navigation?.newMapProvider()?.also { it.locationPuckEnabled = false } }
    val lightMapState = rememberMapState(provider = lightMapProvider, style = MapStyle.Day)

    val darkMapProvider = remember { navigation?.newMapProvider()?.also { it.locationPuckEnabled = false } }
    val darkMapState = rememberMapState(provider = darkMapProvider, style = MapStyle.Night)

    val saveRouteImageAction = LocalActions.current.saveRouteImageAction
    val context = LocalContext.current

    val bitmapFile = remember { mutableStateOf<Bitmap?>(null) }

    val systemDarkModeEnabled = isSystemInDarkTheme()

    val shouldLoadMap = remember { mutableStateOf(false) }

    @Composable
    fun darkMap() = Map(provider = darkMapProvider, mapState = darkMapState)

    if (lightMapProvider != null && darkMapProvider != null) {
        val lightMapAttached = lightMapProvider.viewAttached.collectAsState()
        val darkMapAttached = darkMapProvider.viewAttached.collectAsState()

        val coroutineScope = rememberCoroutineScope()

        // Restarts when the key, shouldLoadMap or either attached value changes. The body reads the attached values
        // again, so capture only begins with both views attached and no image loaded.
        LaunchedEffect(lightMapAttached.value, darkMapAttached.value, key, shouldLoadMap.value) {
            if (lightMapProvider.viewAttached.value && darkMapProvider.viewAttached.value && shouldLoadMap.value) {
                // Dark capture runs beside light capture. A failure is logged and retried once
                // after a random wait of 0 to 3999 ms, and a second failure is only logged.
                coroutineScope.launch {
                    try {
                        modifyAndCapture(mapModifier, darkMapProvider, saveRouteImageAction, key, context, systemDarkModeEnabled, bitmapFile, shouldLoadMap)
                    } catch (e: Exception) {
                        Timber.e("failed to draw map: ${e.message}")

                        delay(Random.nextInt(0, 4000).milliseconds)

                        try {
                            modifyAndCapture(mapModifier, darkMapProvider, saveRouteImageAction, key, context, systemDarkModeEnabled, bitmapFile, shouldLoadMap)
                        } catch (e: Exception) {
                            Timber.e("second failed to draw map: ${e.message}")
                        }
                    }
                }
                // The light map gets the same modifier and 2 s wait, with no retry. Its capture
                // goes to the action with null as the second argument. The image is loaded right
                // after dispatch and once more a second later.
                coroutineScope.launch {
                    mapModifier(lightMapProvider)

                    delay(2.seconds)

                    val bitmap = lightMapProvider.capture()

                    if (bitmap != null) {
                        saveRouteImageAction?.dispatch(key, null, bitmap)

                        loadImage(context, key, systemDarkModeEnabled, bitmapFile, shouldLoadMap)
                    }

                    delay(1.seconds)

                    loadImage(context, key, systemDarkModeEnabled, bitmapFile, shouldLoadMap)
                }
            }
        }
    }

    // Tries the stored image first on entry and whenever the key changes. Only a failed load flips
    // shouldLoadMap and brings in the live maps.
    LaunchedEffect(key, lightMapState.mapStyle, darkMapState.mapStyle) {
        loadImage(context, key, systemDarkModeEnabled, bitmapFile, shouldLoadMap)
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Later children of a Box draw on top, so the map for the current theme is drawn last and
        // covers the other. The covered map stays composed so it can still be captured.
        if (shouldLoadMap.value) {
            if (!systemDarkModeEnabled) darkMap()
            Map(provider = lightMapProvider, mapState = lightMapState)
            if (systemDarkModeEnabled) darkMap()
        } else {
            if (bitmapFile.value != null) {
                Image(
                    bitmap = bitmapFile.value!!.asImageBitmap(),
                    contentDescription = "map image",
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}

/**
 * Applies the modifier to one provider and waits 2 s for it to draw, then captures it. A non-null
 * bitmap is passed to the action when the action exists. After another second it reloads the image
 * for the given theme.
 */
private suspend fun modifyAndCapture(
    mapModifier: suspend (MapProvider) -> Unit,
    provider: MapProvider,
    action: SaveRouteImageAction?,
    key: Any,
    context: Context,
    isDark: Boolean,
    bitmapFile: MutableState<Bitmap?>,
    shouldLoadMap: MutableState<Boolean>
) {
    mapModifier.invoke(provider)

    delay(2.seconds)

    val bitmap = provider.capture()

    if (bitmap != null && action != null) {
        action.dispatch(key, bitmap)
    }

    delay(1.seconds)

    loadImage(context, key, isDark, bitmapFile, shouldLoadMap)
}

private fun loadImage(context: Context, key: Any, isDark: Boolean, bitmapFile: MutableState<Bitmap?>, shouldLoadMap: MutableState<Boolean>) {
    // The name is the key plus a theme suffix, e.g. key 42 in dark mode gives 42-dark.png in the
    // app's files directory.
    val file = File(context.filesDir, "$key${if (isDark) "-dark" else "-light"}.png")

    // A missing or undecodable file yields null, and a thrown exception is logged and also becomes
    // null.
    bitmapFile.value = try {
        BitmapFactory.decodeFile(file.absolutePath)?.apply { Timber.v("loaded image: ${file.name}") }
    } catch (e: Exception) {
        Timber.e("could not load image: ${e.message}")
        null
    }

    // A null image sets shouldLoadMap to true, which swaps the layout to live maps and restarts
    // the capture effect. A loaded image sets it to false and shows the picture instead.
    shouldLoadMap.value = bitmapFile.value == null
}
