/*
 * Builds the app's standard dialog for the Compose UI. AppDialog applies the app theme, keeps one
 * scroll state, opens a platform Dialog with fixed window behaviour and passes every text, label,
 * flag and callback unchanged to DialogContent, which lays them out. AppImage draws a drawable
 * resource in a single tint colour. The preview functions render sample dialogs taken from
 * DialogComposables.instance inside AppTheme. The constants are test tags for finding dialog
 * elements in UI tests.
 */

package com.veldanix.bikeapp.ui.compose.global

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy

/**
 * Tags without the private modifier can be used outside this file, for example by test code that
 * looks up the add-bike dialog or presses its confirm buttons.
 */
private const val addBikeSkipTag = "TestTag_Dialogs_AddBike_Skip"
private const val infoDialogTag = "TestTag_Dialogs_InfoDialog"
private const val enterVinTitleTag = "TestTag_Dialog_EnterVin_Title"
private const val enterVinDescriptionTag = "TestTag_Dialog_EnterVin_Description"
private const val enterVinRequestTag = "TestTag_Dialog_EnterVin_Request"
private const val enterVinTextFieldTag = "TestTag_Dialog_EnterVin_TF"
private const val enterVinExamplesTag = "TestTag_Dialog_EnterVin_Examples"
private const val enterVinBackTag = "TestTag_Dialog_EnterVin_BtnBack"

@Composable
fun AppDialog(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    text: String = "",
    confirmLabel: String? = null,
    onConfirm: (() -> Unit)? = null,
    showConfirm: Boolean = true,
    dismissLabel: String? = null,
    onDismiss: (() -> Unit)? = null,
    showDismiss: Boolean = true,
    dismissOnBack: Boolean = false
) {
    AppTheme {
        // Because the scroll state is remembered here, outside the Dialog content, the scroll
        // position starts at 0 and is kept while the dialog content recomposes.
        val scrollState = remember { ScrollState(0) }
        // Tapping outside the dialog never closes it. A back press sends a dismiss request only
        // when dismissOnBack is true, and the request reaches onDismiss only if a handler was
        // given. With the default platform width turned off, the width comes from the modifier,
        // and the secure flag follows the parent window.
        Dialog(
            // Only forward dismiss requests when back-press dismissal is enabled and a handler exists
            onDismissRequest = if (dismissOnBack && onDismiss != null) remember(onDismiss) { { onDismiss() } } else { {} },
            properties = DialogProperties(
                dismissOnBackPress = dismissOnBack,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false,
                securePolicy = SecureFlagPolicy.Inherit
            )
        ) {
            // Null labels or handlers and the two show flags are passed through as they are, so
            // DialogContent alone decides which buttons appear.
            DialogContent(
                modifier = modifier,
                scrollState = scrollState,
                title = title,
                subtitle = subtitle,
                text = text,
                confirmLabel = confirmLabel,
                showConfirm = showConfirm,
                onConfirm = onConfirm,
                dismissLabel = dismissLabel,
                onDismiss = onDismiss,
                showDismiss = showDismiss
            )
        }
    }
}

/**
 * This and the other previews use light, normal UI mode, so the dialogs render with the day
 * colours.
 */
@Preview(
    showBackground = true,
    showSystemUi = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO or Configuration.UI_MODE_TYPE_NORMAL,
    device = "id:pixel_7_pro",
)
@Composable
fun VinHelpDialogPreview() = AppTheme(content = DialogComposables.instance.getNoOpDialog())

@Preview(
    showBackground = true,
    showSystemUi = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO or Configuration.UI_MODE_TYPE_NORMAL,
    device = "id:pixel_7_pro",
)
@Composable
fun AppDialogPreview() = AppTheme(content = DialogComposables.instance.getHeaderDialog())

/**
 * ColorFilter.tint uses its default SrcIn blend mode, so the drawn pixels take tintColor while the
 * image's alpha is kept.
 */
@Composable
fun AppImage(resId: Int, tintColor: Color, modifier: Modifier = Modifier) = Image(
    painter = painterResource(resId),
    contentDescription = "",
    modifier = modifier,
    colorFilter = ColorFilter.tint(color = tintColor)
)

@Preview(
    showBackground = true,
    showSystemUi = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO or Configuration.UI_MODE_TYPE_NORMAL,
    device = "id:pixel_7_pro"
)
@Composable
fun AppImageDialogPreview() = AppTheme(
    content = DialogComposables.instance.getHandlebarInfoDialog()
)
