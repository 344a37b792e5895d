/*
 * Two dialogs built from shared app dialog components. valueEnterDialog keeps the typed value as
 * text in one remembered state. That text feeds the entry field and also decides whether Confirm
 * is enabled, so only an integer inside min..max reaches onSubmit. addBikeDialog is a status
 * dialog that asks the user to confirm the bike matching the entered VIN and shows a preview of
 * its model.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.veldanix.R
import com.veldanix.bikeapp.util.toUpperCaseIfSet
import com.veldanix.mob.resolver.datamodel.BikeModel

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
    val strC1 = min.toString()
    val strC2 = max.toString()
    // When the range crosses zero, positive bounds are shown with an explicit sign
    val (sNum1, sNum2) = if (min <= 0 || max <= 0) {
        Pair(if (min > 0) "+$min" else strC1, if (max > 0) "+$max" else strC2)
    } else {
        Pair(strC1, strC2)
    }
    // The range string resource is expected to take two string arguments, lower bound first.
    val range = String.format(stringResource(id = R.string.engine_select_value_range), sNum1, sNum2)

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
