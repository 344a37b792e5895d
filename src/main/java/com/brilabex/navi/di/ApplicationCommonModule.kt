/*
 * Gathers the application-wide Dagger graph into one module: the includes list pulls every listed
 * feature and manager module into whichever component installs this one, and the abstract bindings
 * and companion provider add a few app-level services on top. Dagger resolves all of this at
 * compile time, so the order of the includes list has no effect. A type bound in two included
 * modules without distinct qualifiers fails the build as a duplicate binding. Interfaces are
 * mapped to their implementations with @Binds, while the companion provider serves a value that
 * needs no construction.
 */
package com.brilabex.navi.di

import com.brilabex.navi.feature.di.FeaturesManagerModule
import com.brilabex.navi.gps.OpenGpsConnectionHelper
import com.brilabex.navi.gps.OpenGpsConnectionHelperImpl
import com.brilabex.navi.interaction.di.UserInteractionManagerModule
import com.brilabex.navi.licensing.di.LicensesModule
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.managers.auth.di.AuthManagerModule
import com.brilabex.navi.managers.contacts.di.ContactsManagerModule
import com.brilabex.navi.managers.datetime.di.DateTimeModule
import com.brilabex.navi.managers.distance.di.DistanceModule
import com.brilabex.navi.managers.download.DownloadManager
import com.brilabex.navi.managers.download.DownloadManagerImpl
import com.brilabex.navi.managers.drawer.di.DrawerModelModule
import com.brilabex.navi.managers.gson.di.GsonModule
import com.brilabex.navi.managers.info.di.InfoManagerModule
import com.brilabex.navi.managers.init.AppInitManager
import com.brilabex.navi.managers.init.AppInitManagerImpl
import com.brilabex.navi.managers.iso.di.CurrentCountryIsoManagerModule
import com.brilabex.navi.managers.location.di.GpsCheckerModule
import com.brilabex.navi.managers.modal.di.ModalManagerModule
import com.brilabex.navi.managers.network.di.ConnectivityModule
import com.brilabex.navi.managers.permissions.di.PermissionsCheckerModule
import com.brilabex.navi.managers.persistence.di.FavoritesManagerModule
import com.brilabex.navi.managers.persistence.di.LocalDatabaseManagerModule
import com.brilabex.navi.managers.persistence.di.PersistenceManagerModule
import com.brilabex.navi.managers.persistence.di.PlacesManagerModule
import com.brilabex.navi.managers.persistence.di.RecentsManagerModule
import com.brilabex.navi.managers.resources.di.ResourceManagerModule
import com.brilabex.navi.managers.restoreroute.di.RestoreRouteModule
import com.brilabex.navi.managers.settings.di.SettingsManagerModule
import com.brilabex.navi.managers.sounds.di.SoundsManagerModule
import com.brilabex.navi.managers.storage.di.AppDataStorageManagerModule
import com.brilabex.navi.managers.storage.di.StorageModule
import com.brilabex.navi.managers.sygiclogger.di.BrilabexLoggerModule
import com.brilabex.navi.managers.theme.di.MapSkinManagerModule
import com.brilabex.navi.managers.voice.di.VoiceManagerModule
import com.brilabex.navi.map.di.MapDataModule
import com.brilabex.navi.map.poidetailbutton.di.PoiDetailButtonConfigModule
import com.brilabex.navi.poidatainfo.di.PoiDataInfoModule
import com.brilabex.navi.poidetail.di.PoiResultManagerModule
import com.brilabex.navi.poidetail.di.ViewObjectModelModule
import com.brilabex.navi.routescreen.di.RoutePlannerModule
import com.brilabex.navi.share.di.RouteSharingModule
import com.brilabex.navi.trackplanner.di.TrackPlannerModule
import com.brilabex.navi.utils.gpx.GpxModule

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.android.support.AndroidSupportInjectionModule

/**
 * Each class listed here contributes its bindings to the same graph; removing one breaks
 * compilation wherever its types are still injected.
 */
@Module(includes = [
	BrilabexLoggerModule::class,
	AndroidSupportInjectionModule::class,
	ApplicationContextModule::class,
	AndroidSystemServicesModule::class,
	StorageModule::class,
	ActivityBuilderModule::class,
	AppDataStorageManagerModule::class,
	PersistenceManagerModule::class,
	ConnectivityModule::class,
	DrawerModelModule::class,
	GpsCheckerModule::class,
	SettingsManagerModule::class,
	RxSdkModule::class,
	MapDataModule::class,
	MapSkinManagerModule::class,
	UserInteractionManagerModule::class,
	ModalManagerModule::class,
	PermissionsCheckerModule::class,
	SoundsManagerModule::class,
	FeaturesManagerModule::class,
	ContactsManagerModule::class,
	ResourceManagerModule::class,
	VoiceManagerModule::class,
	FavoritesManagerModule::class,
	LocalDatabaseManagerModule::class,
	PlacesManagerModule::class,
	RecentsManagerModule::class,
	DateTimeModule::class,
	DistanceModule::class,
	GsonModule::class,
	PoiResultManagerModule::class,
	PoiDetailButtonConfigModule::class,
	ViewObjectModelModule::class,
	PoiDataInfoModule::class,
	RoutePlannerModule::class,
	RestoreRouteModule::class,
	CurrentCountryIsoManagerModule::class,
	LicensesModule::class,
	RouteSharingModule::class,
	GpxModule::class,
	TrackPlannerModule::class,
	AuthManagerModule::class,
	InfoManagerModule::class])
abstract class ApplicationCommonModule {

	@Binds
	abstract fun bindAppInitManager(appInitManager: AppInitManagerImpl): AppInitManager

	/**
	 * Requests for DownloadManager are served with DownloadManagerImpl, which Dagger must be able
	 * to construct through that class's own binding.
	 */
	@Binds
	abstract fun provideDownloadManager(downloadManagerImpl: DownloadManagerImpl): DownloadManager

	@Binds
	abstract fun providesOpenGpsConnectionHelper(openGpsConnectionHelper: OpenGpsConnectionHelperImpl): OpenGpsConnectionHelper

	companion object {
		/**
		 * ActionResultManager is used as a value here, so it names a Kotlin object; every
		 * injection receives that same instance even though this method carries no scope.
		 */
		@Provides
		fun provideActionResultManager(): ActionResultManager = ActionResultManager

	}

}
