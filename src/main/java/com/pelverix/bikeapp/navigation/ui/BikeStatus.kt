/*
 * Shows a bike's Bluetooth readiness as a tappable status row, plus a bottom sheet that explains a
 * ReadyStatus or a send failure. BikeStatus turns a ReadyStatus into an icon, a short label and a
 * tag variant, and calls showInfo when the row is tapped. BikeStatusDialogWrapper wraps screen
 * content in a sheet scaffold that expands only while sheetVisible is true and sheetType is
 * non-null, and it calls onSheetClose when the sheet reports Hidden. BikeStatusHelpSheetContent
 * picks its image, title and paragraphs from the status, and a null status selects the error
 * layout. The showShadow state is written by the sheet's value callback and read by the overlay
 * drawn over the content.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pelverix.bikeapp.navigation.sync.ReadyStatus
import com.pelverix.bikeapp.navigation.ui.bottomSheet.SheetValue
import com.pelverix.bikeapp.navi.R
import com.pelverix.navdesign.theme.LocalNitroColors
import com.pelverix.navdesign.theme.LocalNitroIcons
import com.pelverix.navdesign.theme.LocalNitroMeasures
import com.pelverix.navdesign.theme.LocalNitroTypography
import com.pelverix.navdesign.theme.NitroTheme
import com.pelverix.nitro.common.components.NitroStatusTag
import com.pelverix.nitro.common.components.StatusTagVariant

import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetScaffold
import io.syrevia.bottomsheet.sample.bottomsheet.material3.rememberBottomSheetScaffoldState
import io.syrevia.bottomsheet.sample.bottomsheet.material3.rememberBottomSheetState

/**
 * A fixed-height row with four parts: a Bluetooth icon, the bike name, a status tag and an info
 * icon. It takes no state of its own, so it redraws from readyStatus each time the caller passes a
 * new value.
 */
@Composable
fun BikeStatus(
    modifier: Modifier = Modifier,
    bikeName: String,
    readyStatus: ReadyStatus,
    showInfo: () -> Unit,
) {
    val colors = LocalNitroColors.current
    val icons = LocalNitroIcons.current
    val measures = LocalNitroMeasures.current
    val typography = LocalNitroTypography.current

    // Order matters here. Clipping comes before background so the fill follows the rounded
    // corners. Clickable comes before padding so the whole 48dp area, padding included, reacts to
    // a tap and calls showInfo.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(measures.radius5))
            .background(colors.calloutNeutralBackground)
            .height(48.dp)
            .fillMaxWidth()
            .clickable { showInfo() }
            .padding(measures.spacing75),
        horizontalArrangement = Arrangement.spacedBy(measures.spacing50),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The when is exhaustive with no else branch, so a new ReadyStatus value will not compile
        // until it is mapped here. NotClaimed, NotInRange and ConnectivityDisabled use the
        // Bluetooth-off icon, while Ready and NotSupported use the Bluetooth-on icon.
        Icon(
            painter = painterResource(
                when (readyStatus) {
                    ReadyStatus.NotClaimed,
                    ReadyStatus.NotInRange,
                    ReadyStatus.ConnectivityDisabled -> icons.miscellaneousBluetoothOff.drawableRes
                    ReadyStatus.Ready,
                    ReadyStatus.NotSupported -> icons.miscellaneousBluetoothOn.drawableRes
                }),
            contentDescription = "Bluetooth",
            modifier = Modifier.width(16.dp),
            tint = colors.calloutNeutralContent,
        )
        // weight(1f) gives the name all the width left over, which pushes the tag and the info
        // icon to the trailing edge.
        Text(
            text = bikeName,
            modifier = Modifier.weight(1f),
            color = colors.calloutNeutralContent,
            style = typography.titleMedium,
        )
        // Each status becomes a pair of label and tag variant. NotInRange and ConnectivityDisabled
        // both use Information, Ready uses Success and NotClaimed uses Neutral.
        val tag = when (readyStatus) {
            ReadyStatus.NotClaimed -> stringResource(R.string.bike_status_not_paired_short) to StatusTagVariant.Neutral
            ReadyStatus.NotInRange -> stringResource(R.string.bike_status_out_of_range_short) to StatusTagVariant.Information
            ReadyStatus.Ready -> stringResource(R.string.bike_status_in_range_short) to StatusTagVariant.Success
            ReadyStatus.ConnectivityDisabled -> stringResource(R.string.bike_status_bt_off_short) to StatusTagVariant.Information
            ReadyStatus.NotSupported -> "" to StatusTagVariant.Neutral
        }
        // The label and variant are passed by position, first and then second.
        NitroStatusTag(tag.first, tag.second)
        Icon(
            painter = painterResource(icons.interfaceInfo.drawableRes),
            contentDescription = "Bluetooth Information",
            modifier = Modifier.size(13.dp),
            tint = colors.calloutNeutralContent,
        )
    }
}

