/*
 * The work entry of the search list and the favourite places: the home/work row of place type 1
 * (HomeViewModel is type 0), with its icon and texts.
 */
package com.brilabex.navi.search.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.brilabex.navi.R
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.sdk.rx.navigation.RxRouteExplorer
import com.brilabex.sdk.rx.route.RxRouter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Only forceCancelGone is supplied by the caller; the other five dependencies are injected. All
 * six go to BaseHomeWorkViewModel, with forceCancelGone moved to the last position there.
 */
class WorkViewModel @AssistedInject constructor(
    @Assisted forceCancelGone: Boolean,
    settingsManager: SettingsManager,
    featuresManager: FeaturesManager,
    currentPositionModel: CurrentPositionModel,
    rxRouteExplorer: RxRouteExplorer,
    rxRouter: RxRouter
) : BaseHomeWorkViewModel(
    settingsManager,
    featuresManager,
    currentPositionModel,
    rxRouteExplorer,
    rxRouter,
    forceCancelGone
) {

    /**
     * The drawable used as this row's icon, whether or not a work address is set.
     */
    @get:DrawableRes
    override val icon: Int
        get() = R.drawable.ic_work

    /**
     * A fixed place type that the base class receives through this override.
     */
    override val placeType: Int
        get() = 1

    /**
     * The base class shows these unset-state texts while no work address is stored and the
     * set-state title once one is.
     */
    @get:StringRes
    override val subtitleForUnsetState: Int
        get() = R.string.get_the_fastest_route

    @get:StringRes
    override val titleForSetState: Int
        get() = R.string.work

    @get:StringRes
    override val titleForUnsetState: Int
        get() = R.string.set_work_address

    /**
     * Because forceCancelGone defaults to false, Kotlin callers can call create() with no
     * argument.
     */
    @AssistedFactory
    interface Factory {
        fun create(forceCancelGone: Boolean = false): WorkViewModel
    }
}
