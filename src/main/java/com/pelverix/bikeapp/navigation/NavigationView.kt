/*
 * Builds the navigation screen by taking the navigation engine, its data source, the action
 * handlers and a bitmap store from the global Koin container, and putting them into
 * CompositionLocals that NavigationRoot and its children read. Each container lookup is
 * remembered, so it runs once while the view stays in composition. The action objects are wrapped
 * in one ActionsRepository and the bitmap store in a LocalToolsRepository before they are
 * provided. Two effects run once on entry: one keeps the activity in portrait and the other starts
 * syncing NavigationState and NavigationDataState. Their order matters only in that sync receives
 * the scope created at the top of the function.
 */
package com.pelverix.bikeapp.navigation

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.pelverix.bikeapp.navigation.gpx.actions.CalculateGpxRouteAction
import com.pelverix.bikeapp.navigation.gpx.actions.ImportGpxItemsAction
import com.pelverix.bikeapp.navigation.gpx.actions.ParseGpxAction
import com.pelverix.bikeapp.navigation.gpx.actions.PrepareGpxImportAction
import com.pelverix.bikeapp.navigation.gpx.actions.SelectGpxImportTypeAction
import com.pelverix.bikeapp.navigation.gpx.actions.SelectGpxItemForImportAction
import com.pelverix.bikeapp.navigation.gpx.actions.SetDoNotShowGpxIntroAgainAction
import com.pelverix.bikeapp.navigation.localActions.ActionsRepository
import com.pelverix.bikeapp.navigation.localActions.AddWaypointAction
import com.pelverix.bikeapp.navigation.localActions.ChangeRouteOptionAction
import com.pelverix.bikeapp.navigation.localActions.ChangeWaypointAction
import com.pelverix.bikeapp.navigation.localActions.CreateETBTRouteAction
import com.pelverix.bikeapp.navigation.localActions.DeleteRouteAction
import com.pelverix.bikeapp.navigation.localActions.DeleteRouteImageAction
import com.pelverix.bikeapp.navigation.localActions.DeleteWaypointFromRequestedRouteAction
import com.pelverix.bikeapp.navigation.localActions.LocalStopNavigationAction
import com.pelverix.bikeapp.navigation.localActions.LocalToolsRepository
import com.pelverix.bikeapp.navigation.localActions.RefreshRequestedRouteAction
import com.pelverix.bikeapp.navigation.localActions.RequestRouteAction
import com.pelverix.bikeapp.navigation.localActions.ResetSearchResultStateAction
import com.pelverix.bikeapp.navigation.localActions.RestorePersistedRouteObjectAction
import com.pelverix.bikeapp.navigation.localActions.SaveLastSearchedInputAction
import com.pelverix.bikeapp.navigation.localActions.SaveRouteAction
import com.pelverix.bikeapp.navigation.localActions.SaveRouteDescriptionAction
import com.pelverix.bikeapp.navigation.localActions.SaveRouteImageAction
import com.pelverix.bikeapp.navigation.localActions.SavedRouteBitmapRepo
import com.pelverix.bikeapp.navigation.localActions.SelectFavoriteAction
import com.pelverix.bikeapp.navigation.localActions.SelectHomeAddressAction
import com.pelverix.bikeapp.navigation.localActions.SelectPoiCategoryAction
import com.pelverix.bikeapp.navigation.localActions.SelectRouteAction
import com.pelverix.bikeapp.navigation.localActions.SelectSavedRouteAction
import com.pelverix.bikeapp.navigation.localActions.SelectSearchResultAction
import com.pelverix.bikeapp.navigation.localActions.SelectWaypointToAddAction
import com.pelverix.bikeapp.navigation.localActions.SelectWaypointToAddDuringActiveGuidanceAction
import com.pelverix.bikeapp.navigation.localActions.SelectWaypointToChange
import com.pelverix.bikeapp.navigation.localActions.SelectWorkAddressAction
import com.pelverix.bikeapp.navigation.localActions.SetAnyBikeConnectedAction
import com.pelverix.bikeapp.navigation.localActions.SetGlobalRouteOptionsAction
import com.pelverix.bikeapp.navigation.localActions.SetMapStyleAction
import com.pelverix.bikeapp.navigation.localActions.SetNaviStateUnitSystemAction
import com.pelverix.bikeapp.navigation.localActions.SetSpeedometerPrefAction
import com.pelverix.bikeapp.navigation.localActions.SetVoiceInstructionsEnabledAction
import com.pelverix.bikeapp.navigation.localActions.StopNavigationServiceAction
import com.pelverix.bikeapp.navigation.localActions.UpdateNavIntroSeenAction
import com.pelverix.bikeapp.navigation.localActions.UpdateRequestedRouteAction
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.localActions.LocalTools
import com.pelverix.bikeapp.navigation.ui.NavigationRoot
import com.pelverix.bikeapp.navigation.util.isDarkMode
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navdesign.theme.NitroTheme
import com.pelverix.navdesign.theme.UiTheme
import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.data.PmagNavigationData
import com.pelverix.navigation.data.state.NavigationDataActions
import com.pelverix.navigation.data.state.NavigationDataState
import com.pelverix.navigation.data.state.LocalNavigationDataActions
import com.pelverix.navigation.data.state.sync
import com.pelverix.navigation.state.NavigationActions
import com.pelverix.navigation.state.NavigationState
import com.pelverix.navigation.state.LocalNavigationActions
import com.pelverix.navigation.state.sync
import org.koin.core.context.GlobalContext