/**
 * Hosts caller content under a bottom sheet driven by sheetVisible and sheetType. If error is
 * non-null, the sheet shows the failure layout instead of the status explanation.
 */
@Composable
fun BikeStatusDialogWrapper(
    modifier: Modifier = Modifier,
    sheetVisible: Boolean,
    sheetType: ReadyStatus?,
    error: Throwable? = null,
    onSheetClose: () -> Unit,
    content: @Composable (paddingValues: PaddingValues) -> Unit
) {
    // The single flag shared by the sheet callback, which writes it, and the AnimatedVisibility
    // overlay, which reads it.
    val showShadow = remember { mutableStateOf(false) }
    // There are only two anchors, Hidden at zero height and Expanded at the measured content
    // height. So the sheet rests either fully closed or sized to what BikeStatusHelpSheetContent
    // draws.
    val sheetState = rememberBottomSheetState(
        initialValue = SheetValue.Hidden,
        defineValues = {
            SheetValue.Hidden at height(0.dp)
            SheetValue.Expanded at contentHeight
        }
    ) {
        // The shadow flag follows the reported sheet value, so it is true for every value other
        // than Hidden.
        showShadow.value = it != SheetValue.Hidden
        // onSheetClose runs every time this callback reports Hidden, so the caller gets it
        // whenever the sheet reaches Hidden.
        if (it == SheetValue.Hidden) onSheetClose()
        false
    }
    // The effect is keyed only on sheetVisible, so changing sheetType alone while the sheet is
    // open does not restart it. With sheetVisible true and sheetType null, the condition fails and
    // the sheet animates to Hidden.
    LaunchedEffect(sheetVisible) {
        if (sheetVisible && sheetType != null) {
            sheetState.animateTo(SheetValue.Expanded)
        } else {
            sheetState.animateTo(SheetValue.Hidden)
        }
    }
    // The scaffold state is built from the same sheetState the LaunchedEffect animates, so both
    // control one sheet.
    val sheetScaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)
    // This scope is handed to dialogShadow together with showShadow and sheetState.
    val coroutine = rememberCoroutineScope()

    Box(
        modifier = modifier
            .fillMaxHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // Here error wins over sheetType. For example, with sheetType Ready and a non-null error,
        // the status passed in is null, so the sheet shows the failure image and text rather than
        // the in-range explanation.
        BottomSheetScaffold(
            sheetScaffoldState,
            sheetContent = {
                BikeStatusHelpSheetContent(
                    status = if(error != null) null else sheetType,
                    e = error,
                    onSheetClose = onSheetClose,
                )
            },
            modifier = Modifier,
            sheetMaxWidth = BottomSheetDefaults.SheetMaxWidth,
            sheetContainerColor = LocalNitroColors.current.bottomsheetBackground,
            // The sheet content draws its own drag handle
            sheetDragHandle = {},
        ) {
            // The overlay comes after content(it) inside the Box, so it draws on top of the
            // caller's content.
            Box {
                content(it)
                AnimatedVisibility(
                    visible = showShadow.value,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    dialogShadow(coroutine, showShadow, sheetState)
                }
            }
        }
    }
}

/**
 * Builds the sheet body. A null status means failure, and each ReadyStatus gets an image, a title
 * and two to five paragraphs. Every resource comes from an exhaustive when, so a new status must
 * be mapped in each of them.
 */
