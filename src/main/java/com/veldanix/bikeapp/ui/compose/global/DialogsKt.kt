/*
 * Composable helpers that turn an AppErrorState into dialogs: a loading or progress dialog while
 * it reports loading, an info dialog with a close button while it reports success, and a one-shot
 * action on success. Each extension checks the state during composition, so its dialog appears and
 * disappears as the caller recomposes. ProgressDialog wraps AppStatusDialog in PROGRESS mode and
 * backs both the text loadingDialog and progressDialog. The DCN and VIN entry dialogs (enterDcnDialog, enterVinDialog)
 * read the bike's dcn() and AppContainer's vinState(); spannedToAnnotatedString carries Spanned styles into Compose.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import com.veldanix.bikeapp.state.AppErrorState
import com.veldanix.R
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.actions.ChangeDcnAction
import com.veldanix.bikeapp.actions.SyncAction
import com.veldanix.bikeapp.ui.compose.bikesettings.bikeSettings
import com.veldanix.bikeapp.util.toUpperCaseIfSet
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.KeyboardType
import com.veldanix.bikeapp.errors.localizedError
import com.veldanix.bikeapp.state.EntryState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.platform.testTag
import com.veldanix.mob.resolver.datamodel.BikeModel
import androidx.compose.material3.AlertDialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.Dialog
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.ui.graphics.StrokeCap
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.ui.tooling.preview.Devices
import androidx.core.text.HtmlCompat
import com.veldanix.bikeapp.errors.ConnectionErrorMessages
import com.veldanix.bikeapp.errors.toErrorCodeFromConnectionError
import com.veldanix.bikeapp.viewmodel.BikeListViewModel
import com.veldanix.mob.BleConnectionError
import com.veldanix.mob.ConnectionError
import com.veldanix.mob.ConnectionErrorReason
import com.veldanix.mob.services.rpc.AuthenticationError
import com.veldanix.mob.type.ConnectivityUnit
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.veldanix.bikeapp.actions.ConnectBikeAction
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mobsdk.getConnectionService

/**
 * Test tags that UI tests use to find the VIN entry and add-bike dialog elements.
 */
internal const val enterVinInputTag : String = "TestTag_Dialog_EnterVin_VinInput"

internal const val enterValueVinInputTag : String = "TestTag_Dialog_EnterValue_VinInput"

internal const val addBikeModelTag : String = "TestTag_Dialogs_AddBike_Model"

// VINs treated as demo bikes
private val demoVins = arrayOf("DEMO01", "DEMO05")

@Composable
private fun MotorbikeOptionButton(
    image : Painter,
    label : Int,
    value : Int,
    onValueChange : (Int) -> Unit,
    modifier : Modifier = Modifier
) {
    AppButtonToggle(
        image = image,
        onSelectChange = { selected ->
            if (selected) {
                // Only a selection reports the value; deselecting the toggle calls nothing.
                onValueChange(value)
            }
        },
        label = label,
        modifier = modifier
    )
}

@Composable
fun AppErrorState.loadingDialog(
    modifier : Modifier = Modifier
) {
    // Renders nothing unless the state is loading, so callers can invoke it every composition.
    if (isLoading()) {
        AppStatusDialog(
            statusType = Status2.LOADING,
            modifier = modifier
        )
    }
}

@Composable
fun AppErrorState.loadingDialog(
    text : String,
    modifier : Modifier = Modifier
) {
    if (isLoading()) {
        // This overload passes no progress, description or button, only the title.
        ProgressDialog(
            text = text,
            modifier = modifier
        )
    }
}

@Composable
fun AppErrorState.onSuccess(
    action : () -> Unit
) {
    if (isSuccess()) {
        // Keyed on Unit, the action runs once each time the success branch enters composition, not
        // on every recomposition while success persists.
        LaunchedEffect(key1 = Unit) {
            action()
        }
    }
}

@Composable
fun AppErrorState.progressDialog(
    text : String,
    description : String? = null,
    progress : Float? = null,
    buttonText : String? = null,
    onDismiss : (() -> Unit)? = null,
    modifier : Modifier = Modifier
) {
    if (isLoading()) {
        ProgressDialog(
            text = text,
            subtitle = description,
            progress = progress,
            buttonText = buttonText,
            onButtonClick = onDismiss,
            modifier = modifier
        )
    }
}

@Composable
fun AppErrorState.successDialog(
    text : String,
    modifier : Modifier = Modifier,
    hideDialog : Boolean = false
) {
    // hideDialog hides the dialog without calling reset(), so the state stays success.
    if (isSuccess() && !hideDialog) {
        // Close calls reset(), which ends the success branch; remember(this) keeps one lambda per
        // state object.
        AppStatusDialog(
            statusType = Status2.INFO,
            message = text,
            actionText = stringResource(R.string.button_close),
            onRetry = remember(this) { { reset() } },
            modifier = modifier
        )
    }
}

/**
 * Passed as the confirm button's testTag in enterVinDialog, so UI tests can find that button.
 */

