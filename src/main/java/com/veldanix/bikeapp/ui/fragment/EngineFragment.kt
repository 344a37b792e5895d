/*
 * The engine settings of one bike (garage graph engineSettingsListFragment, argument bikeId): the
 * bike's engine maps, loaded from the rider's Realm into BikeScreenState; choosing one opens it in
 * the engine map screen, whose back returns to the list.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.veldanix.R
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.actions.engine.LoadEngineMapsAction
import com.veldanix.bikeapp.state.BikeScreenState
import com.veldanix.bikeapp.ui.compose.engine.EngineMapDetailMain
import com.veldanix.bikeapp.ui.compose.global.AppTheme
import com.veldanix.bikeapp.ui.compose.global.ToolbarWindow
import org.koin.android.ext.android.getKoin

/**
 * Reads bikeId from the navigation arguments. On each composition it chooses between the map list
 * and the map detail from screenState.engineMapViewState.selectedEngineMap, so setting or clearing
 * that value switches views inside this fragment, with no navigation.
 */
class EngineFragment : Fragment() {
    private val args: EngineFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val koin = getKoin()
        // The bike is null when no bike in AppContainer has the id. In that case the list is
        // always shown (see the check below), and null is passed on as the garage entry id.
        val bike = AppContainer.getInstance().bikes().firstOrNull { it.id == args.bikeId }
        val screenState = BikeScreenState.getInstance()
        // the chosen map is app-wide: one of another bike (or rider) is not this bike's to show
        if (screenState.engineMapViewState.selectedEngineMap?.garageId != bike?.garageEntryId) screenState.engineMapViewState.selectedEngineMap = null
        // Nothing is loaded when Koin has no LoadEngineMapsAction registered. The list then shows
        // whatever screenState.items already holds.
        koin.getOrNull<LoadEngineMapsAction>()?.loadEngineMaps(bike?.garageEntryId)
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    val viewState = screenState.engineMapViewState
                    // The detail needs a non-null bike. With bike null, a chosen map still leaves
                    // the list on screen. Example: a map with garageId null survives the clear
                    // above when the bike is also missing, but it is not opened here.
                    if (bike == null || viewState.selectedEngineMap == null) {
                        // Up pops the back stack and leaves the fragment. The detail's back only
                        // clears the chosen map.
                        ToolbarWindow(
                            menuName = "EngineMapList",
                            title = stringResource(R.string.garage_action_service_user_settings),
                            onUpClick = { findNavController().popBackStack() },
                        ) {
                            // Entries whose value is null render no row. Each row's test tag
                            // carries the map id, and a tap stores that map as the chosen one.
                            screenState.items.items.forEach { entry ->
                                entry.value?.let { map ->
                                    Text(
                                        text = map.name,
                                        modifier = Modifier
                                            .testTag("EngineMapList_${map.id}")
                                            .clickable { viewState.selectedEngineMap = map }
                                            .padding(20.dp),
                                    )
                                }
                            }
                        }
                    } else {
                        // The setup, save, upload and connect dependencies each come from
                        // Koin.getOrNull, so any one of them reaches the detail as null when it is
                        // not registered.
                        EngineMapDetailMain(
                            selectedBike = bike,
                            backAction = { viewState.selectedEngineMap = null },
                            engineSetup = koin.getOrNull(),
                            saveAction = koin.getOrNull(),
                            uploadAction = koin.getOrNull(),
                            connectAction = koin.getOrNull(),
                        )
                    }
                }
            }
        }
    }
}
