/*
 * Assisted-injection delegate behind TrackPlannerBottomSheetContentViewModel_Factory_Impl: it holds the providers of the graph's
 * dependencies and builds a TrackPlannerBottomSheetContentViewModel from them together with the assisted values.
 */
package com.brilabex.navi.trackplanner.viewmodel;

import com.brilabex.navi.feature.FeaturesManager;
import com.brilabex.navi.managers.datetime.DateTimeFormatter;
import com.brilabex.navi.managers.distance.DistanceFormatter;
import com.brilabex.navi.poidetail.PoiResultManager;
import com.brilabex.navi.routescreen.model.RoutePlannerBottomSheetContentModel;
import com.brilabex.navi.routetrack.RouteTrackRepository;
import com.brilabex.navi.share.RouteSharingManager;
import com.brilabex.navi.utils.CountryNameFormatter;
import com.google.gson.Gson;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * The empty scope and qualifier metadata mean none of the eight dependencies is looked up under a
 * qualifier, and the class itself is unscoped.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrackPlannerBottomSheetContentViewModel_Factory {
  // All eight providers stay unresolved until get is called; the constructor and create only store
  // them.
  private final Provider<DistanceFormatter> distanceFormatterProvider;

  // Typed as DateTimeFormatter although named for durations; it fills the view model's
  // durationFormatter parameter, the third argument of newInstance.
  private final Provider<DateTimeFormatter> durationFormatterProvider;

  private final Provider<RouteTrackRepository> routeTrackRepositoryProvider;

  private final Provider<PoiResultManager> poiResultManagerProvider;

  private final Provider<RouteSharingManager> routeSharingManagerProvider;

  // The Gson instance also comes from the graph, so the view model works with whatever Gson
  // configuration is bound there.
  private final Provider<Gson> gsonProvider;

  private final Provider<FeaturesManager> featuresManagerProvider;

  private final Provider<CountryNameFormatter> countryNameFormatterProvider;

  public TrackPlannerBottomSheetContentViewModel_Factory(Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<DateTimeFormatter> durationFormatterProvider,
      Provider<RouteTrackRepository> routeTrackRepositoryProvider,
      Provider<PoiResultManager> poiResultManagerProvider,
      Provider<RouteSharingManager> routeSharingManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<CountryNameFormatter> countryNameFormatterProvider) {
    this.distanceFormatterProvider = distanceFormatterProvider;
    this.durationFormatterProvider = durationFormatterProvider;
    this.routeTrackRepositoryProvider = routeTrackRepositoryProvider;
    this.poiResultManagerProvider = poiResultManagerProvider;
    this.routeSharingManagerProvider = routeSharingManagerProvider;
    this.gsonProvider = gsonProvider;
    this.featuresManagerProvider = featuresManagerProvider;
    this.countryNameFormatterProvider = countryNameFormatterProvider;
  }

  // The single assisted value, contentModel, goes into the first constructor slot, ahead of the
  // eight resolved dependencies. Each call resolves all eight providers again, so two view models
  // built in a row each get what the providers return at their own call.
  public TrackPlannerBottomSheetContentViewModel get(RoutePlannerBottomSheetContentModel contentModel) {
    return newInstance(contentModel, distanceFormatterProvider.get(), durationFormatterProvider.get(), routeTrackRepositoryProvider.get(), poiResultManagerProvider.get(), routeSharingManagerProvider.get(), gsonProvider.get(), featuresManagerProvider.get(), countryNameFormatterProvider.get());
  }

  // Static counterpart of the constructor, with the providers in the same order as the fields.
  public static TrackPlannerBottomSheetContentViewModel_Factory create(Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<DateTimeFormatter> durationFormatterProvider,
      Provider<RouteTrackRepository> routeTrackRepositoryProvider,
      Provider<PoiResultManager> poiResultManagerProvider,
      Provider<RouteSharingManager> routeSharingManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<CountryNameFormatter> countryNameFormatterProvider) {
    return new TrackPlannerBottomSheetContentViewModel_Factory(distanceFormatterProvider, durationFormatterProvider, routeTrackRepositoryProvider, poiResultManagerProvider, routeSharingManagerProvider, gsonProvider, featuresManagerProvider, countryNameFormatterProvider);
  }

  // The parameter order is the constructor order: contentModel, distance formatter, duration
  // formatter, repository, POI result manager, sharing manager, Gson, features manager, country
  // name formatter. DistanceFormatter and DateTimeFormatter are distinct types, so swapping those
  // two neighbours does not compile.
  public static TrackPlannerBottomSheetContentViewModel newInstance(RoutePlannerBottomSheetContentModel contentModel,
      DistanceFormatter distanceFormatter,
      DateTimeFormatter durationFormatter,
      RouteTrackRepository routeTrackRepository,
      PoiResultManager poiResultManager,
      RouteSharingManager routeSharingManager,
      Gson gson,
      FeaturesManager featuresManager,
      CountryNameFormatter countryNameFormatter) {
    return new TrackPlannerBottomSheetContentViewModel(contentModel, distanceFormatter, durationFormatter, routeTrackRepository, poiResultManager, routeSharingManager, gson, featuresManager, countryNameFormatter);
  }
}