// Carries the bold/italic, underline and foreground colour spans over into an AnnotatedString.
fun Spanned.spannedToAnnotatedString(): AnnotatedString {
    // The plain text is appended first and styles are then laid over it by span ranges. For
    // example, "Hello world" with a BOLD StyleSpan over 0..5 gives Bold weight on "Hello" only.
    return buildAnnotatedString {
        append(this@spannedToAnnotatedString.toString())
        // Asking for Any returns every span. Types not matched below, such as links or sizes, are
        // dropped without any error.
        val spans = getSpans(0, this@spannedToAnnotatedString.length, Any::class.java)

        for (span in spans) {
            val start = this@spannedToAnnotatedString.getSpanStart(span)
            val end = this@spannedToAnnotatedString.getSpanEnd(span)

            when (span) {
                is StyleSpan -> when (span.style) {
                    Typeface.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                    Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                    Typeface.BOLD_ITALIC -> addStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Bold,
                            fontStyle = FontStyle.Italic
                        ), start, end
                    )
                }

                is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
                is ForegroundColorSpan -> addStyle(SpanStyle(color = Color(span.foregroundColor)), start, end)
            }
        }
    }
}

@Composable
fun enterDcnDialog(
    selectedBike: Bike,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    dcnAction:ChangeDcnAction? = null,
) {
    AppDialog(modifier) {
        Spacer(modifier = Modifier.height(55.dp))
        Text(
            stringResource(R.string.dcn_insert).toUpperCaseIfSet(),
            modifier = Modifier
            .fillMaxWidth()
                .padding(horizontal = 35.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.getAppTypography().dialogTitle(),
        color = MaterialTheme.colors.onBackground)
        Spacer(modifier = Modifier.height(30.dp))

        // The remember is keyed on the bike's current DCN value, so the held value is rebuilt from
        // that value whenever it changes.
        val currentValue = remember(selectedBike.dcn().value()) {
            mutableStateOf(selectedBike.dcn().value())
        }

        // The callback passed here writes the value picked in the settings view into
        // currentValue.
        bikeSettings(dcnState = selectedBike.dcn(), callback = { currentValue.value = it })

        Spacer(modifier = Modifier.height(30.dp))

        // While a DCN change is loading, this flag disables both confirm and close, so the dialog
        // cannot be dismissed mid-request.
        val dismissEnabled = !selectedBike.dcn().state().isLoading()

        AppButton(
            text = stringResource(R.string.button_confirm),
            modifier = Modifier.padding(horizontal = 30.dp),
            enabled = currentValue.value != selectedBike.dcn().value() && dismissEnabled,
            isLoading = selectedBike.dcn().state().isLoading(),
            onClick = { currentValue.value?.let { dcnAction?.changeDcn(selectedBike.id, it) } }
        )

        TextButton(
            onClick = {
                selectedBike.dcn().reset()
                onCloseClick()
            },
            modifier = Modifier
                .fillMaxWidth(),
            enabled = dismissEnabled
        ) { Text(stringResource(R.string.button_close)) }
        Spacer(modifier = Modifier.height(40.dp))
    }
}

@Composable
fun enterVinDialog(
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    syncAction: SyncAction?,
    onSubmit: (String) -> Unit
) {
    AppDialog(modifier) {
        Spacer(modifier = Modifier.height(55.dp))
        Text(
            stringResource(R.string.insert_vin_number).toUpperCaseIfSet(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 35.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.getAppTypography().dialogTitle(),
            color = MaterialTheme.colors.onBackground
        )
        Spacer(modifier = Modifier.height(30.dp))

        AppContainer.instance().vinState().let {
            // Each value from the field goes to syncAction. A null syncAction ignores input.
            showValueField(it, Modifier.padding(horizontal = 20.dp)) { value -> syncAction?.execute(value) }
        }
        Spacer(modifier = Modifier.height(30.dp))

        // The confirm button is enabled only when the value qualifies as a VIN or demo code, no
        // request is loading and there is no error. For example, a 10-character value that is not
        // a demo code stays disabled. A 17-character value with no load and no error is enabled.
        AppContainer.instance().vinState().let { localBikeState ->
            AppButton(
                text = stringResource(R.string.button_confirm),
                modifier = Modifier.padding(horizontal = 30.dp),
                // A full 17-character VIN or one of the demo codes can be confirmed
                enabled = (localBikeState.value()?.length == BikeListViewModel.VIN_LENGTH || getDemoCodes().any { it.equals(localBikeState.value(), ignoreCase = true) }) && !localBikeState.state().isLoading() && localBikeState.state().error == null,
                isLoading = localBikeState.state().isLoading(),
                onClick = { onSubmit(localBikeState.value() ?: "") },
                testTag = enterVinConfirmTag
            )

            TextButton(
                onClick = {
                    localBikeState.reset()
                    onCloseClick()
                },
                modifier = Modifier
                    .fillMaxWidth(),
                enabled = !localBikeState.state().isLoading(),
            ) { Text(stringResource(R.string.button_close)) }
        }
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/*
 * Builds the app's shared dialogs as thin wrappers over AppStatusDialog, each fixing a status and
 * supplying localized labels: an error dialog with a close button, a loading dialog shown while a
 * connection is set up, and an image dialog with an OK button. A private VIN field keeps local
 * text in step with an EntryState, caps input at 17 characters and shows its controller's API
 * error.
 */
/**
 * The title defaults to the localized error string but may be passed as null; the only button is
 * the right one, which calls onCloseClick.
 */
@Composable
fun ErrorDialog(
    modifier: Modifier = Modifier,
    title: String? = stringResource(R.string.dialog_error),
    subHeader: String? = null,
    detail: String? = null,
    note: String? = null,
    onCloseClick: () -> Unit
) {

    val localizedButtonLabel = stringResource(id = R.string.button_close)
    AppStatusDialog(
        statusType = Status.ERROR,
        modifier = modifier,
        message = title,
        title = subHeader,
        errorCode = detail,
        errorDetail = note,
        actionText = localizedButtonLabel,
        onRetry = onCloseClick
    )
}

@Composable
fun EstablishingConnectionDialog(
    modifier: Modifier = Modifier
) {

    // Passes no button label or callback, only the loading status and title.
    AppStatusDialog(
        statusType = Status.LOADING,
        modifier = modifier,
        message = stringResource(id = R.string.establishing_connection)
    )
}

@Composable
fun ExtendedVinField(
    entry: EntryState<String>,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit
) {

    // Keyed on entry.value, so an outside change to the entry resets the local text; a null value
    // shows as empty.
    var textValue by remember(entry.value) { mutableStateOf(entry.value.orEmpty()) }
    val apiException = entry.errorState.error
    // The caller's onValueChange fires only on confirm, not on each keystroke; with no API error
    // the error text is an empty string.
    val errorText = apiException?.error?.localizedError() ?: ""
    AppTextField(
        modifier = modifier.fillMaxWidth(),
        value = textValue,
        onValueChange = { newValue ->
            if (newValue.length <= BikeListViewModel.VIN_LENGTH) {
                // Reached only for text of at most 17 characters; an edit producing 18 is dropped
                // whole, not truncated.
                textValue = newValue
                entry.value = newValue
                // Runs after the value is stored: the request state of the old value is cleared.
                entry.resetState()
            }
        },
        onDone = {
            onValueChange(textValue)
        },
        label = stringResource(R.string.vin_help_title),
        state = if (apiException != null) TextFieldState.ERROR else TextFieldState.NORMAL,
        keyboardType = KeyboardType.Text,
        subtitle = errorText,
        testTag = "TestTag_Dialog_EnterVin_VinInput",
        subtitleTestTag = "TestTag_AppTextField_Subtitle"
    )
}

/**
 * A dialog for displaying detailed information with an image.
 *
 * This composable function renders a dialog that features a header, subheader, image and an "OK" button.
 *
 * @param modifier The modifier to be applied to the dialog.
 * @param header The title of the dialog, displayed prominently at the top.
 * @param subHeader A supporting subtitle or description for the dialog content.
 * @param image The drawable resource ID for the image displayed in the dialog.
 * @param onCloseClick A lambda function to execute when the button is clicked.
 */
@Composable
fun ImageInfoDialog(
    modifier: Modifier = Modifier,
    header: String,
    subHeader: String,
    image: Int,
    onCloseClick: () -> Unit,
) {
    val localizedButtonLabel = stringResource(id = R.string.ok)

    AppStatusDialog(
        statusType = Status.NONE,
        modifier = modifier,
        message = header,
        title = subHeader,
        actionText = localizedButtonLabel,
        onRetry = onCloseClick,
        imageRes = image
    )
}

/*
 * Shows a dialog that asks the user for a map name: a centred title, a text field seeded with
 * defaultValue, a confirm button and a close button. The typed text lives in one remembered
 * MutableState for as long as the dialog stays in the composition. The field writes to that state
 * through setInputText, and confirm reads it through getInputText and passes it to onSubmit. Two
 * previews render the pre-filled and empty cases, followed by string tag constants.
 */
@Composable
fun MapNameDialog(title: String, labelText: String, modifier: Modifier = Modifier, onCloseClick: () -> Unit, onSubmit: (String) -> Unit, defaultValue: String = "", confirmText: String? = null, closeText: String? = null) {
  // defaultValue is read only when the state is first created, so a later defaultValue from the
  // caller does not replace text already in the field.
  val inputState = remember {
    mutableStateOf(
      defaultValue
    )
  }

  AppDialog(
    modifier = modifier,
    content = {
      Spacer(modifier = Modifier.height(55.dp))

      Text(
        text = title.toUpperCaseIfSet(),
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 35.dp),
        color = MaterialTheme.colors.onBackground,
        textAlign = TextAlign.Center,
        style = MaterialTheme.appTypography.dialogTitle,
      )

      Spacer(modifier = Modifier.height(30.dp))

      AppTextField(
        value = getInputValue(inputState),
        label = labelText.toUpperCaseIfSet(),
        modifier = modifier
          .padding(horizontal = 20.dp),
        onValueChange = { setInputText(inputState, it) },
        onDone = {},
        testTag = "TestTag_AppTextField_Subtitle",
      )

      Spacer(modifier = Modifier.height(30.dp))


      Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {

        // Recomputed on every recomposition from the current text; whitespace-only input such as "
        // " keeps the confirm button inactive.
        val isActive = getInputValue(inputState).isNotBlank()

        // Falls back to the default confirm label when none is given
        val finalConfirmText = confirmText ?: stringResource(R.string.button_confirm)

        // The click submits the text exactly as typed, without trimming, so " Ride " reaches
        // onSubmit unchanged.
        AppButton(
          text = finalConfirmText,
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp),
          enabled = isActive,
          false,
          true,
          onClick = { onSubmit(getInputText(inputState)) }
        )

        TextButton(
          onClick = { onCloseClick() },
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 50.dp, vertical = 20.dp),
        ) {
          // With a null closeText the button has no label but still calls onCloseClick when
          // tapped.
          closeText?.let {
            Text(text = it)
          }
        }

        Spacer(Modifier.height(40.dp))
      }


    })
}

/**
 * Reads the shared state so that the confirm click gets the latest text rather than the value
 * captured at composition.
 */
fun getInputText(inputState: MutableState<String>) = inputState.value

fun setInputText(inputState: MutableState<String>, newText: String) {
  inputState.value = newText
}

@Composable
@Preview(showBackground = true, showSystemUi = true)
fun MapNameDialogPreview() {
  AppTheme {
    // Pre-filled case; closeText is omitted, so the close button shows no label here.
    MapNameDialog(
      title = "Map name",
      labelText = "Name",
      onCloseClick = {},
      onSubmit = {},
      defaultValue = "Weekend ride",
    )
  }
}

@Composable
@Preview(showBackground = true, showSystemUi = true)
fun MapNameEmptyDialogPreview() {
  AppTheme {
    // Empty case: the text field starts from the default empty string.
    MapNameDialog(
      title = "Map name",
      labelText = "Name",
      onCloseClick = {},
      onSubmit = {},
    )
  }
}

/*
 * Two dialogs built from shared app dialog components. valueEnterDialog keeps the typed value as
 * text in one remembered state. That text feeds the entry field and also decides whether Confirm
 * is enabled, so only an integer inside min..max reaches onSubmit. addBikeDialog is a status
 * dialog that asks the user to confirm the bike matching the entered VIN and shows a preview of
 * its model.
 */
//Modifier.testTag

//Modifier.testTag

@Composable
fun valueEnterDialog(
    modifier: Modifier = Modifier,
    header: String,
    min: Int,
    max: Int,
    initialValue: Int,
    onCloseClick: () -> Unit,
    onSubmit: (Int) -> Unit
) {
    val minText = min.toString()
    val maxText = max.toString()
    // When the range crosses zero, positive bounds are shown with an explicit sign
    val (minLabel, maxLabel) = if (min <= 0 || max <= 0) {
        Pair(if (min > 0) "+$min" else minText, if (max > 0) "+$max" else maxText)
    } else {
        Pair(minText, maxText)
    }
    // The range string resource is expected to take two string arguments, lower bound first.
    val range = String.format(stringResource(id = R.string.engine_select_value_range), minLabel, maxLabel)

    // Because remember has no keys, the state keeps its first initialValue. A later change to
    // initialValue does not reset the typed text while this dialog stays composed.
    val selectedValue = remember {
        mutableStateOf(initialValue.toString())
    }
    AppDialog(modifier = modifier) {
        Spacer(modifier = Modifier.height(55.dp))
        Text(
            text = header.toUpperCaseIfSet(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 35.dp, vertical = 0.dp),
            style = MaterialTheme.appTypography.p(),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(30.dp))
        // The entry field gets the current text and writes each edit back into selectedValue. That
        // recomposes the dialog and re-runs the enable check below.
        val value = selectedValue.readText
            EditRangeTextField(
                Modifier.padding(horizontal = 20.dp, vertical = 0.dp),
                value,
                min,
                max,
                range,
                onValueChanged = {value -> selectedValue.updateText(value)
            })
        Spacer(modifier = Modifier.height(30.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val readText = selectedValue.readText
            val valueInt = readText.toIntOrNull()
            // Confirm is enabled only when the text is an integer within min..max, both ends
            // included. Example: with min = 0 and max = 10, "10" enables it, while "11" or an
            // empty field leaves it disabled.
            val enable = when {
                valueInt == null -> false
                min <= valueInt && valueInt <= max -> true
                else -> false
            }
            AppButton(
                text = stringResource(id = R.string.button_confirm),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp, vertical = 0.dp),
                enabled=enable,
                false,
                true,
                onClick = {
                    onSubmit(selectedValue.readText.toInt())
                }
            )
            TextButton(
                onClick = {
                    onCloseClick()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 50.dp, vertical = 20.dp)
            ) {
                Text(text = stringResource(id = R.string.button_cancel))
            }
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}

@Composable
fun addBikeDialog(
    modifier: Modifier = Modifier,
    onAddClick: () -> Unit,
    onCloseClick: () -> Unit,
    bikeModel: BikeModel
) {
    // The first button confirms and calls onAddClick. The second cancels through onCloseClick.
    // addBikeConfirmTag is the confirm button's test tag, so tests can find it.
    AppStatusDialog(
        statusType = Status.INFO,
        modifier = modifier.testTag("TestTag_Dialogs_AddBikeDialog"),
        message = stringResource(id = R.string.vin_corresponds_to_motorcycle),
        actionText = stringResource(id = R.string.button_confirm),
        confirmText = stringResource(id = R.string.button_cancel),
        actionTag = addBikeConfirmTag,
        onRetry = onAddClick,
        onConfirm = onCloseClick,
        content = {
            BikeModelPreview(bikeModel)
        })
}

/**
 * updateText and readText only write and read the state's value. Both are private to this file.
 */
private fun MutableState<String>.updateText(newText: String) {
    this.value = newText
}

private val MutableState<String>.readText: String
    get() = this.value

/*
 * Shows a themed Material3 alert dialog with a title, body text and optional confirm and dismiss
 * buttons, and holds test-tag constants and previews. Each button is drawn only when its label is
 * non-null, and its callback is called with a safe call, so a null callback makes a tap do
 * nothing. Back press dismisses only when cancelable is true, and taps outside never dismiss.
 */
/**
 * String tags used to find dialog nodes in UI tests.
 */
const val enterVinConfirmTag = "TestTag_Dialog_EnterVin_BtnConfirm"
const val addBikeDialogTag = "TestTag_Dialogs_AddBikeDialog"
const val addBikeConfirmTag = "TestTag_Dialogs_AddBike_Confirm"

@Composable
fun AlertAppDialog(
    modifier: Modifier = Modifier,
    title: String,
    text: String,
    confirmText: String? = null,
    onConfirm: (() -> Unit)? = null,
    dismissText: String? = null,
    onDismiss: (() -> Unit)? = null,
    onDismissRequest: (() -> Unit)? = null,
    cancelable: Boolean = false
) {
    // With outside clicks disabled, onDismissRequest can fire only on back press when cancelable
    // is true. The dialog stays on screen until the caller stops composing it, so a null handler
    // leaves it open.
    AlertDialog(
        modifier = modifier,
        onDismissRequest = { onDismissRequest?.invoke() },
        title = {
            Text(
                text = title,
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.appTypography.dialogTitle
            )
        },
        text = {
            Text(
                text = text,
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.appTypography.dialogText
            )
        },
        confirmButton = {
            confirmText?.let {
                // The confirm button is shown whenever confirmText is set, even when onConfirm is
                // null.
                TextButton(onClick = { onConfirm?.invoke() }) {
                    Text(it)
                }
            }
        },
        dismissButton = {
            dismissText?.let {
                // dismissText is the same non-null value as it here.
                TextButton(onClick = { onDismiss?.invoke() }) {
                    Text(dismissText)
                }
            }
        },
        containerColor = MaterialTheme.appColors.dialogBackground,
        properties = DialogProperties(
            dismissOnBackPress = cancelable,
            dismissOnClickOutside = false,
            securePolicy = SecureFlagPolicy.Inherit,
            usePlatformDefaultWidth = false
        )
    )
}

/**
 * Assigning value to the MutableState recomposes whatever reads input.
 */
fun setStateValue(input: MutableState<String>, value: String) {
    input.value = value
}

@Preview
@Composable
private fun AlertAppDialog_Preview() {
    // Both labels are set, so both buttons render, but their callbacks are null and taps do
    // nothing.
    AlertAppDialog(
        title = stringResource(
            id = R.string.rider_dialog_delete_session_title
        ),
        text = stringResource(
            id = R.string.action_assurance
        ),
        dismissText = stringResource(
            id = R.string.button_cancel
        ),
        confirmText = stringResource(
            id = R.string.rider_menu_delete
        ),
        onConfirm = null,
        onDismiss = null, onDismissRequest = null, cancelable = false
    )
}

// uiMode 17: normal UI type with night mode off
@Preview(showBackground = true, showSystemUi = true, device = "id:pixel_7_pro", uiMode = 17)
@Composable
fun ValueEnterDialog_Preview() {
    AppTheme {
        DialogComposables.instance.getNumberInputDialog()()
    }
}

/*
 * Builds the app's standard dialog for the Compose UI. AppDialog applies the app theme, keeps one
 * scroll state, opens a platform Dialog with fixed window behaviour and passes every text, label,
 * flag and callback unchanged to DialogContent, which lays them out. AppImage draws a drawable
 * resource in a single tint colour. The preview functions render sample dialogs taken from
 * DialogComposables.instance inside AppTheme. The constants are test tags for finding dialog
 * elements in UI tests.
 */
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

/*
 * Renders a modal status dialog whose body is built from whichever optional arguments are
 * non-null, inside an AppDialog keyed by the same Status2 value. The content is drawn top to
 * bottom: a fixed top gap, a status icon or looping loader, an optional message, then a scrollable
 * column. That column holds a progress bar, an image, a title or error code, custom content and up
 * to two buttons. A LOADING dialog without confirm text stops after the progress section and a
 * bottom gap, so its image, text, content and buttons are never drawn. Two tag-string constants
 * are declared alongside it.
 */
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

/*
 * Builds a status dialog as a vertical stack inside AppDialog: an optional title, then either a
 * rich message or an error code, optional extra content, a primary button and an optional dismiss
 * button, in that fixed order. Each section appears only when its argument is set, and fixed
 * spacers keep the gaps the same whichever sections are present. Two small helpers set dialog
 * booleans through the shared toggle and checked helpers, and the tag constants identify the
 * dialog and its confirm button.
 */
/**
 * Delegates to setToggleValue, so callers change visibility through the same state helper used for
 * toggles.
 */
fun setDialogVisible(state: MutableState<Boolean>, visible: Boolean) {
    setToggleValue(state, visible)
}

fun setDialogEnabled(state: MutableState<Boolean>, enabled: Boolean) {
    setCheckedValue(state, enabled)
}

/**
 * A null argument leaves its section out, so a dialog can be as small as the top and bottom
 * spacing.
 */
@Composable
fun AppStatusDialogAnnotated(
    statusType: Status2,
    modifier: Modifier = Modifier,
    title: String? = null,
    annotatedMessage: AnnotatedString? = null,
    errorCode: String? = null,
    infoText: String? = null,
    primaryButtonText: String? = null,
    secondaryText: String? = "",
    onButtonClick: (() -> Unit)? = null,
    outlined: Boolean = false,
    primaryEnabled: Boolean = true,
    dismissText: String? = null,
    onDismiss: (() -> Unit)? = null,
    dismissEnabled: Boolean = true,
    extraContent: (@Composable () -> Unit)? = null
) {
    AppDialog(modifier, statusType) {
        Spacer(modifier = Modifier.height(50.dp))

        if (title != null) {
            // With statusType NONE the title sits 50dp below the top; any other status adds 36dp
            // more, giving 86dp.
            if (statusType != Status2.NONE) Spacer(modifier = Modifier.height(36.dp))
            Text(
                text = title.toUpperCaseIfSet(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 35.dp),
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.appTypography.dialogTitle
            )
        }

        when {
            // The branches are exclusive: when both annotatedMessage and errorCode are given, only
            // the message is shown.
            annotatedMessage != null -> {
                Spacer(modifier = Modifier.height(28.dp))
                Text(
                    text = annotatedMessage,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 50.dp),
                    color = MaterialTheme.colors.onBackground,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.appTypography.dialogBody
                )
            }

            // Blank codes such as "  " are skipped like null, so no bare error label appears.
            !errorCode.isNullOrBlank() -> {
                Spacer(modifier = Modifier.height(28.dp))
                Text(
                    text = buildString {
                        // The label and the code are joined with no separator added, so any
                        // spacing must come from the string resource.
                        append(stringResource(R.string.error_code))
                        append(errorCode)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 50.dp),
                    color = MaterialTheme.colors.onBackground,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.appTypography.dialogBody
                )
            }
        }

        // The info text is checked but not shown.
        if (!infoText.isNullOrBlank()) {
        }
        // Custom content goes after the message, with its own 20dp gap before it.
        if (extraContent != null) {
            Spacer(Modifier.height(20.dp))
            extraContent()
        }

        Spacer(modifier = Modifier.height(20.dp))
        if (primaryButtonText != null) {
            // The click lambda wraps onButtonClick, so the button still shows and does nothing
            // when no callback is passed.
            AppButton(
                primaryButtonText,
                Modifier
                    .fillMaxWidth()
                    .padding(start = 30.dp, top = 20.dp, end = 30.dp),
                primaryEnabled,
                outlined, true, secondaryText, { onButtonClick?.invoke() }
            )
        }

        // Without dismissText, a 48dp spacer stands in for the button's 48dp bottom padding,
        // keeping the same bottom margin.
        if (dismissText != null) {
            TextButton(
                onClick = { onDismiss?.invoke() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 50.dp, top = 10.dp, end = 50.dp, bottom = 48.dp),
                enabled = dismissEnabled
            ) { Text(dismissText) }
        } else Spacer(modifier = Modifier.height(48.dp))
    }
}

/*
 * Builds Compose pieces for dialogs: a preview of the app status dialog, a row showing a bike
 * model's thumbnail beside its name and model year, and a Bluetooth info dialog. The bike row
 * loads its image asynchronously and falls back to one local placeholder drawable. The info dialog
 * turns an HTML string resource into styled text before passing it to the shared AppDialog, whose
 * only button calls the caller's close callback.
 */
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

/*
 * Builds the status dialogs shown after a connection attempt to a connectivity unit. The failure
 * dialog turns a ConnectionError into a localized message, an error code and a detail text. The
 * success dialog shows only a title and a close button. Both pass their text to AppStatusDialog
 * and report dismissal only through onCloseClick.
 */
/**
 * When no unit is passed, CUO is used, so every message lookup below is keyed by that unit.
 */
@Composable
fun ConnectionFailedDialog(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit,
    connectionError: ConnectionError? = null,
    selectedConnectivityUnit: ConnectivityUnit = ConnectivityUnit.CUO
) {
    AppStatusDialog(
        statusType = Status.ERROR,
        modifier = modifier,
        title = stringResource(R.string.connection_failed),
        message = when (connectionError) {
            is BleConnectionError -> {
                // For a BLE error, the message resource is looked up from both the selected unit
                // and the error's own reason.
                stringResource(
                    ConnectionErrorMessages.getErrorMessageResId(
                        selectedConnectivityUnit,
                        connectionError.reason
                    )
                )
            }

            is AuthenticationError -> {
                // Authentication failures get the same DISCONNECTED message as every other error,
                // so only the detail text tells them apart; for these it joins mapCodeToString
                // with the wrapped error's code and message on separate lines.
                stringResource(
                    ConnectionErrorMessages.getErrorMessageResId(
                        selectedConnectivityUnit,
                        ConnectionErrorReason.DISCONNECTED
                    )
                )
            }

            else -> {
                // Also reached when connectionError is null, its default: the detail text is then
                // null through the safe-call toString, while the error code still comes from the
                // extension on the nullable value.
                stringResource(
                    ConnectionErrorMessages.getErrorMessageResId(
                        selectedConnectivityUnit,
                        ConnectionErrorReason.DISCONNECTED
                    )
                )
            }
        },
        errorCode = connectionError.toErrorCodeFromConnectionError().errorCode,
        errorDetail = when (connectionError) {
            is AuthenticationError -> connectionError.e.let {
                "${connectionError.mapCodeToString()}\n" +
                        "error code: ${it.errorCode}\nreason: ${it.message}"
            }
            is BleConnectionError -> connectionError.cause?.message
            else -> connectionError?.toString()
        },
        actionText = stringResource(R.string.button_close),
        onRetry = onCloseClick
    )
}

// Writes a text value into the state.
fun setErrorMessage(mutableState: MutableState<String>, errorMessage: String) {
    mutableState.value = errorMessage
}

@Composable
fun ConnectionSuccessfulDialog(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit,
) {
    // No message, error code or description is set here, only the status, title and close action.
    AppStatusDialog(
        modifier = modifier,
        statusType = Status.OK,
        title = stringResource(id = R.string.bluetooth_connection_successful),
        actionText = stringResource(R.string.button_close),
        onRetry = onCloseClick
    )
}

// Writes a flag value into the state.
fun setDialogVisible2(state: MutableState<Boolean>, newState: Boolean) {
    state.value = newState
}

/*
 * Shows the dialog flow for connecting a bike's connectivity unit, as one composable that picks a
 * single dialog per composition from the bike's link status, a runtime permission and its own
 * remembered flags. It first requires the bike to be connected, then gates on the
 * Bluetooth-related permission, then tracks the connection attempt through loading, success and
 * failure dialogs. When no earlier branch returns, it falls back to the instruction dialog whose
 * confirm button starts the connection and raises the progress flag.
 */
@SuppressLint("InlinedApi")
@OptIn(ExperimentalPermissionsApi::class)
@Composable
@Suppress("DEPRECATION")
fun ConnectivityUnitConnectDialog(selectedBike: Bike, onCloseClick: () -> Unit, connectBikeAction: ConnectBikeAction? = null) {
    var setupDialog by remember { mutableStateOf(false) }
    var showProgressDialog by remember { mutableStateOf(false) }
    var permissionPending by remember { mutableStateOf(false) }
    var permissionRationale by remember { mutableStateOf(false) }

    // The bike's link as its connection service reports it; no device, no state.
    val bikeState = selectedBike.deviceParams()?.let { getConnectionService(it) }?.connectionStatus?.collectAsState()?.value
    val connectionState = bikeState?.connectionState
    val error = bikeState?.connectionFailure

    // A null unit value falls back to ConnectivityUnit.UNKNOWN, so the failure dialog always
    // receives a non-null unit.
    val unit = selectedBike.connectivityUnit().value() ?: ConnectivityUnit.UNKNOWN

    // This check runs before any permission handling, so a bike that is not connected only ever
    // sees this error dialog and nothing else in the flow.
    if (!selectedBike.connected) {
        ErrorDialog(
            title = stringResource(id = R.string.bike_is_not_connected_header),
            subHeader = stringResource(id = R.string.bike_is_not_connected),
            onCloseClick = onCloseClick
        )
        return
    }

    // Bluetooth connect permission on API 31 and higher, fine location permission below
    val permissionStates = rememberPermissionState(
        if (Build.VERSION.SDK_INT >= 31)
            android.Manifest.permission.BLUETOOTH_CONNECT
        else
            android.Manifest.permission.ACCESS_FINE_LOCATION
    )

    // Runs on every recomposition and writes the flags during composition. Granted clears both
    // flags; otherwise a rationale case sets permissionRationale and any other denial sets
    // permissionPending. A rationale case also clears permissionPending.
    if (permissionStates.status.isGranted) {
        permissionPending = false
        permissionRationale = false
    }
    else {
        if (permissionStates.status.shouldShowRationale) {
            permissionRationale = true
            permissionPending = false
        }
        else {
            permissionPending = true
        }
    }

    // Checked before the rationale branch, so if both flags are true the request dialog takes
    // precedence over the settings dialog.
    if (permissionPending) {
        // Keyed on the permission state so the confirm lambda is rebuilt only when that state
        // object changes.
        val onConfirm = remember(permissionStates) { { permissionStates.launchPermissionRequest() } }

        // Clears the flag before closing, but the next composition sets it again if the permission
        // is still denied.
        val onDismiss = remember(onCloseClick) { {
            permissionPending = false
            onCloseClick() }
        }

        AppStatusDialog(
            statusType = Status2.INFO,
            message = stringResource(id = R.string.permission_required),
            title = stringResource(id = R.string.permission_required_bluetooth_detail),
            actionText = stringResource(id = R.string.grant_permission),
            onRetry = onConfirm,
            confirmText = stringResource(id = R.string.button_close),
            onConfirm = onDismiss,
            )

        return
    }

    if (permissionRationale) {
        val context = LocalContext.current

        // Create an intent to open the app's settings screen
        val packageName = context.packageName
        // Opens this app's details screen in system settings by passing a "package" URI built from
        // the context's package name.
        val onConfirm = {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", packageName, null)
            }
            context.startActivity(intent)
        }

        val onDismiss = remember(onCloseClick) { {
            permissionRationale = false
            onCloseClick() }
        }

        AppStatusDialog(
            statusType = Status2.ERROR,
            message = stringResource(id = R.string.permission_denied),
            title = stringResource(id = R.string.permission_denied_bluetooth_detail),
            actionText = stringResource(id = R.string.permission_denied_go_to_app_settings),
            onRetry = onConfirm,
            confirmText = stringResource(id = R.string.button_close),
            onConfirm = onDismiss,
            )

        return
    }

    // Only reached with the permission granted and after the connect button was pressed. Each
    // handled state returns early; any other state, or CONNECT_FAILED while setupDialog is false,
    // falls through to the instruction dialog below.
    if (showProgressDialog) {
        // still searching for the unit
        if (connectionState == ConnectionState.TRYING_TO_CONNECT) {
            showProgressDialog = true
            AppStatusDialog(
                statusType = Status2.LOADING,
                message = stringResource(id = R.string.hrm_searching)
            )
            return
        }

        // the connecting process has been started
        else if (connectionState == ConnectionState.CONNECTING) {
            AppStatusDialog(
                statusType = Status2.LOADING,
                message = stringResource(id = R.string.hrm_connecting)
            )
            return
        }
        else if (connectionState == ConnectionState.CONNECTED) {
            // Clears the progress flag before closing, so reopening the dialog starts again from
            // the instruction screen.
            val onClose = remember(onCloseClick) { {
                showProgressDialog = false
                onCloseClick() }
            }
            ConnectionSuccessfulDialog(onCloseClick = onClose)
            return
        }
        // failed to connect, show the error to the user
        else if (connectionState == ConnectionState.CONNECT_FAILED && setupDialog) {
            val onClose = remember(onCloseClick) { {
                showProgressDialog = false
                setupDialog = false
                onCloseClick() }
            }
            ConnectionFailedDialog(
                onCloseClick = onClose,
                connectionError = error,
                selectedConnectivityUnit = unit
            )
            return
        }
    }

    // The progress flag is set even when connectBikeAction is null and no connection is started.
    // In that case the next composition shows a progress dialog only if the state already matches
    // a handled branch.
    val onConfirm = {
        connectBikeAction?.connect(selectedBike.id)
        showProgressDialog = true
        setupDialog = true
    }

    // Dismissing here calls onCloseClick directly and leaves the remembered flags unchanged.
    AppStatusDialog(
        statusType = Status2.INFO,
        title = stringResource(id = R.string.bt_connect_cuo_instruction),
        actionText = stringResource(id = R.string.riding_coach_connect),
        onRetry = onConfirm,
        confirmText = stringResource(id = R.string.button_close),
        onConfirm = onCloseClick
    )
}

/*
 * Helpers for dialog screens. Small accessors read and write Compose `MutableState` values. A
 * numeric text field checks every edit against an inclusive integer range. An `AppErrorState`
 * extension shows an error dialog only while an error is held, and dismissing the dialog resets
 * that state. A fixed array of demo codes is exposed through a getter.
 */
private val demoCodes = arrayOf("DEMO01", "DEMO05")

fun setSelectedType(state: MutableState<TextFieldState>, type: TextFieldState) {
    state.value = type
}

private fun getBooleanValue(state: MutableState<Boolean>): Boolean = state.value

@Composable
fun showValueField(
    entry: EntryState<String>,
    modifier: Modifier = Modifier,
    onValueChanged: (String) -> Unit
) {
    // Passes the entry, modifier and callback unchanged to `ExtendedVinField`.
    ExtendedVinField(entry = entry, modifier = modifier, onValueChange = onValueChanged)

}

private fun readBooleanValue(state: MutableState<Boolean>): Boolean = state.value

fun getTextValue(state: MutableState<String>): String = getInputText(state)

private fun setBooleanValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun setTextValue(state: MutableState<String>, value: String) = setInputText(state, value)

private fun setFlagValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}


