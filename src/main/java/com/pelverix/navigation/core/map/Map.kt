/*
 * Renders a map inside a full-size box. Normally this is a live Android view supplied by a
 * MapProvider; in Compose inspection mode it is a static, cropped drawable instead. The created
 * view is cached on MapState, so later compositions reuse it rather than building another. A new
 * view is only built once the provider's viewAttached flow reports that its previous view has
 * detached. Style changes reach the provider through an effect keyed on MapState's style.
 */
package com.pelverix.navigation.core.map

import android.annotation.SuppressLint
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import com.pelverix.navigation.core.R
import timber.log.Timber

@SuppressLint("PrivateResource")
@Composable
fun Map(
    modifier: Modifier = Modifier,
    provider: MapProvider? = null,
    mapState: MapState,
) {
    val context = LocalContext.current

    Box(modifier = modifier.fillMaxSize()) {
        if (!LocalInspectionMode.current) {
            // With a null provider, only the empty box is drawn.
            provider?.let {
                // Keyed on the style, so the provider is told once on first composition and again
                // whenever mapState.mapStyle changes.
                LaunchedEffect(mapState.mapStyle) {
                    provider.setMapStyle(mapState.mapStyle)
                }

                // remember reads mapState.mapView only on first composition, so a view saved later
                // by the factory below is picked up only when this composable enters composition
                // again.
                val view: View? = remember { mapState.mapView }
                if (view == null) {
                    // Starts true when no view is attached, so the effect below returns at once
                    // and the view is created in the first composition.
                    var ready by remember { mutableStateOf(!provider.viewAttached.value) }

                    // A new view can only be created once the provider's previous view is detached
                    LaunchedEffect(Unit) {
                        if (ready) return@LaunchedEffect

                        Timber.d("view already attached -> wait for detach")
                        // Collection keeps running after ready becomes true and ends only when the
                        // effect leaves composition.
                        provider.viewAttached.collect {
                            if (!it) {
                                Timber.d("view detached")
                                ready = true
                            }
                        }
                    }

                    if (ready) {
                        // The factory runs once per AndroidView; storing the new view in mapState
                        // lets a later composition take the reuse branch.
                        AndroidView(
                            factory = {
                                val newView = provider.createAndAttachView(
                                    context,
                                    mapState.mapStyle,
                                    mapState.initialCenter,
                                    mapState.initialZoom,
                                    mapState.withAttribution
                                )

                                Timber.d("save mapview to mapState")
                                mapState.mapView = newView

                                newView
                            }
                        )
                    }
                } else {
                    Timber.d("re-use MapView")
                    AndroidView(
                        factory = {
                            view
                        }
                    )
                }
            }
        } else {
            Image(
                painter = painterResource(
                    R.drawable.map_preview
                ),
                contentDescription = "map preview",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}