@Composable
fun BikeStatusHelpSheetContent(
    status: ReadyStatus?,
    e: Throwable? = null,
    onSheetClose: () -> Unit
) {
    val colors = LocalNitroColors.current
    val icons = LocalNitroIcons.current
    val typography = LocalNitroTypography.current

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header places the drag handle at the top centre and the close button at the top end.
        // They share one full-width Box so that alignment works.
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            BottomSheetDefaults.DragHandle(
                Modifier.align(Alignment.TopCenter),
                color = colors.bottomsheetHandle
            )
            // A 64dp tap target around the 24dp close icon makes it easy to hit. Tapping calls
            // onSheetClose directly and does not move the sheet state.
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .clickable {
                        onSheetClose()
                    }
                    .align(Alignment.TopEnd),
                contentAlignment = Alignment.TopStart,
            ) {
                Image(
                    painter = painterResource(id = icons.navigationClose.drawableRes),
                    contentDescription = "Navigation Preview",
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center),
                    contentScale = ContentScale.FillWidth,
                    colorFilter = ColorFilter.tint(colors.contentPrimaryRegularDefault),
                )
            }
        }
        // Rest of the Column with a modifier to center its children
        Column(
            modifier = Modifier
                .padding(horizontal = 14.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // NotSupported reuses the not-paired image, and null gets the error image.
            val statusImage = when (status) {
                null -> R.drawable.bike_status_error
                ReadyStatus.NotClaimed -> R.drawable.bike_status_not_paired
                ReadyStatus.NotInRange -> R.drawable.bike_status_out_of_range
                ReadyStatus.Ready -> R.drawable.bike_status_in_range
                ReadyStatus.ConnectivityDisabled -> R.drawable.bike_status_bt_off
                ReadyStatus.NotSupported -> R.drawable.bike_status_not_paired
            }
            Image(
                painter = painterResource(id = statusImage),
                contentDescription = "Navigation Preview",
                modifier = Modifier.height(32.dp),
                contentScale = ContentScale.FillWidth,
                colorFilter = ColorFilter.tint(colors.calloutNeutralContent),
            )
            Spacer(modifier = Modifier.height(32.dp))
            // A null status takes the send-trip failure title, and NotSupported shares the
            // not-paired title.
            val title = when (status) {
                null -> R.string.send_trip_failed_detail_title
                ReadyStatus.ConnectivityDisabled -> R.string.bike_status_bt_off_title
                ReadyStatus.NotInRange -> R.string.bike_status_out_of_range_title
                ReadyStatus.Ready -> R.string.bike_status_in_range_title
                ReadyStatus.NotClaimed -> R.string.bike_status_not_paired_title
                ReadyStatus.NotSupported -> R.string.bike_status_not_paired_title
            }
            Text(
                text = stringResource(id = title),
                color = colors.contentPrimaryRegularDefault,
                style = typography.titleLarge
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(8.dp))
                // The first paragraph follows the same mapping: null uses the failure text, and
                // NotSupported reuses the not-paired text.
                val description1 = when (status) {
                    null -> R.string.send_trip_failed_detail_description1
                    ReadyStatus.ConnectivityDisabled -> R.string.bike_status_bt_off_description1
                    ReadyStatus.NotInRange -> R.string.bike_status_out_of_range_description1
                    ReadyStatus.Ready -> R.string.bike_status_in_range_description1
                    ReadyStatus.NotClaimed -> R.string.bike_status_not_paired_description1
                    ReadyStatus.NotSupported -> R.string.bike_status_not_paired_description1
                }
                Text(
                    text = stringResource(id = description1),
                    color = colors.contentPrimaryRegularDefault,
                    style = typography.bodyLargeRegular
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The second paragraph is mapped the same way as the first, so every layout shows
                // at least two paragraphs.
                val description2 = when (status) {
                    null -> R.string.send_trip_failed_detail_description2
                    ReadyStatus.ConnectivityDisabled -> R.string.bike_status_bt_off_description2
                    ReadyStatus.NotInRange -> R.string.bike_status_out_of_range_description2
                    ReadyStatus.Ready -> R.string.bike_status_in_range_description2
                    ReadyStatus.NotClaimed -> R.string.bike_status_not_paired_description2
                    ReadyStatus.NotSupported -> R.string.bike_status_not_paired_description2
                }
                Text(
                    text = stringResource(id = description2),
                    color = colors.contentPrimaryRegularDefault,
                    style = typography.bodyLargeRegular
                )
                // A third paragraph appears only for null, NotClaimed and NotInRange. Inside this
                // branch the else can only be reached by null, because the if has already ruled
                // out the other statuses.
                if (status == null || status == ReadyStatus.NotClaimed || status == ReadyStatus.NotInRange) {
                    Spacer(modifier = Modifier.height(8.dp))
                    val description3 = when (status) {
                        ReadyStatus.NotInRange -> R.string.bike_status_out_of_range_description3
                        ReadyStatus.NotClaimed -> R.string.bike_status_not_paired_description3
                        else -> R.string.send_trip_failed_detail_description3
                    }
                    Text(
                        text = stringResource(id = description3),
                        color = colors.contentPrimaryRegularDefault,
                        style = typography.bodyLargeRegular
                    )
                }
                // The failure layout adds paragraphs four and five, so null shows five paragraphs
                // in total.
                if (status == null) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(id = R.string.send_trip_failed_detail_description4),
                        color = colors.contentPrimaryRegularDefault,
                        style = typography.bodyLargeRegular
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(id = R.string.send_trip_failed_detail_description5),
                        color = colors.contentPrimaryRegularDefault,
                        style = typography.bodyLargeRegular
                    )
                }
                // NotClaimed adds its own fourth and fifth paragraphs and also shows five.
                // NotInRange stops at three, while Ready, ConnectivityDisabled and NotSupported
                // stop at two.
                if (status == ReadyStatus.NotClaimed) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(id = R.string.bike_status_not_paired_description4),
                        color = colors.contentPrimaryRegularDefault,
                        style = typography.bodyLargeRegular
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(id = R.string.bike_status_not_paired_description5),
                        color = colors.contentPrimaryRegularDefault,
                        style = typography.bodyLargeRegular
                    )
                }
            }
        }
    }
}

/**
 * Previews the row in the NotInRange state inside the theme that supplies the Local colors, icons,
 * measures and typography. The trailing lambda is a no-op showInfo.
 */
@Composable
@Preview
fun BikeStatus_Preview() {
    NitroTheme {
        BikeStatus(bikeName = "@default", readyStatus = ReadyStatus.NotInRange) { }
    }
}
