/*
 * Shows a bike's downloadable manuals as a tappable list and opens the chosen PDF in an external
 * viewer. ManualsMain keeps one remembered DealerItem holding a snapshot list, fills it from
 * ManualService callbacks inside a LaunchedEffect, and passes it to Manuals. Manuals renders one
 * of three states from that shared object: a loading indicator, the list rows, or an empty-results
 * view. Tapping a row hands that manual's file to openPdf, which wraps it in a FileProvider URI
 * and launches a chooser. The three previews build DealerItem values by hand with a null context,
 * so taps in them only log.
 */
package com.veldanix.bikeapp.ui.compose.manuals

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import com.veldanix.R
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.state.DealerItem
import com.veldanix.bikeapp.ui.compose.global.ListDivider
import com.veldanix.bikeapp.ui.compose.global.StartPlaceholder
import com.veldanix.bikeapp.ui.compose.global.customTypography
import com.veldanix.bikeapp.ui.compose.global.titleStyle
import com.veldanix.bikeapp.ui.compose.global.ScreenScaffold
import com.veldanix.bikeapp.util.manuals.Manual
import com.veldanix.bikeapp.util.manuals.ManualService
import com.veldanix.bikeapp.util.manuals.ManualType
import com.veldanix.mob.resolver.datamodel.BikeModel
import java.io.File

private const val LOG_TAG = "[Manuals]"

@Composable
fun Manuals(
    manuals: DealerItem<SnapshotStateList<Manual>>,
    articleId: String,
    modifier: Modifier = Modifier,
    context: Context?,
    logger: AppLogger?,
    analytics: FirebaseEventLogger?,
    onBack: () -> Unit,
) {
    ScreenScaffold.scaffold(
        caller = stringResource(id = R.string.tabbar_item_garage),
        title = "Manuals",
        article = onBack,
    ) {
        // The loading flag is checked before the list, so a list that already holds items still
        // shows only the spinner while loading is set; loadingPreview depends on this.
        if (manuals.loadState.isLoading()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 45.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                StartPlaceholder(
                    modifier = Modifier
                        .width(100.dp)
                        .testTag("TestTag_BikeList_LoadingIndicator")
                )
            }
        } else {
            // Reached once loading is cleared; a null or empty list both fall through to the
            // NoResults view.
            if (!manuals.value.isNullOrEmpty()) {
                LazyColumn(
                    modifier = modifier.fillMaxWidth(),
                ) {
                    // orEmpty only satisfies the nullable type here, because the branch above has
                    // already ruled out null.
                    items(manuals.value.orEmpty()) { manual ->
                        Row(
                            modifier = modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The file stored in the Manual is opened as is; when context
                                    // is null, openPdf logs and does nothing.
                                    openPdf(manual.file, context, logger)
                                }
                                .padding(horizontal = 19.dp, vertical = 31.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            Text(
                                text = typeLabel(manual.type),
                                modifier = modifier,
                                color = MaterialTheme.colors.onBackground,
                                style = MaterialTheme.typography.h5,
                            )
                        }

                        // The divider is emitted inside each item, so it also follows the last
                        // row.
                        ListDivider()
                    }
                }
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 45.dp)
                        .testTag("TestTag_BikeList_NoResults"),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    NoResults()
                }
            }
        }
    }
}

