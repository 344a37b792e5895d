/*
 * Binds the one RoutePlannerBottomSheetModelImpl to both the bottom sheet model and its parent
 * content model interface. The class is @Singleton-scoped, so both injections share one instance.
 */
package com.brilabex.navi.routescreen.di

import com.brilabex.navi.routescreen.model.RoutePlannerBottomSheetContentModel
import com.brilabex.navi.routescreen.model.RoutePlannerBottomSheetModel
import com.brilabex.navi.routescreen.model.RoutePlannerBottomSheetModelImpl

import dagger.Binds
import dagger.Module

@Module
abstract class RoutePlannerModule {

    @Binds
    abstract fun routePlannerBottomSheetContentModel(bottomSheetContentModel: RoutePlannerBottomSheetModelImpl): RoutePlannerBottomSheetContentModel

    @Binds
    abstract fun routePlannerBottomSheetModel(bottomSheetModel: RoutePlannerBottomSheetModelImpl): RoutePlannerBottomSheetModel
}
