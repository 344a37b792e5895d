/*
 * Hosts the riding coach plan chooser (RidingCoachChoosePlanContent) as a navigation destination:
 * the settings' riding coach plan entry and the rider subscription notification open it. Its
 * collaborators come from Koin; choosing a plan leaves it.
 */
package com.veldanix.bikeapp.ui.fragment.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.ui.compose.global.AppTheme

class RidingCoachChoosePlanFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).also { composeView ->
            val content = RidingCoachChoosePlanContent(this, composeView)
            composeView.setContent {
                AppTheme { content.content(AppContainer.getInstance()) }
            }
        }
}
