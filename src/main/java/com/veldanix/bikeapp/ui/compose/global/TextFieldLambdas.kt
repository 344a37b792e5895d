/*
 * Holds three composable lambdas, each showing one preset field from textField, heading or
 * validationTextField with fixed content, so callers can pass ready-made UI wherever a () -> Unit
 * slot is expected.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

object TextFieldLambdas {

     val personalNotesLambda:  @Composable() (() -> Unit) = {
        textField(
            initialContent = "",
            maxLines = 5,
            placeholderText = "Type Here",
            labelText = "Personal Notes"
        )
    }

     /**
      * Typography and icon tint are read each time the lambda is composed, so they follow
      * whichever theme is in effect at that point.
      */
     val headingLambda:  @Composable() (() -> Unit) = {
        heading(
                    actualContent = "Le brush",
                    textAlign = TextAlign.Center,
                    textStyle = MaterialTheme.typography.h4,
                    iconTint = MaterialTheme.textColor().iconTint()
        )
    }

    val validationLambda: @Composable() (() -> Unit) = {
        validationTextField(
            initialContent = "Value",
            status = SliderChangeListener.SUCCESS,
            initialMessage = "Saved.",
            errorMessage = "Select Value within -2000 and +1000",
            labelText = "Label"
        )
    }
}
