/*
 * Holds three composable lambdas, each showing one preset field (BorderLessMultilineTextField,
 * BrushedText or AppTextField) with fixed content, so callers can pass ready-made UI wherever a () -> Unit
 * slot is expected.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

object TextFieldLambdas {

     val personalNotesLambda:  @Composable() (() -> Unit) = {
        BorderLessMultilineTextField(
            value = "",
            minLines = 5,
            hint = "Type Here",
            label = "Personal Notes"
        )
    }

     /**
      * Typography and icon tint are read each time the lambda is composed, so they follow
      * whichever theme is in effect at that point.
      */
     val headingLambda:  @Composable() (() -> Unit) = {
        BrushedText(
                    text = "Le brush",
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h4,
                    color = MaterialTheme.appColors.iconTint()
        )
    }

    val validationLambda: @Composable() (() -> Unit) = {
        AppTextField(
            value = "Value",
            state = TextFieldState.SUCCESS,
            subtitle = "Saved.",
            additionalSubtitle = "Select Value within -2000 and +1000",
            label = "Label"
        )
    }
}
