/*
 * Shows a dialog that asks the user for a map name: a centred title, a text field seeded with
 * defaultValue, a confirm button and a close button. The typed text lives in one remembered
 * MutableState for as long as the dialog stays in the composition. The field writes to that state
 * through setInputText, and confirm reads it through getInputText and passes it to onSubmit. Two
 * previews render the pre-filled and empty cases, followed by string tag constants.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.veldanix.R
import com.veldanix.bikeapp.util.toUpperCaseIfSet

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



