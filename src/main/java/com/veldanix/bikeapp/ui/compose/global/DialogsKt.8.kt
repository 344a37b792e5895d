/*
 * Renders a modal status dialog whose body is built from whichever optional arguments are
 * non-null, inside an AppDialog keyed by the same Status2 value. The content is drawn top to
 * bottom: a fixed top gap, a status icon or looping loader, an optional message, then a scrollable
 * column. That column holds a progress bar, an image, a title or error code, custom content and up
 * to two buttons. A LOADING dialog without confirm text stops after the progress section and a
 * bottom gap, so its image, text, content and buttons are never drawn. Two tag-string constants
 * are declared alongside it.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.veldanix.R
import com.veldanix.bikeapp.util.toUpperCaseIfSet

/**
 * Tag strings for the add-bike dialog and its confirm action; nothing in this function reads them.
 */


/**
 * Every argument except statusType is optional, and each null one simply drops its part of the
 * layout. actionText pairs with onRetry and confirmText with onConfirm, and a button is drawn even
 * when its callback is null, in which case a tap does nothing. The errorDetail argument has no
 * visible effect.
 */
@Composable
fun AppStatusDialog(
    statusType: Status2,
    modifier: Modifier = Modifier,
    message: String? = null,
    imageUrl: String? = null,
    imageRes: Int? = null,
    title: String? = null,
    errorCode: String? = null,
    errorDetail: String? = null,
    progress: Float? = null,
    progressText: String? = null,
    actionText: String? = null,
    actionTag: String = "",
    onRetry: (() -> Unit)? = null,
    secondary: Boolean = false,
    enabled: Boolean = true,
    confirmText: String? = null,
    onConfirm: (() -> Unit)? = null,
    confirmEnabled: Boolean = true,
    content: (@Composable () -> Unit)? = null
) {
    // The same statusType is passed to AppDialog, so the outer frame and the icon below stay in
    // step.
    AppDialog(modifier = modifier, status = statusType) {
        Column(
            modifier = Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A fixed 50 dp gap sits above the icon for every status, NONE included.
            Spacer(modifier = Modifier.height(50.dp))

            // Each known status draws a 71 dp icon: INFO and ERROR share one drawable but use
            // different tints, and OK uses a checkmark. Any other value, such as NONE, draws no
            // icon.
            when (statusType) {
                Status2.INFO -> {
                    AppImage(
                        resId = R.drawable.ic_error,
                        tintColor = MaterialTheme.colors.onSurface,
                        modifier = Modifier
                            .fillMaxWidth()
                            .size(71.dp)
                    )
                }

                Status2.OK -> {
                    AppImage(
                        resId = R.drawable.ic_checkmark_with_circle,
                        tintColor = MaterialTheme.getAppColors().successColor(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .size(71.dp)
                    )
                }

                Status2.ERROR -> {
                    AppImage(
                        resId = R.drawable.ic_error,
                        tintColor = MaterialTheme.colors.error,
                        modifier = Modifier
                            .fillMaxWidth()
                            .size(71.dp)
                    )

                }

                // The loader animation is loaded from the assets folder, and
                // animateLottieCompositionAsState drives its 0 to 1 progress. With Int.MAX_VALUE
                // iterations it keeps looping for as long as the dialog stays composed.
                Status2.LOADING -> {
                    val composition by rememberLottieComposition(
                        spec = LottieCompositionSpec.Asset(
                            "loader.json"
                        )
                    )
                    val progressCircular by animateLottieCompositionAsState(
                        composition = composition,
                        iterations = Int.MAX_VALUE
                    )
                    LottieAnimation(composition = composition,
                        progress = { progressCircular },
                        modifier = Modifier
                            .fillMaxWidth()
                            .size(71.dp))
                }

                else -> {}
            }
            // The 36 dp gap only separates the message from an icon. With NONE there is no icon,
            // so the message follows the 50 dp top gap directly.
            message?.let {
                if (statusType != Status2.NONE) {
                    Spacer(modifier = Modifier.height(36.dp))
                }
                // The text passes through toUpperCaseIfSet before display, so the result can
                // differ in case from the string given.
                val msg = it.toUpperCaseIfSet()
                Text(
                    text = msg,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 35.dp),
                    color = MaterialTheme.colors.onBackground,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.getAppTypography().messageStyle()
                )
            }

            // Only the inner column scrolls. The icon and message stay fixed, while long titles,
            // images or content can scroll inside the dialog.
            val dialogScrollState = rememberScrollState()

            Column(
                modifier = Modifier.verticalScroll(dialogScrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // The bar is shown only for LOADING, so a progress value passed with any other
                // status is ignored. LinearProgressIndicator expects a fraction from 0 to 1, for
                // example 0.4f for a bar that is 40 percent filled.
                if (progress != null && statusType == Status2.LOADING) {
                    Spacer(modifier = Modifier.height(20.dp))
                    LinearProgressIndicator(
                        progress = progress,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 50.dp),
                        strokeCap = StrokeCap.Round,
                        color = MaterialTheme.colors.primary
                    )
                    // progressText is drawn only inside this branch, so it never appears without
                    // the bar.
                    progressText?.let {
                        Spacer(modifier = Modifier.height(12.dp))
                        Text(
                            text = it,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 50.dp),
                            color = MaterialTheme.colors.onBackground,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.getAppTypography().bodyStyle()
                        )
                    }

                }

                // For example, LOADING with confirmText null or "" ends with a 100 dp gap here,
                // and imageUrl, title, content and actionText are skipped. LOADING with
                // confirmText "OK" falls into the full layout below.
                if (statusType == Status2.LOADING && (confirmText.isNullOrEmpty())) {
                    Spacer(modifier = Modifier.height(100.dp))
                } else {
                    // imageUrl wins over imageRes. The let returns Unit rather than null, so the
                    // elvis fallback to imageRes runs only when imageUrl itself is null.
                    imageUrl?.let {
                        Spacer(modifier = Modifier.height(28.dp))
                        AsyncImage(
                            model = it,
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(180.dp)
                        )
                    }
                        ?: imageRes?.let {
                            Spacer(modifier = Modifier.height(28.dp))
                            Image(
                                painter = painterResource(id = it),
                                contentDescription = "",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(180.dp)
                            )
                        }
                    // With a title, a non-blank errorCode is appended after a blank line, as in
                    // title + "\n\n" + label + code. Without a title, the elvis branch shows the
                    // labelled code alone, and a blank or null code shows nothing.
                    title?.let {
                        Spacer(modifier = Modifier.height(28.dp))
                        val errorCodeText = if (errorCode.isNullOrBlank()) "" else "\n\n${stringResource(R.string.error_code)}$errorCode"
                        Text(
                            text = it + errorCodeText,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 50.dp),
                            color = MaterialTheme.colors.onBackground,
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.getAppTypography().bodyStyle()
                        )
                    } ?: errorCode?.takeIf { it.isNotBlank() }?.let {
                        Spacer(modifier = Modifier.height(28.dp))
                        Text(
                            text = "${stringResource(R.string.error_code)}$it",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 50.dp),
                            color = MaterialTheme.colors.onBackground,
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.getAppTypography().bodyStyle()
                        )
                    }

                    if (!errorDetail.isNullOrBlank()) {
                    }
                    // Caller-supplied content is placed after the title and error text and before
                    // the buttons, with its own 20 dp gap.
                    content?.let {
                        Spacer(modifier = Modifier.height(20.dp))
                        it()
                    }
                    // This 20 dp gap is always present in the full layout, whether or not any
                    // buttons follow.
                    Spacer(modifier = Modifier.height(20.dp))

                    // The primary button's label is transformed by AppButton because of
                    // textTransform = true. Its enabled state comes from the enabled argument and
                    // is separate from confirmEnabled.
                    actionText?.let {
                        AppButton(
                            text = it,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 30.dp, top = 20.dp, end = 30.dp),
                            enabled = enabled,
                            secondary = secondary,
                            textTransform = true,
                            testTag = actionTag,
                            onClick = { onRetry?.invoke() }
                        )
                    }

                    // When there is no confirm text, a 48 dp spacer stands in for the TextButton's
                    // 48 dp bottom padding, so the dialog ends at the same bottom margin either
                    // way.
                    confirmText?.let {
                        TextButton(
                            onClick = { onConfirm?.invoke() },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 50.dp, top = 10.dp, end = 50.dp, bottom = 48.dp),
                            enabled = confirmEnabled,
                        ) {
                            // The confirm label is shown bold in the message style, without the
                            // case change applied to the message above.
                            Text(
                                text = it,
                                style = MaterialTheme.getAppTypography().messageStyle().bold(),
                                color = MaterialTheme.colors.onBackground
                            )
                        }
                    } ?: Spacer(modifier = Modifier.height(48.dp))
                }
            }
        }
    }
}
