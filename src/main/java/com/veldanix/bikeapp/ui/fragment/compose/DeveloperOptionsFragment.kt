/*
 * Hosts the developer options (DeveloperOptionsContent) as the settings graph's destination that
 * SettingsNavDirections.actionToDeveloperOptionsFragment opens; its collaborators come from Koin.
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

class DeveloperOptionsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).also { composeView ->
            val content = DeveloperOptionsContent(this)
            composeView.setContent {
                AppTheme { content.content(AppContainer.getInstance()) }
            }
        }
}
