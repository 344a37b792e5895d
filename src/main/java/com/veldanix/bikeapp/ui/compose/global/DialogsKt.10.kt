/*
 * Builds Compose pieces for dialogs: a preview of the app status dialog, a row showing a bike
 * model's thumbnail beside its name and model year, and a Bluetooth info dialog. The bike row
 * loads its image asynchronously and falls back to one local placeholder drawable. The info dialog
 * turns an HTML string resource into styled text before passing it to the shared AppDialog, whose
 * only button calls the caller's close callback.
 */
package com.veldanix.bikeapp.ui.compose.global

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import coil.compose.AsyncImage
import com.veldanix.R
import com.veldanix.mob.resolver.datamodel.BikeModel

/**
 * Tag string that lets UI tests find the confirm button of the VIN entry dialog.
 */

@Composable
@Preview(
    showSystemUi = true,
    showBackground = true,
    device = Devices.PIXEL_7_PRO,
    uiMode = Configuration.UI_MODE_NIGHT_NO or Configuration.UI_MODE_TYPE_NORMAL
)
/**
 * Renders AppStatusDialog with Status.NONE in light mode on a Pixel 7 Pro frame, so the empty
 * status can be checked without running the app.
 */
fun AppStatusDialogTypeNonePreview() {
    AppTheme {
        AppStatusDialog(statusType = Status.NONE)
    }
}

@Composable
fun BikeModelPreview(bikeModel: BikeModel) {
    Row(
        modifier = Modifier.padding(horizontal = 0.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Center
    ) {
        // The image box and the text column both use weight 1f, so each takes half of the row's
        // width.
        Box(
            modifier = Modifier
                .weight(1f),
        ) {
            val href = bikeModel.thumbnails?.frontView?.href ?: "unknown"
            // Without a thumbnail the placeholder image is shown
            if (href != "unknown") {
                // The same placeholder drawable is used while loading, on a failed load and for a
                // null model, so every failure looks the same as a missing thumbnail.
                AsyncImage(
                    model = href,
                    contentDescription = "",
                    modifier = Modifier
                        .width(120.dp)
                        .align(Alignment.Center),
                    placeholder = painterResource(R.drawable.placeholder_offroad),
                    error = painterResource(R.drawable.placeholder_offroad),
                    fallback = painterResource(R.drawable.placeholder_offroad)
                )
            } else {
                Image(
                    painter = painterResource(R.drawable.placeholder_offroad),
                    contentDescription = "",
                    modifier = Modifier
                        .width(120.dp)
                        .align(Alignment.Center)
                )
            }
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                modifier = Modifier.testTag("TestTag_Dialogs_AddBike_Model"),
                text = bikeModel.articleDescription.replace(bikeModel.modelYear.toString(), ""),
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.appTypography.titleStyle
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = bikeModel.modelYear.toString(),
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.appTypography.subtitleStyle.copy(fontWeight = FontWeight.W300)
            )
        }
    }
}

@Composable
fun BluetoothConnectionInfoDialog(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit
) {
    // Compact mode parses the HTML with single line breaks between block elements; the text
    // dialog shows its plain text.
    val bodySpannable = HtmlCompat.fromHtml(
        stringResource(id = R.string.garage_bluetooth_info_text),
        HtmlCompat.FROM_HTML_MODE_COMPACT
    )

    // Only the dismiss button is supplied, so closing is the dialog's single action.
    AppDialog(
        modifier = modifier,
        title = stringResource(id = R.string.garage_bluetooth_info_title),
        text = bodySpannable.toString(),
        dismissLabel = stringResource(id = R.string.button_close),
        onDismiss = onCloseClick
    )
}
