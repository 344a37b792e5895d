/*
 * Draws the help drawable as an image through a parameterless composable invoke on a stateless
 * singleton.
 */
package com.veldanix.bikeapp.ui.compose.garage

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.veldanix.R

internal class HelpIconLambda {

    object INSTANCE {
        @Composable
        fun invoke() {
            Image(painter = painterResource(R.drawable.ic_help), "")
        }

    }
}
