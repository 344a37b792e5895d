/*
 * Registers every map-screen view model class in one Dagger multibound map, keying each entry by
 * the class named in its ViewModelKey annotation. The methods are abstract and never called,
 * because Dagger reads their annotations at compile time. The map holds exactly what this list
 * declares, so a view model left out here cannot be found through that map. Each entry stands
 * alone, so their order does not matter.
 */
package com.brilabex.navi.map.di

import androidx.lifecycle.ViewModel
import com.brilabex.navi.compass.viewmodel.CompassViewModel
import com.brilabex.navi.compass.viewmodel.SwitchableCompassViewModel
import com.brilabex.navi.di.utils.ViewModelKey
import com.brilabex.navi.laneassist.viewmodel.AdvancedLanesAssistViewModel
import com.brilabex.navi.laneassist.viewmodel.SimpleLaneAssistViewModel
import com.brilabex.navi.lockaction.viewmodel.LockActionViewModel
import com.brilabex.navi.lockaction.viewmodel.PedestrianNaviLockActionViewModel
import com.brilabex.navi.map.dashboard.viewmodel.DashboardViewModel
import com.brilabex.navi.map.viewmodel.MapActivityViewModel
import com.brilabex.navi.map.viewmodel.MapDataViewModel
import com.brilabex.navi.map.viewmodel.RestoreRouteFragmentViewModel
import com.brilabex.navi.mapinfo.viewmodel.CurrentStreetViewModel
import com.brilabex.navi.mapinfo.viewmodel.InaccurateGpsViewModel
import com.brilabex.navi.navigation.viewmodel.JunctionViewViewModel
import com.brilabex.navi.navigation.viewmodel.RouteProgressViewModel
import com.brilabex.navi.navigation.viewmodel.infobarslots.DistanceToPositionSlotViewModel
import com.brilabex.navi.navigation.viewmodel.infobarslots.EstimatedTimeSlotViewModel
import com.brilabex.navi.navigation.viewmodel.infobarslots.InfobarViewModel
import com.brilabex.navi.navigation.viewmodel.infobarslots.RemainingDistanceSlotViewModel
import com.brilabex.navi.navigation.viewmodel.infobarslots.RemainingTimeSlotViewModel
import com.brilabex.navi.notificationcenter.viewmodel.NotificationCenterDriveViewModel
import com.brilabex.navi.notificationcenter.viewmodel.NotificationCenterViewModel
import com.brilabex.navi.scoutcompute.viewmodel.ScoutComputeViewModel
import com.brilabex.navi.search.category.viewmodel.CategoriesFragmentViewModel
import com.brilabex.navi.search.viewmodel.HomeHideDialogViewModel
import com.brilabex.navi.search.viewmodel.WorkHideDialogViewModel
import com.brilabex.navi.search.viewmodel.items.MyPositionViewModel
import com.brilabex.navi.signpost.viewmodel.DirectionsSignpostsViewModel
import com.brilabex.navi.speed.viewmodel.SpeedLimitViewModel
import com.brilabex.navi.speed.viewmodel.SpeedViewModel
import com.brilabex.navi.zoomcontrols.viewmodel.ZoomControlsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MapActivityViewModelsModule {

    /**
     * Binds makes Dagger hand out the parameter instance as a ViewModel, so MapActivityViewModel
     * must itself be injectable, for example through an Inject constructor, or the graph fails to
     * compile.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MapActivityViewModel::class)
    abstract fun bindMapActivityViewModel(viewModel: MapActivityViewModel): ViewModel

    /**
     * IntoMap with a key annotation adds one entry rather than a whole map, and Dagger rejects the
     * graph at compile time if the same key is declared twice in the merged component.
     */
    @Binds
    @IntoMap
    @ViewModelKey(RestoreRouteFragmentViewModel::class)
    abstract fun bindRestoreRouteFragmentViewModel(viewModel: RestoreRouteFragmentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MapDataViewModel::class)
    abstract fun bindMapDataViewModel(viewModel: MapDataViewModel): ViewModel

    /**
     * The infobar and the four slot view models after it are separate entries, so each slot is
     * looked up by its own class and not through InfobarViewModel.
     */
    @Binds
    @IntoMap
    @ViewModelKey(InfobarViewModel::class)
    abstract fun bindInfobarViewModel(viewModel: InfobarViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RemainingDistanceSlotViewModel::class)
    abstract fun bindRemainingDistanceSlotViewModel(viewModel: RemainingDistanceSlotViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RemainingTimeSlotViewModel::class)
    abstract fun bindRemainingTimeSlotViewModel(viewModel: RemainingTimeSlotViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EstimatedTimeSlotViewModel::class)
    abstract fun bindEstimatedTimeSlotViewModel(viewModel: EstimatedTimeSlotViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DistanceToPositionSlotViewModel::class)
    abstract fun bindDistanceToPositionSlotViewModel(viewModel: DistanceToPositionSlotViewModel): ViewModel

    /**
     * A lookup by the key class returns whatever this method's parameter is bound to, so the key
     * and parameter must name the same class for the lookup to return the expected type.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SpeedViewModel::class)
    abstract fun bindSpeedViewModel(viewModel: SpeedViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RouteProgressViewModel::class)
    abstract fun bindRouteProgressViewModel(viewModel: RouteProgressViewModel): ViewModel

    /**
     * Simple and advanced lane assist use distinct keys, so either one can be requested on its
     * own.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SimpleLaneAssistViewModel::class)
    abstract fun bindSimpleLaneAssistViewModel(viewModel: SimpleLaneAssistViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AdvancedLanesAssistViewModel::class)
    abstract fun bindAdvancedLanesAssistViewModel(viewModel: AdvancedLanesAssistViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(JunctionViewViewModel::class)
    abstract fun bindJunctionViewViewModel(viewModel: JunctionViewViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DirectionsSignpostsViewModel::class)
    abstract fun bindDirectionsSignpostsViewModel(viewModel: DirectionsSignpostsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NotificationCenterViewModel::class)
    abstract fun bindNotificationCenterViewModel(viewModel: NotificationCenterViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NotificationCenterDriveViewModel::class)
    abstract fun bindNotificationCenterDriveViewModel(viewModel: NotificationCenterDriveViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SpeedLimitViewModel::class)
    abstract fun bindSpeedLimitViewModel(viewModel: SpeedLimitViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CompassViewModel::class)
    abstract fun bindCompassViewModel(viewModel: CompassViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SwitchableCompassViewModel::class)
    abstract fun bindSwitchableCompassViewModel(viewModel: SwitchableCompassViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CurrentStreetViewModel::class)
    abstract fun bindCurrentStreetViewModel(viewModel: CurrentStreetViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(InaccurateGpsViewModel::class)
    abstract fun bindInaccurateGpsViewModel(viewModel: InaccurateGpsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CategoriesFragmentViewModel::class)
    abstract fun bindCategoriesFragmentViewModel(viewModel: CategoriesFragmentViewModel): ViewModel

    /**
     * The work and home hide dialogs each have their own key, so one entry can be removed without
     * touching the other.
     */
    @Binds
    @IntoMap
    @ViewModelKey(WorkHideDialogViewModel::class)
    abstract fun bindWorkHideDialogViewModel(viewModel: WorkHideDialogViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HomeHideDialogViewModel::class)
    abstract fun bindHomeHideDialogViewModel(viewModel: HomeHideDialogViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DashboardViewModel::class)
    abstract fun bindDashboardViewModel(viewModel: DashboardViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MyPositionViewModel::class)
    abstract fun bindMyPositionViewModel(viewModel: MyPositionViewModel): ViewModel

    /**
     * The method name says navigation, while the key and parameter are
     * PedestrianNaviLockActionViewModel. Only the key is used for lookup, so the method name has
     * no effect on which instance is returned.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PedestrianNaviLockActionViewModel::class)
    abstract fun bindNavigationLockActionViewModel(viewModel: PedestrianNaviLockActionViewModel): ViewModel

    /**
     * This entry is keyed by LockActionViewModel despite the word Map in its method name. It and
     * the pedestrian entry above are two separate map keys.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LockActionViewModel::class)
    abstract fun bindMapLockActionViewModel(viewModel: LockActionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ScoutComputeViewModel::class)
    abstract fun bindScoutComputeViewModel(viewModel: ScoutComputeViewModel): ViewModel

    /**
     * A new map-screen view model needs an entry like this one with a fresh key, because the map
     * is built only from such declarations across the component's modules.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ZoomControlsViewModel::class)
    abstract fun bindZoomControlsViewModel(viewModel: ZoomControlsViewModel): ViewModel
}
