/*
 * Shows the riding coach plan chooser, resolving its five collaborators from the fragment's Koin
 * scope by the parameter types of ChoosePlanScreen. Navigation goes through the supplied
 * ComposeView rather than the fragment, so that view must belong to a navigation host.
 */
package com.veldanix.bikeapp.ui.fragment.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import com.veldanix.bikeapp.AppComponent
import com.veldanix.bikeapp.ui.compose.plugins.rider.ChoosePlanScreen
import org.koin.android.ext.android.getKoinScope

class RidingCoachChoosePlanContent(
    private val fragment: RidingCoachChoosePlanFragment,
    private val composeView: ComposeView
) {
    @Composable
    fun content(appState: AppComponent) {

        ChoosePlanScreen(
            onLongPlanChosen = { composeView.findNavController().navigateUp() },
            ridingCoachActions = fragment.getKoinScope().get(),
            ridingCoachSettings = fragment.getKoinScope().get(),
            planActions = fragment.getKoinScope().get(),
            ridingCoachService = fragment.getKoinScope().get(),
            firebaseEventLogger = fragment.getKoinScope().get()
        )
    }

}