@Composable
fun ManualsMain(
    model: BikeModel,
    hasCuoManual: Boolean,
    manualService: ManualService,
    modifier: Modifier = Modifier,
    context: Context,
    logger: AppLogger? = null,
    analytics: FirebaseEventLogger? = null,
    onBack: () -> Unit,
) {
    // remember keeps the same DealerItem across recompositions, and because the list is a
    // SnapshotStateList the adds made in the callbacks below trigger recomposition of the list.
    val manuals = remember { DealerItem(
        value = mutableStateListOf<Manual>()
    ) }
    // Keyed on Unit, so both loads start once when this composable enters composition; later
    // recompositions, or a different model passed in, do not start them again.
    LaunchedEffect(Unit) {
        manuals.loadState.setLoading()
        // The owner's manual is put first, the CUO manual is appended.
        manualService.requestManual(model, ManualType.OWNERS_MANUAL) { result ->
            result.onSuccess {
                if (it.file.exists()) {
                    // Inserting at index 0 keeps the owner's manual on top whichever load finishes
                    // first: if the CUO manual arrived first, the list [CUO] becomes [OWNERS,
                    // CUO].
                    manuals.value?.add(0, it)
                }
                // Loaded is set whether or not the file exists on disk, so a missing file ends in
                // the NoResults view instead of a spinner that never stops.
                manuals.loadState.setLoaded()
            }
            result.onFailure { err ->
                logger?.error("[GarageFragment] Something went wrong while loading user manual in background\n${err.message}")
                // An error is reported only when nothing is shown yet; if the CUO manual is
                // already listed, a failed owner's manual is logged and announced by a toast
                // without reporting an error.
                if (manuals.value.isNullOrEmpty()){
                    manuals.loadState.report(AppErrors.AppErrorCodes.loadingFailed())
                }
                // A failure creating the toast is logged instead of propagating out of the result
                // callback.
                try {
                    Toast.makeText(
                        context,
                        context.getText(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: java.lang.IllegalStateException) {
                    logger?.error("[GarageFragment] Error creating toast: ${e.message}")
                }
            }
        }

        // Without the flag only the owner's manual is requested, so the list holds at most one
        // entry.
        if (hasCuoManual) {
            manualService.requestManual(model, ManualType.CUO_MANUAL) { result ->
                result.onSuccess {
                    if (it.file.exists()) {
                        // Inserting at the current size appends, so with [OWNERS] already present
                        // the CUO manual lands at index 1.
                        manuals.value?.add(manuals.value!!.size, it)
                    }
                    manuals.loadState.setLoaded()
                }
                result.onFailure { err ->
                    logger?.error("[GarageFragment] Something went wrong while loading user manual in background\n${err.message}")
                    // Same rule as the owner's manual: the error is reported only when no manual
                    // has been added.
                    if (manuals.value.isNullOrEmpty()){
                        manuals.loadState.report(AppErrors.AppErrorCodes.loadingFailed())
                    }
                    Toast.makeText(context, context.getText(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                }
            }
        }


    }

    // The remembered DealerItem is passed down, so Manuals recomposes as the callbacks fill it.
    Manuals(
        manuals = manuals,
        articleId = model.articleId,
        modifier = modifier,
        context = context,
        logger = logger,
        analytics = analytics,
        onBack = onBack,
    )
}


@Composable
private fun NoResults() {
    Spacer(modifier = Modifier.height(45.dp))
    Image(
        painter = painterResource(id = R.drawable.search_big),
        contentDescription = "no_results_image",
        colorFilter = ColorFilter.tint(color = MaterialTheme.colors.primary),
    )
    Spacer(modifier = Modifier.height(40.dp))
    Text(
        text = stringResource(id = R.string.add_bike_no_results_title).uppercase(),
        textAlign = TextAlign.Center,
        style = MaterialTheme.customTypography.titleStyle
    )
}

/**
 * The when covers every ManualType, so adding an enum value fails compilation until a label is
 * given here.
 */
private fun typeLabel(type: ManualType): String = when (type) {
    ManualType.OWNERS_MANUAL -> "OWNER'S MANUAL"
    ManualType.CUO_MANUAL -> "CUO MANUAL"
}

/**
 * Builds a view intent for the PDF and lets the user pick the app that shows it.
 */
private fun openPdf(file: File, context: Context?, logger: AppLogger?) {
    // Previews pass a null context, so a tap there only logs.
    if (context == null) {
        logger?.error("[Manuals] No context provided to open pdf")
        return
    }

    val intent = Intent(Intent.ACTION_VIEW).apply {
        type = "application/pdf"
        // getUriForFile throws IllegalArgumentException unless this authority matches a
        // FileProvider declared by the app and the file lies under one of its configured paths.
        val uri = FileProvider.getUriForFile(context,"com.veldanix.bikeapp.ktm.fileprovider",file)
        setDataAndType(uri, "application/pdf") // setData alone would clear the type set above
        // Without this flag the receiving viewer app could not read the content URI.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    // NEW_TASK allows starting the chooser from a context that is not an Activity.
    context.startActivity(Intent.createChooser(intent,"Open PDF via").setFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK
    ))
}

/**
 * Uses an empty, unchanged DealerItem, so the screen shows the NoResults branch unless the item
 * begins in a loading state.
 */
@Preview
@Composable
fun emptyPreview() {
    val manuals = remember { mutableStateOf(
        DealerItem(mutableStateListOf<Manual>())
    ) }

    Manuals(
        manuals = manuals.value,
        articleId = "",
        onBack = {},
        context = null,
        logger = null,
        analytics = null,
    )
}

@Preview
@Composable
fun loadingPreview() {
    val manuals = remember { mutableStateOf(
        DealerItem(
            mutableStateListOf<Manual>().apply{ add(
                Manual(ManualType.OWNERS_MANUAL, File(""))
            ) }

        )
    ) }
    // Forces the loading branch even though the list holds an item, showing that the spinner takes
    // priority over rows.
    manuals.value.loadState.setLoading()

    Manuals(
        manuals = manuals.value,
        articleId = "",
        onBack = {},
        context = null,
        logger = null,
        analytics = null,
    )
}

@Preview
@Composable
fun manualsPreview() {
    // Adds both manual types in display order, so the preview shows both rows with their labels;
    // the files are never opened, because context is null.
    val manuals = remember {
        DealerItem(
            mutableStateListOf<Manual>().apply{
                add(Manual(ManualType.OWNERS_MANUAL, File("")))
                add(Manual(ManualType.CUO_MANUAL, File("")))
            }
        )
    }

    Manuals(
        manuals = manuals,
        articleId = "",
        onBack = {},
        context = null,
        logger = null,
        analytics = null,
    )
}
