/*
 * Supplies three stateless composable lambdas for a title, an icon and a body that describe
 * past-sync requirements, so callers can drop each into its own slot. Each lambda reads its theme
 * and string resources when it is composed.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veldanix.R

object ExpandableComposables {

    /**
     * The resolved string is uppercased in code, so the displayed casing does not depend on how
     * the resource is written.
     */
    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.rider_past_sync_requirements_title).uppercase(),
            modifier = Modifier.padding(horizontal = 20.dp),
            color = MaterialTheme.appColors.sectionTitle,
            style = MaterialTheme.typography.h4
        )
    }

    /**
     * Turns the back-navigation drawable a quarter turn counterclockwise instead of adding a
     * separate asset.
     */
    val iconLambda: @Composable () -> Unit = {
        Image(
            painterResource(R.drawable.ic_nav_back), contentDescription = "",
            Modifier.rotate(-90F)
        )
    }

    /**
     * The chained padding adds 20dp below the text on top of the 20dp horizontal inset.
     */
    val bodyLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.rider_past_sync_requirements_body),
            modifier = Modifier.padding(horizontal = 20.dp).padding(bottom = 20.dp),
            style = MaterialTheme.typography.body2
        )
    }

}
