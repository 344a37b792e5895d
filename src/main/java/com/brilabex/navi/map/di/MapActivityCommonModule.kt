/*
 * Bindings of the activities that host the map screens (the map, the track list and the trip
 * list): the activity bindings, the map screens' view models and managers, and an injector for
 * every fragment and dialog those screens open through BrilabexFragmentManager.
 */
package com.brilabex.navi.map.di

import com.brilabex.navi.di.ActivityModule
import com.brilabex.navi.di.utils.FragmentScope
import com.brilabex.navi.favorites.dialog.FavoriteCreateNameDialogFragment
import com.brilabex.navi.favorites.dialog.FavoriteRouteCreateNameDialogFragment
import com.brilabex.navi.favorites.dialog.FavoriteRouteUpdateNameDialogFragment
import com.brilabex.navi.favorites.dialog.FavoriteUpdateNameDialogFragment
import com.brilabex.navi.favorites.fragment.ContactsFragment
import com.brilabex.navi.favorites.fragment.FavoritesFragment
import com.brilabex.navi.favorites.fragment.PlacesFragment
import com.brilabex.navi.favorites.fragment.PoiDataResultFragment
import com.brilabex.navi.favorites.fragment.RoutesFragment
import com.brilabex.navi.managers.camera.di.CameraManagerModule
import com.brilabex.navi.managers.modal.di.ModalViewModelModule
import com.brilabex.navi.managers.rendering.di.RenderingManagerModule
import com.brilabex.navi.managers.theme.di.MapThemeManagersModule
import com.brilabex.navi.managers.tracking.di.TrackingManagerModule
import com.brilabex.navi.managers.tracking.dialog.TrackingCreateDialogFragment
import com.brilabex.navi.managers.transport.di.TransportModeManagerModule
import com.brilabex.navi.map.BrowseMapFragment
import com.brilabex.navi.map.MapFragment
import com.brilabex.navi.map.RestoreRouteFragment
import com.brilabex.navi.map.tracks.di.BreadcrumbsModule
import com.brilabex.navi.map.tracks.di.OffroadPositionManagerModule
import com.brilabex.navi.multiday.dialog.MultiDayRenameDialogFragment
import com.brilabex.navi.multiday.trip.MultidayListFragment
import com.brilabex.navi.navigation.DriveWithRouteFragment
import com.brilabex.navi.navigation.WalkWithRouteFragment
import com.brilabex.navi.places.CategoryGroupResultFragment
import com.brilabex.navi.places.NearbyCategoriesFragment
import com.brilabex.navi.quickmenu.di.QuickMenuModule
import com.brilabex.navi.routescreen.AvoidsFragment
import com.brilabex.navi.routescreen.RoutePlannerFragment
import com.brilabex.navi.search.HomeHideDialogFragment
import com.brilabex.navi.search.PlaceSearchResultFragment
import com.brilabex.navi.search.SearchFragment
import com.brilabex.navi.search.SearchResultFragment
import com.brilabex.navi.search.SearchResultsListFragment
import com.brilabex.navi.search.WorkHideDialogFragment
import com.brilabex.navi.search.category.SearchCategoriesFragment
import com.brilabex.navi.select.SelectPoiDataFragment
import com.brilabex.navi.settings.LanguageSettingsDialogFragment
import com.brilabex.navi.tracklist.TrackListFragment
import com.brilabex.navi.tracklist.dialog.TrackListOpenDialog
import com.brilabex.navi.tracklist.dialog.TrackListRenameDialog
import com.brilabex.navi.trackplanner.TrackPlannerFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The bindings of every included module join the component that installs this module. Each
 * fragment subcomponent declared below is a child of that component, so the fragments can inject
 * those bindings. If more than one activity component installs this module, each gets its own copy
 * of these bindings, and anything scoped to that component is not shared across those activities.
 */
@Module(includes = [
    ActivityModule::class,
    MapActivityViewModelsModule::class,
    CameraManagerModule::class,
    RenderingManagerModule::class,
    MapThemeManagersModule::class,
    ModalViewModelModule::class,
    TrackingManagerModule::class,
    TransportModeManagerModule::class,
    BreadcrumbsModule::class,
    OffroadPositionManagerModule::class,
    QuickMenuModule::class
])
/**
 * The class holds only abstract declarations, so Dagger reads it and never creates an instance.
 * Dagger rejects at build time any type that two of the included modules both bind.
 */
abstract class MapActivityCommonModule {

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun mapFragmentInjector(): MapFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun browseMapFragmentInjector(): BrowseMapFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun restoreRouteFragmentInjector(): RestoreRouteFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun driveWithRouteFragmentInjector(): DriveWithRouteFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun walkWithRouteFragmentInjector(): WalkWithRouteFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun routePlannerFragmentInjector(): RoutePlannerFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun avoidsFragmentInjector(): AvoidsFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun trackPlannerFragmentInjector(): TrackPlannerFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun searchFragmentInjector(): SearchFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun searchResultsListFragmentInjector(): SearchResultsListFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun searchResultFragmentInjector(): SearchResultFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun placeSearchResultFragmentInjector(): PlaceSearchResultFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun searchCategoriesFragmentInjector(): SearchCategoriesFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun selectPoiDataFragmentInjector(): SelectPoiDataFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun poiDataResultFragmentInjector(): PoiDataResultFragment

    /**
     * The favorites screens each get a separate injector. A FragmentScope object is therefore
     * never shared between, for example, FavoritesFragment and PlacesFragment, even when both are
     * on screen.
     */
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun favoritesFragmentInjector(): FavoritesFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun placesFragmentInjector(): PlacesFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun routesFragmentInjector(): RoutesFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contactsFragmentInjector(): ContactsFragment

    /**
     * Dialogs are injected the same way as fragments. Each dialog instance gets its own
     * subcomponent, a sibling of the subcomponent of the fragment that showed it, so the dialog
     * does not share FragmentScope objects with that fragment.
     */
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun favoriteCreateNameDialogFragmentInjector(): FavoriteCreateNameDialogFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun favoriteUpdateNameDialogFragmentInjector(): FavoriteUpdateNameDialogFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun favoriteRouteCreateNameDialogFragmentInjector(): FavoriteRouteCreateNameDialogFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun favoriteRouteUpdateNameDialogFragmentInjector(): FavoriteRouteUpdateNameDialogFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun homeHideDialogFragmentInjector(): HomeHideDialogFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun workHideDialogFragmentInjector(): WorkHideDialogFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun nearbyCategoriesFragmentInjector(): NearbyCategoriesFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun categoryGroupResultFragmentInjector(): CategoryGroupResultFragment

    /**
     * The track list screen and its dialogs are declared in the same module as the map fragments,
     * so they draw on the same activity-level bindings.
     */
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun trackListFragmentInjector(): TrackListFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun trackListOpenDialogInjector(): TrackListOpenDialog

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun trackListRenameDialogInjector(): TrackListRenameDialog

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun trackingCreateDialogFragmentInjector(): TrackingCreateDialogFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun languageSettingsDialogFragmentInjector(): LanguageSettingsDialogFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun multidayListFragmentInjector(): MultidayListFragment

    /**
     * dagger.android looks up injectors by the exact class at runtime. A new fragment or dialog
     * opened from these screens needs its own annotated method here; without one, injecting it
     * fails when it runs, not when the app is built.
     */
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun multiDayRenameDialogFragmentInjector(): MultiDayRenameDialogFragment
}
