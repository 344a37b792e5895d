/*
 * Assisted-injection delegate behind BrilabexPoiDetailViewModel_Factory_Impl: it holds the providers of the graph's
 * dependencies and builds a BrilabexPoiDetailViewModel from them together with the assisted values.
 */
package com.brilabex.navi.poidetail.viewmodel;

import android.content.ClipboardManager;
import com.brilabex.navi.feature.FeaturesManager;
import com.brilabex.navi.managers.datetime.DateTimeFormatter;
import com.brilabex.navi.managers.distance.DistanceFormatter;
import com.brilabex.navi.managers.network.ConnectivityManager;
import com.brilabex.navi.managers.persistence.FavoritesManager;
import com.brilabex.navi.managers.persistence.PlacesManager;
import com.brilabex.navi.managers.persistence.RecentsManager;
import com.brilabex.navi.poidatainfo.PoiDataInfoTransformer;
import com.brilabex.navi.poidetail.PoiDetailsRecyclerAdapter;
import com.brilabex.navi.position.CurrentPositionModel;
import com.brilabex.navi.position.CurrentRouteModel;
import com.brilabex.navi.utils.AddressFormatter;
import com.brilabex.navi.utils.CurrentScreenPositionDetector;
import com.brilabex.navi.utils.ToastPublisher;
import com.brilabex.navi.utils.ValueAnimatorCreator;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Only config is assisted and arrives with each call of get. The other sixteen dependencies come
 * from the providers held here and are resolved afresh on every call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BrilabexPoiDetailViewModel_Factory {
  // The adapter is asked of its provider on every get. Whether two detail view models share one
  // adapter therefore depends on how PoiDetailsRecyclerAdapter is bound in the graph.
  private final Provider<PoiDetailsRecyclerAdapter> poiDetailsRecyclerAdapterProvider;

  // If the binding comes from PoiDataInfoModule, this provider hands out the one singleton
  // transformer built around BasicInfoLoader, shared by every view model made here.
  private final Provider<PoiDataInfoTransformer> poiDataInfoTransformerProvider;

  private final Provider<CurrentPositionModel> currentPositionModelProvider;

  private final Provider<CurrentRouteModel> currentRouteModelProvider;

  // The places, favourites and recents managers are passed to the view model as three separate
  // dependencies, each resolved by its own provider.
  private final Provider<PlacesManager> placesManagerProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<RecentsManager> recentsManagerProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<AddressFormatter> addressFormatterProvider;

  private final Provider<DistanceFormatter> distanceFormatterProvider;

  private final Provider<DateTimeFormatter> dateTimeFormatterProvider;

  // This is Android's system ClipboardManager type, not one of the app's own managers.
  private final Provider<ClipboardManager> clipboardManagerProvider;

  private final Provider<ToastPublisher> toastPublisherProvider;

  private final Provider<CurrentScreenPositionDetector> currentScreenPositionDetectorProvider;

  private final Provider<FeaturesManager> featuresManagerProvider;

  // The provider field is named animatorCreatorProvider, not valueAnimatorCreatorProvider. The get
  // and newInstance parameters use the same name.
  private final Provider<ValueAnimatorCreator> animatorCreatorProvider;

  // The constructor only stores the providers. Nothing is resolved or checked until get runs, so a
  // missing binding shows up only when the first view model is built.
  public BrilabexPoiDetailViewModel_Factory(Provider<PoiDetailsRecyclerAdapter> poiDetailsRecyclerAdapterProvider,
      Provider<PoiDataInfoTransformer> poiDataInfoTransformerProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<CurrentRouteModel> currentRouteModelProvider,
      Provider<PlacesManager> placesManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<RecentsManager> recentsManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<AddressFormatter> addressFormatterProvider,
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<DateTimeFormatter> dateTimeFormatterProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<ToastPublisher> toastPublisherProvider,
      Provider<CurrentScreenPositionDetector> currentScreenPositionDetectorProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<ValueAnimatorCreator> animatorCreatorProvider) {
    this.poiDetailsRecyclerAdapterProvider = poiDetailsRecyclerAdapterProvider;
    this.poiDataInfoTransformerProvider = poiDataInfoTransformerProvider;
    this.currentPositionModelProvider = currentPositionModelProvider;
    this.currentRouteModelProvider = currentRouteModelProvider;
    this.placesManagerProvider = placesManagerProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.recentsManagerProvider = recentsManagerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.addressFormatterProvider = addressFormatterProvider;
    this.distanceFormatterProvider = distanceFormatterProvider;
    this.dateTimeFormatterProvider = dateTimeFormatterProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.toastPublisherProvider = toastPublisherProvider;
    this.currentScreenPositionDetectorProvider = currentScreenPositionDetectorProvider;
    this.featuresManagerProvider = featuresManagerProvider;
    this.animatorCreatorProvider = animatorCreatorProvider;
  }

  // get calls each provider once, in field order, and puts config first. Every call builds a new
  // view model; none is cached here.
  public BrilabexPoiDetailViewModel get(BrilabexPoiDetailViewModel.Config config) {
    return newInstance(config, poiDetailsRecyclerAdapterProvider.get(), poiDataInfoTransformerProvider.get(), currentPositionModelProvider.get(), currentRouteModelProvider.get(), placesManagerProvider.get(), favoritesManagerProvider.get(), recentsManagerProvider.get(), connectivityManagerProvider.get(), addressFormatterProvider.get(), distanceFormatterProvider.get(), dateTimeFormatterProvider.get(), clipboardManagerProvider.get(), toastPublisherProvider.get(), currentScreenPositionDetectorProvider.get(), featuresManagerProvider.get(), animatorCreatorProvider.get());
  }

  // create is the static form of the constructor. It takes the same sixteen providers in the same
  // order.
  public static BrilabexPoiDetailViewModel_Factory create(Provider<PoiDetailsRecyclerAdapter> poiDetailsRecyclerAdapterProvider,
      Provider<PoiDataInfoTransformer> poiDataInfoTransformerProvider,
      Provider<CurrentPositionModel> currentPositionModelProvider,
      Provider<CurrentRouteModel> currentRouteModelProvider,
      Provider<PlacesManager> placesManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<RecentsManager> recentsManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<AddressFormatter> addressFormatterProvider,
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<DateTimeFormatter> dateTimeFormatterProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<ToastPublisher> toastPublisherProvider,
      Provider<CurrentScreenPositionDetector> currentScreenPositionDetectorProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<ValueAnimatorCreator> animatorCreatorProvider) {
    return new BrilabexPoiDetailViewModel_Factory(poiDetailsRecyclerAdapterProvider, poiDataInfoTransformerProvider, currentPositionModelProvider, currentRouteModelProvider, placesManagerProvider, favoritesManagerProvider, recentsManagerProvider, connectivityManagerProvider, addressFormatterProvider, distanceFormatterProvider, dateTimeFormatterProvider, clipboardManagerProvider, toastPublisherProvider, currentScreenPositionDetectorProvider, featuresManagerProvider, animatorCreatorProvider);
  }

  // newInstance builds the view model from instances that are already resolved, without touching
  // any provider. get uses it after resolving every provider.
  public static BrilabexPoiDetailViewModel newInstance(BrilabexPoiDetailViewModel.Config config,
      PoiDetailsRecyclerAdapter poiDetailsRecyclerAdapter,
      PoiDataInfoTransformer poiDataInfoTransformer,
      CurrentPositionModel currentPositionModel,
      CurrentRouteModel currentRouteModel,
      PlacesManager placesManager,
      FavoritesManager favoritesManager,
      RecentsManager recentsManager,
      ConnectivityManager connectivityManager,
      AddressFormatter addressFormatter,
      DistanceFormatter distanceFormatter,
      DateTimeFormatter dateTimeFormatter,
      ClipboardManager clipboardManager,
      ToastPublisher toastPublisher,
      CurrentScreenPositionDetector currentScreenPositionDetector,
      FeaturesManager featuresManager,
      ValueAnimatorCreator animatorCreator) {
    // The arguments follow the view model's constructor: config first, then the sixteen
    // dependencies in the order the fields are declared.
    return new BrilabexPoiDetailViewModel(config, poiDetailsRecyclerAdapter, poiDataInfoTransformer, currentPositionModel, currentRouteModel, placesManager, favoritesManager, recentsManager, connectivityManager, addressFormatter, distanceFormatter, dateTimeFormatter, clipboardManager, toastPublisher, currentScreenPositionDetector, featuresManager, animatorCreator);
  }
}
