/*
 * Pieces of the pairing screen (ui/compose/pairing BluetoothPairing): the remembered Bluetooth
 * state, the pairing's success and scan-error dialogs, the spinner of the device list and a plain
 * text menu row.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veldanix.R

/**
 * Compose's remember keeps one BluetoothState for as long as this call stays in the composition,
 * so recompositions reuse it; a new one is made only after the call leaves and re-enters.
 */
@Composable
fun rememberBluetoothState(): BluetoothState = remember { BluetoothState() }

/**
 * The close button is the only way out, because MessageDialog ignores window dismiss requests.
 */
@Composable
fun PairingSuccessDialog(onConfirm: () -> Unit) =
    MessageDialog(title = stringResource(R.string.success), message = stringResource(R.string.pairing_success), onDismiss = onConfirm)

/**
 * Like the success dialog, it closes only through its button, which calls onConfirm.
 */
@Composable
fun ScanErrorDialog(onConfirm: () -> Unit) =
    MessageDialog(title = stringResource(R.string.dialog_error), message = stringResource(R.string.pairing_scan_failed), onDismiss = onConfirm)

@Composable
fun LoadingSpinner(modifier: Modifier = Modifier) = CircularProgressIndicator(modifier = modifier, color = MaterialTheme.colors.primary)

/**
 * Clickable comes before padding, so the 20dp padding is inside the tap area and the whole padded
 * row reacts to taps.
 */
@Composable
fun MenuItem(text: String, onClick: () -> Unit) =
    Text(text, modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(20.dp), style = MaterialTheme.typography.h5)
