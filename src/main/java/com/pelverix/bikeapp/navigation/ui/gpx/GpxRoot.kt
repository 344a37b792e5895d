/*
 * Runs a three-step GPX import flow in its own NavHost: import, then type selection, then preview.
 * The import step opens the system document picker as soon as it is shown. It accepts only files
 * whose name ends in .gpx and sends the URI to the shared parse action. Once the shared parsed-GPX
 * state holds data and reports success, the flow moves on to type selection, which leads to
 * preview. The import state is reset when the flow starts and whenever the user backs out of a
 * later step, and cancelling the picker, choosing another file type or a file that fails to parse
 * leaves through onBack.
 */
package com.pelverix.bikeapp.navigation.ui.gpx

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.pelverix.bikeapp.navigation.gpx.types.Gpx
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.state.DataState
import timber.log.Timber

@Composable
fun GpxRoot(
    onBack: () -> Unit,
    onNavigateToTripManager: () -> Unit
) {
    val navController: NavHostController = rememberNavController()

    // Reactive route tracking
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    val route by remember {
        // Falls back to an empty string until a destination is attached, so route is never null.
        derivedStateOf { currentBackStackEntry?.destination?.route ?: "" }
    }

    val gpxImportActions = LocalActions.current.parseGpxAction
    val gpxImportState: DataState<Gpx> = NaviState.current.gpxImportState.parsedGpx

    LaunchedEffect(route) {
        Timber.d("navController route: $route")
    }

    // Keyed on Unit, so it runs once each time GpxRoot enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        gpxImportState.reset(true)
    }

    NavHost(navController = navController, startDestination = "import") {
        // 1. Import Screen
        composable("import") {
            val context = LocalContext.current
            
            val launcher = rememberLauncherForActivityResult(
                contract = ActivityResultContracts.OpenDocument()
            ) { uri ->
                if (uri != null) {
                    val fileName = getFileName(context, uri)
                    // The check ignores case, so "Ride.GPX" passes, while "ride.gpx.txt" or an
                    // unknown (null) name fails.
                    if (fileName?.lowercase()?.endsWith(".gpx") == true) {
                        Timber.d("Valid GPX selected: $fileName")
                        // If no parse action is provided, the safe call does nothing and the user
                        // stays on the import screen.
                        gpxImportActions?.dispatch(uri)
                    } else {
                        Timber.e("Blocked non-gpx file: $fileName")
                        Toast.makeText(context, "Please select a .gpx file", Toast.LENGTH_LONG).show()
                        onBack()
                    }
                } else {
                    onBack()
                }
            }

            LaunchedEffect(Unit) {
                // These MIME types only widen what the picker shows; the file-name suffix check
                // above decides what is accepted.
                launcher.launch(arrayOf("application/*", "text/xml", "text/plain", "application/gpx+xml"))
            }

            // A file that fails to parse is told like a file of another type, and the flow leaves.
            LaunchedEffect(gpxImportState.loadingState.failure) {
                gpxImportState.loadingState.failure?.let {
                    Toast.makeText(context, it.message, Toast.LENGTH_LONG).show()
                    onBack()
                }
            }

            // Both values are keys, so the check runs again when either changes. Removing "import"
            // from the back stack (inclusive) keeps Back from returning to it and relaunching the
            // picker.
            LaunchedEffect(gpxImportState.data, gpxImportState.loadingState.isSuccessful()) {
                if (gpxImportState.data != null && gpxImportState.loadingState.isSuccessful()) {
                    navController.navigate("typeSelection") {
                        popUpTo("import") { inclusive = true }
                    }
                }
            }
        }

        // 2. Type Selection
        composable("typeSelection") {
            GpxTypeSelection(
                onBackClicked = {
                    gpxImportState.reset(true)
                    onBack()
                },
                onContinue = { navController.navigate("preview") }
            )
        }

        // 3. Preview Screen
        composable("preview") {
            GpxPreview(
                onBack = {
                    gpxImportState.reset(true)
                    onBack()
                },
                onNavigateToTripManager = onNavigateToTripManager
            )
        }
    }
}

/**
 * Returns the display name of a content URI, else the last segment of the URI's path.
 */
private fun getFileName(context: Context, uri: Uri): String? {
    var result: String? = null
    if (uri.scheme == "content") {
        // A null projection asks for all columns, and use closes the cursor even if reading fails.
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index != -1) {
                    result = cursor.getString(index)
                }
            }
        }
    }
    if (result == null) {
        // Used for non-content URIs or when no display name is found, for example a path
        // "/sdcard/ride.gpx" gives "ride.gpx".
        result = uri.path?.substringAfterLast('/')
    }
    return result
}
