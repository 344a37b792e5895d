/*
 * The pairing screen's (BluetoothPairing) step model and its dialogs: progress while the unit is
 * identified, the bike model is loaded or the bike is added, and one dialog per error the pairing
 * services report. Error dialogs show the reported error's text; closing one calls its dismiss.
 */
package com.veldanix.bikeapp.ui.compose.pairing

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.veldanix.R
import com.veldanix.bikeapp.services.CuoDataService
import com.veldanix.bikeapp.ui.compose.global.DialogDismissHandler
import com.veldanix.bikeapp.ui.compose.global.MessageDialog
import com.veldanix.bikeapp.ui.compose.global.ProgressDialog
import com.veldanix.mob.resolver.datamodel.BikeModel

/**
 * Pairs a string resource id with a drawable resource id for one pairing step; the annotations let
 * lint flag an id of the wrong resource kind passed to either field.
 */
data class PairingStep(@StringRes val text: Int, @DrawableRes val image: Int)

enum class PairingKind { CCU2S, CCU2O, LC8, CUO, BCCU }

/**
 * The shared body of the simple error dialogs: the title is always the generic error string, and
 * message is shown exactly as the caller built it, so any extra detail must already be in message.
 */
@Composable
private fun PairingErrorDialog(onDismiss: () -> Unit, message: String) =
    MessageDialog(title = stringResource(R.string.dialog_error), message = message, onDismiss = onDismiss)

/**
 * Each of the three progress dialogs shows a fixed string and takes no callback, so the caller
 * closes it only by no longer composing it.
 */
@Composable
fun IdentificationLoadingDialog() = ProgressDialog(text = stringResource(R.string.pairing_identifying))

@Composable
fun BikeModelLoadingDialog() = ProgressDialog(text = stringResource(R.string.pairing_bike_model_loading))

@Composable
fun RegistrationLoadingDialog() = ProgressDialog(text = stringResource(R.string.pairing_registering))

@Composable
fun RequestFailedDialog(onDismiss: () -> Unit, message: String) = PairingErrorDialog(onDismiss, message)

/**
 * When identification carries a VIN, it is appended in parentheses: message "M" with VIN "V" shows
 * "M (V)", and a null VIN shows message alone.
 */
@Composable
fun UnitMismatchDialog(identification: CuoDataService.ServiceItem, onDismiss: () -> Unit, message: String) =
    PairingErrorDialog(onDismiss, identification.vin?.let { "$message ($it)" } ?: message)

/** Offers to add the bike when the unit belongs to another model and that model is loaded. */
@Composable
fun BikeNotMatchingDialog(
    identification: CuoDataService.ServiceItem,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    message: String,
    modelLoaded: Boolean
) = AlertDialog(
    onDismissRequest = DialogDismissHandler.dismissRequest,
    title = { Text(stringResource(R.string.dialog_error)) },
    text = { Text(identification.vin?.let { "$message ($it)" } ?: message) },
    confirmButton = {
        if (modelLoaded) TextButton(onClick = onConfirm) { Text(stringResource(R.string.pairing_add_bike)) }
    },
    dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.button_close)) } },
)

/**
 * Like RequestFailedDialog, this one and the next two only pass message through; they differ only
 * in name, so callers can pick the dialog by error kind.
 */
@Composable
fun UnknownBikeDialog(onDismiss: () -> Unit, message: String) = PairingErrorDialog(onDismiss, message)

@Composable
fun NotAuthorizedDialog(onDismiss: () -> Unit, message: String) = PairingErrorDialog(onDismiss, message)

@Composable
fun UnsupportedUnitDialog(onDismiss: () -> Unit, message: String) = PairingErrorDialog(onDismiss, message)

/** brand is the short brand key: "ktm", "hqv" or "gasgas". */
@Composable
fun WrongBrandDialog(onDismiss: () -> Unit, brand: String) =
    PairingErrorDialog(onDismiss, stringResource(R.string.wrong_brand, brand))

/**
 * A null vin is formatted into the confirm text as an empty string. Dismiss requests from outside
 * the buttons go to DialogDismissHandler.dismissRequest, so onDismiss runs only from the No
 * button.
 */
@Composable
fun BikeModelConfirmDialog(model: BikeModel, vin: String?, onConfirm: () -> Unit, onDismiss: () -> Unit) = AlertDialog(
    onDismissRequest = DialogDismissHandler.dismissRequest,
    text = { Text(stringResource(R.string.pairing_bike_model_confirm, model.articleDescription, vin.orEmpty())) },
    confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.yes)) } },
    dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.no)) } },
)

/**
 * Shows the same text as BikeModelNotFoundDialog, but adds a retry button that calls onRetry next
 * to the close button.
 */
@Composable
fun BikeModelRequestFailedDialog(onRetry: () -> Unit, onClose: () -> Unit) = AlertDialog(
    onDismissRequest = DialogDismissHandler.dismissRequest,
    title = { Text(stringResource(R.string.dialog_error)) },
    text = { Text(stringResource(R.string.pairing_bike_model_not_found)) },
    confirmButton = { TextButton(onClick = onRetry) { Text(stringResource(R.string.retry)) } },
    dismissButton = { TextButton(onClick = onClose) { Text(stringResource(R.string.button_close)) } },
)

/**
 * The close-only variant, with no retry offered.
 */
@Composable
fun BikeModelNotFoundDialog(onDismiss: () -> Unit) =
    PairingErrorDialog(onDismiss, stringResource(R.string.pairing_bike_model_not_found))

@Composable
fun AlreadyRegisteredDialog(onDismiss: () -> Unit, message: String) = PairingErrorDialog(onDismiss, message)

/**
 * The cause's message is appended in parentheses only when both cause and its message are
 * non-null: message "M" with cause message "C" shows "M (C)"; otherwise message is shown alone.
 */
@Composable
fun RegistrationErrorDialog(onDismiss: () -> Unit, message: String, cause: Throwable?) =
    PairingErrorDialog(onDismiss, cause?.message?.let { "$message ($it)" } ?: message)
