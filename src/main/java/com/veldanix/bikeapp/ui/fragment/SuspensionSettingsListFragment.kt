/*
 * The suspension settings of a garage bike (garage graph, arguments garageEntryId and
 * garageTitle; the garage's suspension plugin opens it): lists the bike's stored settings by name;
 * a row opens that setting in SuspensionSettingsFragment, the button below opens a new one.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.veldanix.R
import com.veldanix.bikeapp.repo.realm.SuspensionSettingRepository
import com.veldanix.bikeapp.ui.compose.global.AppButton
import com.veldanix.bikeapp.ui.compose.global.AppTheme
import com.veldanix.bikeapp.ui.compose.global.ToolbarWindow
import org.koin.android.ext.android.inject

/**
 * The settings are read once per created view; navigating to a setting and back recreates this
 * view, so onCreateView reads the repository again and shows saved changes.
 */
class SuspensionSettingsListFragment : Fragment() {
    private val suspensionSettings: SuspensionSettingRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The "!!" makes a missing garageEntryId argument throw instead of listing settings for no
        // bike.
        val garageEntryId = requireArguments().getString("garageEntryId")!!
        // A null result from the repository becomes an empty list, so only the "new setting"
        // button shows; each setting is reduced to its id and name at this point.
        val settings = suspensionSettings.findAllByGarageId(garageEntryId)?.map { it._id to it.name }.orEmpty()
        // Rows and the new button both open the setting screen with the two argument keys it
        // reads; the id "NEW_SUSPENSION_SETTING" is the one that screen treats as creating a
        // setting.
        fun open(settingId: String) = findNavController().navigate(
            R.id.suspensionSettingsFragment,
            bundleOf("garageEntryId" to garageEntryId, "suspensionSettingId" to settingId),
        )
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Without a "garageTitle" argument the title falls back to the generic
                    // suspension string.
                    ToolbarWindow(
                        menuName = "suspensionSettingsList",
                        title = requireArguments().getString("garageTitle") ?: stringResource(R.string.garage_action_service_suspension),
                        onUpClick = { findNavController().navigateUp() },
                    ) {
                        // Rows appear in the order the repository returns them; nothing here sorts
                        // them.
                        settings.forEach { (id, name) ->
                            Text(name, Modifier.fillMaxWidth().clickable { open(id) }.padding(20.dp))
                        }
                        AppButton(
                            text = stringResource(R.string.susp_new_setting),
                            modifier = Modifier.padding(20.dp),
                            onClick = { open("NEW_SUSPENSION_SETTING") },
                        )
                    }
                }
            }
        }
    }
}