/**
 * Entry composable for navigation; onBack is handed unchanged to NavigationRoot, which decides
 * when to call it.
 */
@Composable
fun NavigationView(onBack: () -> Unit) {

    // The scope belongs to this composition, so any coroutine launched in it is cancelled when
    // NavigationView leaves the tree; it is the scope passed to both sync calls below.
    val sCope = rememberCoroutineScope()
    // remember keeps the Koin lookup from running again on every recomposition.
    // GlobalContext.get() throws if Koin has not been started, and get<T>() throws if no
    // definition for T is registered, so a missing module makes this composable fail on first
    // composition.
    val nav = remember { GlobalContext.get().get<PmagNavigation>() }
    val navigationData = remember { GlobalContext.get().get<PmagNavigationData>() }
    val navigationActions = remember { GlobalContext.get().get<NavigationActions>() }
    val navigationDataActions = remember { GlobalContext.get().get<NavigationDataActions>() }

    // Every action is resolved and remembered in the same way as the engine objects above, so the
    // same instance is reused across recompositions of this view.
    val selectRouteAction = remember { GlobalContext.get().get<SelectRouteAction>() }
    val changeRouteOptionAction = remember { GlobalContext.get().get<ChangeRouteOptionAction>() }
    val addWaypointAction = remember { GlobalContext.get().get<AddWaypointAction>() }
    // Longer names are split over two lines only for width; the lookup is the same as on the other
    // lines.
    val deleteWaypointFromRequestedRouteAction =
        remember { GlobalContext.get().get<DeleteWaypointFromRequestedRouteAction>() }
    val saveLastSearchedInputAction = remember { GlobalContext.get().get<SaveLastSearchedInputAction>() }
    val createETBTRouteAction = remember { GlobalContext.get().get<CreateETBTRouteAction>() }
    val updateNavIntroSeenAction = remember { GlobalContext.get().get<UpdateNavIntroSeenAction>() }
    val localStopNavigationAction = remember { GlobalContext.get().get<LocalStopNavigationAction>() }
    val setVoiceInstructionsEnabledAction =
        remember { GlobalContext.get().get<SetVoiceInstructionsEnabledAction>() }
    val requestRouteAction = remember { GlobalContext.get().get<RequestRouteAction>() }
    val selectSearchResultAction = remember { GlobalContext.get().get<SelectSearchResultAction>() }
    val selectHomeAddressAction = remember { GlobalContext.get().get<SelectHomeAddressAction>() }
    val selectWorkAddressAction = remember { GlobalContext.get().get<SelectWorkAddressAction>() }
    val selectFavoriteAction = remember { GlobalContext.get().get<SelectFavoriteAction>() }
    val selectWaypointToAddAction = remember { GlobalContext.get().get<SelectWaypointToAddAction>() }
    val selectWaypointToChange = remember { GlobalContext.get().get<SelectWaypointToChange>() }
    val changeWaypointAction = remember { GlobalContext.get().get<ChangeWaypointAction>() }
    val refreshRequestedRouteAction = remember { GlobalContext.get().get<RefreshRequestedRouteAction>() }
    val selectPoiCategoryAction = remember { GlobalContext.get().get<SelectPoiCategoryAction>() }
    val selectWaypointToAddDuringActiveGuidanceAction =
        remember { GlobalContext.get().get<SelectWaypointToAddDuringActiveGuidanceAction>() }
    val saveRouteAction = remember { GlobalContext.get().get<SaveRouteAction>() }
    val deleteRouteAction = remember { GlobalContext.get().get<DeleteRouteAction>() }
    val saveRouteDescriptionAction = remember { GlobalContext.get().get<SaveRouteDescriptionAction>() }
    val selectSavedRouteAction = remember { GlobalContext.get().get<SelectSavedRouteAction>() }
    val setGlobalRouteOptionsAction = remember { GlobalContext.get().get<SetGlobalRouteOptionsAction>() }
    val setMapStyleAction = remember { GlobalContext.get().get<SetMapStyleAction>() }
    val setSpeedometerPrefAction = remember { GlobalContext.get().get<SetSpeedometerPrefAction>() }
    val setAnyBikeConnectedAction = remember { GlobalContext.get().get<SetAnyBikeConnectedAction>() }
    val stopNavigationServiceAction = remember { GlobalContext.get().get<StopNavigationServiceAction>() }
    val setNaviStateUnitSystemAction = remember { GlobalContext.get().get<SetNaviStateUnitSystemAction>() }
    val parseGpxAction = remember { GlobalContext.get().get<ParseGpxAction>() }
    val calculateGpxRouteAction = remember { GlobalContext.get().get<CalculateGpxRouteAction>() }
    val selectGpxImportTypeAction = remember { GlobalContext.get().get<SelectGpxImportTypeAction>() }
    val prepareGpxImportAction = remember { GlobalContext.get().get<PrepareGpxImportAction>() }
    val selectGpxItemForImportAction = remember { GlobalContext.get().get<SelectGpxItemForImportAction>() }
    val restorePersistedRouteObjectAction =
        remember { GlobalContext.get().get<RestorePersistedRouteObjectAction>() }
    val updateRequestedRouteAction = remember { GlobalContext.get().get<UpdateRequestedRouteAction>() }
    val importGpxItemsAction = remember { GlobalContext.get().get<ImportGpxItemsAction>() }
    val setDoNotShowGpxIntroAgainAction =
        remember { GlobalContext.get().get<SetDoNotShowGpxIntroAgainAction>() }
    val saveRouteImageAction = remember { GlobalContext.get().get<SaveRouteImageAction>() }
    val deleteRouteImageAction = remember { GlobalContext.get().get<DeleteRouteImageAction>() }
    // The last lookup comes before the repository is built, because ActionsRepository takes every
    // remembered action as a constructor argument.
    val resetSearchResultStateAction = remember { GlobalContext.get().get<ResetSearchResultStateAction>() }
    // Not wrapped in remember, so a new ActionsRepository is built each time this function
    // recomposes. Every argument is a remembered instance, though, so each new repository holds
    // the same action objects. Named arguments keep the mapping right whatever order the
    // constructor declares its parameters in.
    val actionsRepository = ActionsRepository(
        selectRouteAction = selectRouteAction,
        changeRouteOptionAction = changeRouteOptionAction,
        addWayPointAction = addWaypointAction,
        deleteWaypointFromRequestedRouteAction = deleteWaypointFromRequestedRouteAction,
        saveLastSearchedInputAction = saveLastSearchedInputAction,
        createETBTRouteAction = createETBTRouteAction,
        updateNavIntroSeenAction = updateNavIntroSeenAction,
        setVoiceInstructionsEnabledAction = setVoiceInstructionsEnabledAction,
        stopNavigationAction = localStopNavigationAction,
        selectSearchResultAction = selectSearchResultAction,
        selectPoiCategoryAction = selectPoiCategoryAction,
        requestRouteAction = requestRouteAction,
        selectWorkAddressAction = selectWorkAddressAction,
        selectHomeAddressAction = selectHomeAddressAction,
        selectFavoriteAction = selectFavoriteAction,
        selectWaypointToAddAction = selectWaypointToAddAction,
        selectWaypointToChangeAction = selectWaypointToChange,
        changeWaypointAction = changeWaypointAction,
        refreshRequestedRouteAction = refreshRequestedRouteAction,
        selectWaypointToAddDuringActiveGuidanceAction = selectWaypointToAddDuringActiveGuidanceAction,
        resetSearchResultStateAction = resetSearchResultStateAction,
        saveRouteAction = saveRouteAction,
        deleteRouteAction = deleteRouteAction,
        saveRouteDescriptionAction = saveRouteDescriptionAction,
        selectSavedRouteAction = selectSavedRouteAction,
        setGlobalRouteOptionsAction = setGlobalRouteOptionsAction,
        setMapStyleAction = setMapStyleAction,
        setAnyBikeConnectedAction = setAnyBikeConnectedAction,
        stopNavigationServiceAction = stopNavigationServiceAction,
        setSpeedometerPrefAction = setSpeedometerPrefAction,
        setNaviStateUnitSystemAction = setNaviStateUnitSystemAction,
        parseGpxAction = parseGpxAction,
        calculateGpxRouteAction = calculateGpxRouteAction,
        selectGpxImportTypeAction = selectGpxImportTypeAction,
        selectGpxItemForImportAction = selectGpxItemForImportAction,
        prepareGpxImportAction = prepareGpxImportAction,
        restorePersistedRouteObjectAction = restorePersistedRouteObjectAction,
        updateRequestedRouteAction = updateRequestedRouteAction,
        importGpxItemsAction = importGpxItemsAction,
        setDoNotShowGpxIntroAgainAction = setDoNotShowGpxIntroAgainAction,
        saveRouteImageAction = saveRouteImageAction,
        deleteRouteImageAction = deleteRouteImageAction
    )

    // Resolved and remembered like the actions, and then passed as the only argument to the tools
    // repository.
    val savedRouteBitmapRepo = remember { GlobalContext.get().get<SavedRouteBitmapRepo>() }

    // Also rebuilt on each recomposition around the same remembered savedRouteBitmapRepo, then
    // exposed through localTools.
    val toolsRepository =
        LocalToolsRepository(
            savedRouteBitmapRepo = savedRouteBitmapRepo
        )

    // as? gives null when the current context is not an Activity instance, and the ?. calls below
    // then skip the orientation change without throwing.
    val activity = LocalContext.current as? Activity
    // Keep the screen in portrait while the navigation view is shown and on leaving it
    DisposableEffect(Unit) {
        // With the Unit key the effect starts only once, on entering composition; recomposition
        // does not run it again.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        onDispose {
            // onDispose runs when the view leaves composition. Because it sets the same portrait
            // value, the activity stays in portrait after this screen is gone.
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    // Keyed on Unit, so the coroutine starts once when the view enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        // The two sync calls are separate imported extensions that share a name and are resolved
        // by receiver type. This one takes the scope first and the engine second.
        NavigationState.sync(sCope, nav)
        // Takes its arguments in the opposite order, data object first and scope second. It runs
        // only after the NavigationState sync call above returns within the same coroutine.
        NavigationDataState.sync(navigationData, sCope)
    }

    // The providers are nested from the outside in, and every value they supply is visible to all
    // of NavigationRoot's subtree through localNavigationActions.current and the matching locals.
    // Because the four keys are distinct, the nesting order does not change what any reader gets.
    CompositionLocalProvider(LocalNavigationActions provides navigationActions) {
        // Supplies the data-layer actions that were remembered beside the engine actions.
        CompositionLocalProvider(LocalNavigationDataActions provides navigationDataActions) {
            // Provides the ActionsRepository instance from the current composition pass. When a
            // new instance is built on recomposition, readers of localActions get that new
            // instance.
            CompositionLocalProvider(LocalActions provides actionsRepository) {
                // Supplies the repository that wraps savedRouteBitmapRepo, so descendants can
                // reach the saved-route bitmaps without a Koin lookup.
                CompositionLocalProvider(LocalTools provides toolsRepository) {
                    // isDarkMode() is evaluated separately for each theme wrapper, so UiTheme and
                    // NitroTheme each get the value read during the same composition pass.
                    UiTheme(isDarkMode()) {
                        // NitroTheme sits inside UiTheme, so anything it provides is the nearer
                        // value for NavigationRoot.
                        NitroTheme(darkTheme = isDarkMode()) {
                            // The background colour is read from AppTheme.colors inside both theme
                            // wrappers, so it reflects what those themes have provided when this
                            // line is composed.
                            NavigationRoot(
                                modifier = Modifier.background(AppTheme.colors.surface),
                                backToGarage = onBack
                            )
                        }
                    }

                }

            }

        }
    }
}