fun getInputValue(state: MutableState<String>): String = state.value

private fun getFlagValue(state: MutableState<Boolean>): Boolean = state.value

fun setInputValue(state: MutableState<String>, value: String) {
    state.value = value
}

fun setToggleValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

@Composable
fun showPreview() = ProgressDialog_Preview()

private fun getToggleValue(state: MutableState<Boolean>): Boolean = state.value

fun getDisplayText(state: MutableState<String>): String = state.value

fun setCheckedValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun setDisplayText(state: MutableState<String>, value: String) = setStateValue(state, value)


@Composable
fun EditRangeTextField(
    modifier: Modifier = Modifier,
    initialValue: String,
    min: Int,
    max: Int,
    subtitle: String? = null,
    onValueChanged: (String) -> Unit
) {
    // `remember` keeps these values across recompositions, so `initialValue` is read only on first
    // composition. A later change to the argument does not reset the text.
    var inputText by remember { mutableStateOf(initialValue) }
    // The error flag is seeded from the starting text, so an out-of-range initial value shows the
    // message before any edit.
    var isError by remember { mutableStateOf(!isInRange(min, max, initialValue)) }
    val errorMessage = if (!isError) null else stringResource(R.string.sag_value_out_of_range)
    var status by remember { mutableStateOf(TextFieldState.NORMAL) }

    AppTextField(
        value = inputText,
        modifier = modifier.fillMaxWidth(),
        testTag = "TestTag_Dialog_EnterValue_VinInput",
        label = "Insert Value".toUpperCaseIfSet(),
        keyboardType = KeyboardType.Number,
        state = status,
        subtitle = errorMessage,
        additionalSubtitle = subtitle,
        additionalSubtitleTestTag = "TestTag_AppTextField_AdditionalSubtitle",
        subtitleTestTag = "TestTag_AppTextField_Subtitle",
        onValueChange = { newValue: String ->
            if (!isInRange(min, max, newValue)) {
                // For example, with min 0 and max 100, "150" is out of range. "abc" also counts as
                // an error, because `isInRange` sees null from `toIntOrNull`.
                isError = true
                status = TextFieldState.ERROR
            } else {
                isError = false
                status = TextFieldState.NORMAL
            }
            inputText = newValue
            onValueChanged(inputText)
        },
        onValidate = { newValue ->
            isInRange(min, max, newValue)
        }
    )

}

@Composable
fun AppErrorState.errorDialog(
    header: String,
    errorMsg: String? = null,
    showErrorCode: Boolean = true,
    modifier: Modifier = Modifier
) {
    // When no error is held, the function returns before composing anything, so no dialog appears.
    val error = this
        .error
        ?: return

    // A given `errorMsg` replaces the looked-up message. With `showErrorCode` false, an empty code
    // is passed. Dismissing calls `reset` on this same state.
    ErrorDialog(
        title = header,
        subHeader = errorMsg ?: error.error.localizedError(),
        detail = if (showErrorCode) error.error.errorCode else "",
        note = error.message ?: "",
        onCloseClick = this::reset
    )
}

// True when the text parses as an integer within min..max.
private fun isInRange(min: Int, max: Int, text: String): Boolean {
    // Bounds are inclusive: "1" and "10" pass for 1..10. Empty text, "-" or "3.5" give null and
    // fail.
    val value = text.toIntOrNull()
    return value != null && value in min..max
}

/**
 * Returns the shared array itself rather than a copy, so a change made by one caller is seen by
 * all later callers.
 */
fun getDemoCodes(): Array<String> = demoCodes
