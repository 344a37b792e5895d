/*
 * Wires the multiday planner activity into Dagger. It binds the activity as the plain Activity and
 * pulls in the shared activity, camera manager and view-model modules. It also declares one
 * fragment-scoped injector for every fragment and dialog the planner screen can host. A fragment
 * gets its dependencies only if it is listed here and calls Android injection itself, as the
 * multiday dialogs do in onCreate before super.
 */
package com.brilabex.navi.multiday.di

import android.app.Activity
import com.brilabex.navi.di.ActivityModule
import com.brilabex.navi.di.utils.FragmentScope
import com.brilabex.navi.favorites.dialog.FavoriteRouteCreateNameDialogFragment
import com.brilabex.navi.favorites.fragment.ContactsFragment
import com.brilabex.navi.favorites.fragment.FavoritesFragment
import com.brilabex.navi.favorites.fragment.PlacesFragment
import com.brilabex.navi.favorites.fragment.PoiDataResultFragment
import com.brilabex.navi.favorites.fragment.RoutesFragment
import com.brilabex.navi.managers.camera.di.CameraManagerModule
import com.brilabex.navi.map.MapFragment
import com.brilabex.navi.multiday.MultidayPlannerActivity
import com.brilabex.navi.multiday.MultidayPlannerFragment
import com.brilabex.navi.multiday.dialog.MultiDayCreateNameDialogFragment
import com.brilabex.navi.routescreen.AvoidsFragment
import com.brilabex.navi.search.PlaceSearchResultFragment
import com.brilabex.navi.search.SearchFragment
import com.brilabex.navi.search.SearchResultFragment
import com.brilabex.navi.search.SearchResultsListFragment
import com.brilabex.navi.search.category.SearchCategoriesFragment
import com.brilabex.navi.select.SelectPoiDataFragment
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The included modules are merged into the activity's graph, so the ViewModel bindings from
 * MultidayPlannerActivityViewModelsModule are visible to every fragment subcomponent declared
 * below.
 */
@Module(includes = [ActivityModule::class, CameraManagerModule::class, MultidayPlannerActivityViewModelsModule::class])
abstract class MultidayPlannerActivityModule {

    /**
     * Anything in this graph that asks for an Activity receives the running
     * MultidayPlannerActivity; no instance is built here, Dagger only aliases the type.
     */
    @Binds
    internal abstract fun activity(activity: MultidayPlannerActivity): Activity

    @FragmentScope
    @ContributesAndroidInjector
    internal abstract fun multidayPlannerFragmentInjector(): MultidayPlannerFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun searchFragmentInjector(): SearchFragment

    /**
     * The create-name dialog needs this entry because it injects its view-model factory in
     * onCreate.
     */
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun multiDayCreateDialogFragmentInjector(): MultiDayCreateNameDialogFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun placesFragmentInjector(): PlacesFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun routesFragmentInjector(): RoutesFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contactsFragmentInjector(): ContactsFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun favoritesFragmentInjector(): FavoritesFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun favoriteRouteCreateNameDialogFragmentInjector(): FavoriteRouteCreateNameDialogFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun poiDataResultFragmentInjector(): PoiDataResultFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun searchResultsListFragmentInjector(): SearchResultsListFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun avoidsFragmentInjector(): AvoidsFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun categoriesFragmentInjector(): SearchCategoriesFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun searchResultFragmentInjector(): SearchResultFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun placeSearchResultFragmentInjector(): PlaceSearchResultFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun selectPoiDataFragmentInjector(): SelectPoiDataFragment

    /**
     * The order of these methods has no effect, since Dagger treats them as an unordered set of
     * injector bindings.
     */
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun mapFragmentInjector(): MapFragment
}
