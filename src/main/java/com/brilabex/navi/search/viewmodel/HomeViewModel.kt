/*
 * Home variant of the shortcut row. It supplies the home icon, the home strings and a fixed
 * placeType of 0. Dagger injects the other dependencies and hands them straight to the base class,
 * while forceCancelGone is given at creation.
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

class HomeViewModel @AssistedInject constructor(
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

    @get:DrawableRes
    override val icon: Int
        get() = R.drawable.ic_home

    override val placeType: Int
        get() = 0

    @get:StringRes
    override val subtitleForUnsetState: Int
        get() = R.string.get_the_fastest_route

    @get:StringRes
    override val titleForSetState: Int
        get() = R.string.home

    @get:StringRes
    override val titleForUnsetState: Int
        get() = R.string.set_home_address

    /**
     * Calling create() with no argument passes false, so the cancel button stays visible while no
     * place is set.
     */
    @AssistedFactory
    interface Factory {
        fun create(forceCancelGone: Boolean = false): HomeViewModel
    }
}
