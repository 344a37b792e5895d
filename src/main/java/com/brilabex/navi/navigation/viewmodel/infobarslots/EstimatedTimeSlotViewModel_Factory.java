/*
 * Builds EstimatedTimeSlotViewModel objects for Dagger from six providers: a navigation manager, a
 * route events manager, a settings manager, a features manager, a date-time formatter and a map
 * data model. The constructor only stores the providers. get() pulls one value from each and
 * passes them through newInstance to the view model constructor, so every get() yields a new view
 * model. create and the public constructor are interchangeable ways to build the factory.
 */
package com.brilabex.navi.navigation.viewmodel.infobarslots;

import com.brilabex.navi.feature.FeaturesManager;
import com.brilabex.navi.managers.datetime.DateTimeFormatter;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.map.MapDataModel;
import com.brilabex.navi.navigation.RouteEventsManager;
import com.brilabex.sdk.rx.navigation.RxNavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EstimatedTimeSlotViewModel_Factory implements Factory<EstimatedTimeSlotViewModel> {
  // Six provider fields, one per constructor argument of the view model; none is read before
  // get().
  private final Provider<RxNavigationManager> rxNavigationManagerProvider;

  private final Provider<RouteEventsManager> routeEventsManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<FeaturesManager> featuresManagerProvider;

  private final Provider<DateTimeFormatter> dateTimeFormatterProvider;

  private final Provider<MapDataModel> mapDataModelProvider;

  public EstimatedTimeSlotViewModel_Factory(
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<RouteEventsManager> routeEventsManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<DateTimeFormatter> dateTimeFormatterProvider,
      Provider<MapDataModel> mapDataModelProvider) {
    this.rxNavigationManagerProvider = rxNavigationManagerProvider;
    this.routeEventsManagerProvider = routeEventsManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.featuresManagerProvider = featuresManagerProvider;
    this.dateTimeFormatterProvider = dateTimeFormatterProvider;
    this.mapDataModelProvider = mapDataModelProvider;
  }

  @Override
  public EstimatedTimeSlotViewModel get() {
    // The argument order must match both newInstance and the view model constructor. Since all six
    // types differ, a swap would not compile, but the order also fixes which provider is queried
    // first.
    return newInstance(rxNavigationManagerProvider.get(), routeEventsManagerProvider.get(), settingsManagerProvider.get(), featuresManagerProvider.get(), dateTimeFormatterProvider.get(), mapDataModelProvider.get());
  }

  public static EstimatedTimeSlotViewModel_Factory create(
      Provider<RxNavigationManager> rxNavigationManagerProvider,
      Provider<RouteEventsManager> routeEventsManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<DateTimeFormatter> dateTimeFormatterProvider,
      Provider<MapDataModel> mapDataModelProvider) {
    return new EstimatedTimeSlotViewModel_Factory(rxNavigationManagerProvider, routeEventsManagerProvider, settingsManagerProvider, featuresManagerProvider, dateTimeFormatterProvider, mapDataModelProvider);
  }

  // Static, so callers holding ready instances can build the view model without any provider; it
  // adds no checks, so a null argument reaches the view model constructor unchanged.
  public static EstimatedTimeSlotViewModel newInstance(RxNavigationManager rxNavigationManager,
      RouteEventsManager routeEventsManager, SettingsManager settingsManager,
      FeaturesManager featuresManager, DateTimeFormatter dateTimeFormatter,
      MapDataModel mapDataModel) {
    return new EstimatedTimeSlotViewModel(rxNavigationManager, routeEventsManager, settingsManager, featuresManager, dateTimeFormatter, mapDataModel);
  }
}
