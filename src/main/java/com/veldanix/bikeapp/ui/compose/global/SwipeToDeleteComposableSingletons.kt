/*
 * Holds two fixed composable lambdas for the swipe-to-delete UI: a white bin icon for the delete
 * action and a hint text block. Both are created once and take no state from their callers.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.veldanix.R

object SwipeToDeleteComposableSingletons {
    /**
     * The icon is fixed at 24 dp and tinted white. Its "Delete" content description is what
     * accessibility services announce.
     */
    val swipeDeleteIconLambda: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(id = R.drawable.ic_bin),
            contentDescription = "Delete",
            tint = Color.White,
            modifier = Modifier.size(24.dp),
        )
    }

    /**
     * The hint text is fixed and does not depend on the String argument. Because background comes
     * before padding in the modifier chain, the primary colour also fills the 20 dp padded margin
     * around the text.
     */
    val swipeHintTextLambda: @Composable (String) -> Unit = {
        Text(
            text = "This can be swiped to the left",
            style = MaterialTheme.appTypography.bodyTextStyle(),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Start,
            modifier = Modifier
                .background(MaterialTheme.colors.primary)
                .padding(20.dp)
        )
    }
}
