/*
 * Builds the turn-by-turn TbtManager for Dagger from twenty-three dependency providers. The static
 * create method stores the providers in a new factory without resolving any of them. Each get call
 * then asks every provider for a value and hands the values to newInstance, which calls the
 * TbtManager constructor with the same arguments in the same order. newInstance can also be called
 * directly when the dependencies are already in hand, skipping the providers entirely.
 */
package com.brilabex.navi.navigation.tbt;

import android.content.Context;

import com.google.gson.Gson;
import com.brilabex.navi.feature.FeaturesManager;
import com.brilabex.navi.gps.OpenGpsConnectionHelper;
import com.brilabex.navi.licensing.LicenseManager;
import com.brilabex.navi.managers.datetime.DateTimeFormatter;
import com.brilabex.navi.managers.distance.DistanceFormatter;
import com.brilabex.navi.managers.init.AppInitManager;
import com.brilabex.navi.managers.location.GpsChecker;
import com.brilabex.navi.managers.persistence.FavoritesManager;
import com.brilabex.navi.managers.persistence.PlacesManager;
import com.brilabex.navi.managers.persistence.RecentsManager;
import com.brilabex.navi.managers.restoreroute.RestoreRouteManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.map.MapDataModel;
import com.brilabex.navi.position.CurrentRouteModel;
import com.brilabex.navi.search.NaviSearchManager;
import com.brilabex.navi.utils.AddressFormatter;
import com.brilabex.navi.utils.CountryNameFormatter;
import com.brilabex.sdk.rx.navigation.RxNavigationManager;
import com.brilabex.sdk.rx.places.RxPlacesManager;
import com.brilabex.sdk.rx.position.RxPositionManager;
import com.brilabex.sdk.rx.route.RxRouter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata marks TbtManager as a singleton, but get below never caches, so every call
 * builds a fresh TbtManager. A single shared instance can only come from whatever wraps this
 * factory. The qualifier metadata records that one of the dependencies is bound under the named
 * application qualifier, so the matching provider must be the one bound with that qualifier.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.brilabex.navi.di.utils.ForApplication")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TbtManager_Factory implements Factory<TbtManager> {
  // The providers are kept as they were passed in and are not resolved here. Nothing is looked up
  // until get runs, and each of those fields is read again on every get call.
  private final Provider<Context> contextProvider;

  private final Provider<AppInitManager> appInitManagerProvider;

  private final Provider<RxNavigationManager> rxNavigationManagerProvider;

  private final Provider<RestoreRouteManager> restoreRouteManagerProvider;

  private final Provider<MapDataModel> mapDataModelProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<RecentsManager> recentsManagerProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<NaviSearchManager> naviSearchManagerProvider;

  private final Provider<PlacesManager> placesManagerProvider;

  private final Provider<RxRouter> rxRouterProvider;

  private final Provider<RxPlacesManager> rxPlacesManagerProvider;

  private final Provider<RxPositionManager> rxPositionManagerProvider;

  private final Provider<DateTimeFormatter> dateTimeFormatterProvider;

  private final Provider<CountryNameFormatter> countryNameFormatterProvider;

  private final Provider<AddressFormatter> addressFormatterProvider;

  private final Provider<DistanceFormatter> distanceFormatterProvider;

  private final Provider<GpsChecker> gpsCheckerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<LicenseManager> licenseManagerProvider;

  private final Provider<FeaturesManager> featuresManagerProvider;

  private final Provider<CurrentRouteModel> currentRouteModelProvider;

  private final Provider<OpenGpsConnectionHelper> openGpsConnectionHelperProvider;

  // The constructor only stores references, so it is cheap and never fails because of a
  // dependency. Any problem in building a dependency shows up later, when get is called.
  public TbtManager_Factory(Provider<Context> contextProvider,
      Provider<AppInitManager> appInitManagerProvider,
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<RestoreRouteManager> restoreRouteManagerProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<RecentsManager> recentsManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<NaviSearchManager> naviSearchManagerProvider,
      Provider<PlacesManager> placesManagerProvider, Provider<RxRouter> rxRouterProvider,
      Provider<RxPlacesManager> rxPlacesManagerProvider,
      Provider<RxPositionManager> rxPositionManagerProvider,
      Provider<DateTimeFormatter> dateTimeFormatterProvider,
      Provider<CountryNameFormatter> countryNameFormatterProvider,
      Provider<AddressFormatter> addressFormatterProvider,
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<GpsChecker> gpsCheckerProvider, Provider<Gson> gsonProvider,
      Provider<LicenseManager> licenseManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<CurrentRouteModel> currentRouteModelProvider,
      Provider<OpenGpsConnectionHelper> openGpsConnectionHelperProvider) {
    // Each assignment pairs a parameter with the field of the same type. Every Provider has a
    // different type argument, so passing arguments in the wrong order is a compile error rather
    // than a silent mix-up.
    this.contextProvider = contextProvider;
    this.appInitManagerProvider = appInitManagerProvider;
    this.rxNavigationManagerProvider = rxNavigationManagerProvider;
    this.restoreRouteManagerProvider = restoreRouteManagerProvider;
    this.mapDataModelProvider = mapDataModelProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.recentsManagerProvider = recentsManagerProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.naviSearchManagerProvider = naviSearchManagerProvider;
    this.placesManagerProvider = placesManagerProvider;
    this.rxRouterProvider = rxRouterProvider;
    this.rxPlacesManagerProvider = rxPlacesManagerProvider;
    this.rxPositionManagerProvider = rxPositionManagerProvider;
    this.dateTimeFormatterProvider = dateTimeFormatterProvider;
    this.countryNameFormatterProvider = countryNameFormatterProvider;
    this.addressFormatterProvider = addressFormatterProvider;
    this.distanceFormatterProvider = distanceFormatterProvider;
    this.gpsCheckerProvider = gpsCheckerProvider;
    this.gsonProvider = gsonProvider;
    this.licenseManagerProvider = licenseManagerProvider;
    this.featuresManagerProvider = featuresManagerProvider;
    this.currentRouteModelProvider = currentRouteModelProvider;
    this.openGpsConnectionHelperProvider = openGpsConnectionHelperProvider;
  }

  // This is the Factory entry point that Dagger calls each time a TbtManager is needed. It returns
  // a new object on every call.
  @Override
  public TbtManager get() {
    // Java evaluates arguments from left to right, so the providers are asked in declaration
    // order, starting with contextProvider and ending with openGpsConnectionHelperProvider. If one
    // of them throws, for example gsonProvider, then licenseManagerProvider and the later
    // providers are never called and no TbtManager is built. The factory checks no result for
    // null, so a null from any provider goes straight into the TbtManager constructor.
    return newInstance(contextProvider.get(), appInitManagerProvider.get(), rxNavigationManagerProvider.get(), restoreRouteManagerProvider.get(), mapDataModelProvider.get(), settingsManagerProvider.get(), recentsManagerProvider.get(), favoritesManagerProvider.get(), naviSearchManagerProvider.get(), placesManagerProvider.get(), rxRouterProvider.get(), rxPlacesManagerProvider.get(), rxPositionManagerProvider.get(), dateTimeFormatterProvider.get(), countryNameFormatterProvider.get(), addressFormatterProvider.get(), distanceFormatterProvider.get(), gpsCheckerProvider.get(), gsonProvider.get(), licenseManagerProvider.get(), featuresManagerProvider.get(), currentRouteModelProvider.get(), openGpsConnectionHelperProvider.get());
  }

  // The static constructor is the form the dependency graph uses to wire this binding. It is a
  // plain pass-through to the constructor, with the same parameter order and no validation.
  public static TbtManager_Factory create(Provider<Context> contextProvider,
      Provider<AppInitManager> appInitManagerProvider,
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<RestoreRouteManager> restoreRouteManagerProvider,
      Provider<MapDataModel> mapDataModelProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<RecentsManager> recentsManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<NaviSearchManager> naviSearchManagerProvider,
      Provider<PlacesManager> placesManagerProvider, Provider<RxRouter> rxRouterProvider,
      Provider<RxPlacesManager> rxPlacesManagerProvider,
      Provider<RxPositionManager> rxPositionManagerProvider,
      Provider<DateTimeFormatter> dateTimeFormatterProvider,
      Provider<CountryNameFormatter> countryNameFormatterProvider,
      Provider<AddressFormatter> addressFormatterProvider,
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<GpsChecker> gpsCheckerProvider, Provider<Gson> gsonProvider,
      Provider<LicenseManager> licenseManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<CurrentRouteModel> currentRouteModelProvider,
      Provider<OpenGpsConnectionHelper> openGpsConnectionHelperProvider) {
    // This allocates a new factory on every call. Two create calls with the same providers give
    // two separate factories that share those providers.
    return new TbtManager_Factory(contextProvider, appInitManagerProvider, rxNavigationManagerProvider, restoreRouteManagerProvider, mapDataModelProvider, settingsManagerProvider, recentsManagerProvider, favoritesManagerProvider, naviSearchManagerProvider, placesManagerProvider, rxRouterProvider, rxPlacesManagerProvider, rxPositionManagerProvider, dateTimeFormatterProvider, countryNameFormatterProvider, addressFormatterProvider, distanceFormatterProvider, gpsCheckerProvider, gsonProvider, licenseManagerProvider, featuresManagerProvider, currentRouteModelProvider, openGpsConnectionHelperProvider);
  }

  // This builds a TbtManager from values that are already resolved and never touches a provider.
  // get depends on it, so the parameter order must keep matching both get and the TbtManager
  // constructor.
  public static TbtManager newInstance(Context context, AppInitManager appInitManager,
      RxNavigationManager rxNavigationManager, RestoreRouteManager restoreRouteManager,
      MapDataModel mapDataModel, SettingsManager settingsManager, RecentsManager recentsManager,
      FavoritesManager favoritesManager, NaviSearchManager naviSearchManager,
      PlacesManager placesManager, RxRouter rxRouter, RxPlacesManager rxPlacesManager,
      RxPositionManager rxPositionManager, DateTimeFormatter dateTimeFormatter,
      CountryNameFormatter countryNameFormatter, AddressFormatter addressFormatter,
      DistanceFormatter distanceFormatter, GpsChecker gpsChecker, Gson gson,
      LicenseManager licenseManager, FeaturesManager featuresManager,
      CurrentRouteModel currentRouteModel, OpenGpsConnectionHelper openGpsConnectionHelper) {
    // This is the only place where TbtManager is constructed in this class. Both get and direct
    // callers reach it through this line.
    return new TbtManager(context, appInitManager, rxNavigationManager, restoreRouteManager, mapDataModel, settingsManager, recentsManager, favoritesManager, naviSearchManager, placesManager, rxRouter, rxPlacesManager, rxPositionManager, dateTimeFormatter, countryNameFormatter, addressFormatter, distanceFormatter, gpsChecker, gson, licenseManager, featuresManager, currentRouteModel, openGpsConnectionHelper);
  }
}
