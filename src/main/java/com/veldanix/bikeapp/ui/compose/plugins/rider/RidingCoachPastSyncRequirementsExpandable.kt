/*
 * Draws a rounded expandable card whose expanded state follows the riding coach enabled setting in
 * AppContainer settings. A click does not toggle anything itself. It tells the caller the opposite
 * of the current setting, and the card reflects a change only once the setting is read again.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.ui.compose.global.ExpandableCard
import com.veldanix.bikeapp.ui.compose.global.ExpandableComposables
import com.veldanix.bikeapp.ui.compose.global.cardBackground
import com.veldanix.bikeapp.ui.compose.global.appColors

@Composable()
public fun RidingCoachPastSyncRequirementsExpandable(onExpandableClick: (Boolean) -> Unit) {
    // Padding comes before clip and background, so a 16dp side margin and 20dp top and bottom
    // margin stay outside the rounded card.
    val modifier = Modifier
        .padding(horizontal = 16.dp)
        .padding(vertical = 20.dp)
        .clip(shape = RoundedCornerShape(10.dp))
        .background(MaterialTheme.appColors.cardBackground)
    // The setting is read when clicked, not when remembered; if enabled is true, onExpandableClick
    // receives false.
    val onClick = remember(onExpandableClick) {
        {
            val newExpanded = !AppContainer.getInstance().isRiderRequirementsExpanded()
            onExpandableClick(newExpanded)
            Unit
        }
    }
    ExpandableCard(
        modifier = modifier,
        headerContent = ExpandableComposables.titleLambda,
        contentContent = ExpandableComposables.bodyLambda,
        additionalInfoContent = ExpandableComposables.iconLambda,
        isExpanded = AppContainer.getInstance().isRiderRequirementsExpanded(),
        onExpandableClick = onClick
    )
}
