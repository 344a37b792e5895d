/*
 * Assisted-injection delegate behind SearchResultsListViewModel_Factory_Impl: it holds the providers of the graph's
 * dependencies and builds a SearchResultsListViewModel from them together with the assisted values.
 */
package com.brilabex.navi.search.viewmodel;

import android.os.Bundle;
import com.brilabex.navi.managers.ActionResultManager;
import com.brilabex.navi.managers.contacts.ContactsManager;
import com.brilabex.navi.managers.download.DownloadManager;
import com.brilabex.navi.managers.persistence.PersistenceManager;
import com.brilabex.navi.managers.persistence.PlacesManager;
import com.brilabex.navi.managers.persistence.RecentsManager;
import com.brilabex.navi.managers.resources.ResourcesManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.position.CurrentRouteModel;
import com.brilabex.navi.search.NaviSearchManager;
import com.brilabex.navi.search.SearchRequest;
import com.brilabex.navi.search.adapters.RecentResultsAdapter;
import com.brilabex.navi.search.adapters.SearchResultsAdapter;
import com.brilabex.navi.search.viewmodel.items.MyPositionViewModel;
import com.brilabex.navi.search.viewmodel.items.SelectFromMapViewModel;
import com.brilabex.navi.utils.ToastPublisher;
import com.brilabex.sdk.rx.places.RxPlacesManager;
import com.brilabex.sdk.rx.position.RxPositionManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Holds fourteen Provider fields for SearchResultsListViewModel. Eight inputs come from the caller
 * of get: the saved state, the search screen's view model, the home, work, my-position and
 * select-from-map item view models, the recent-results adapter and the search request.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchResultsListViewModel_Factory {
  private final Provider<NaviSearchManager> naviSearchManagerProvider;

  private final Provider<RecentsManager> recentsManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<PlacesManager> placesManagerProvider;

  private final Provider<RxPlacesManager> rxPlacesManagerProvider;

  // Supplies the SearchResultsAdapter from the graph. The RecentResultsAdapter, by contrast, comes
  // from the caller of get, so the view model receives one adapter from each source.
  private final Provider<SearchResultsAdapter> resultsAdapterProvider;

  private final Provider<ContactsManager> contactsManagerProvider;

  private final Provider<RxPositionManager> rxPositionManagerProvider;

  private final Provider<CurrentRouteModel> currentRouteModelProvider;

  private final Provider<ResourcesManager> resourcesManagerProvider;

  // Each provider here, like the others, is read only inside get, so the view model receives
  // whatever instance the binding returns at that moment.
  private final Provider<ToastPublisher> toastPublisherProvider;

  private final Provider<ActionResultManager> actionResultManagerProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  // Only stores the providers and calls none of them, so creating the factory resolves no
  // dependency.
  public SearchResultsListViewModel_Factory(Provider<NaviSearchManager> naviSearchManagerProvider,
      Provider<RecentsManager> recentsManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PlacesManager> placesManagerProvider,
      Provider<RxPlacesManager> rxPlacesManagerProvider,
      Provider<SearchResultsAdapter> resultsAdapterProvider,
      Provider<ContactsManager> contactsManagerProvider,
      Provider<RxPositionManager> rxPositionManagerProvider,
      Provider<CurrentRouteModel> currentRouteModelProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<ToastPublisher> toastPublisherProvider,
      Provider<ActionResultManager> actionResultManagerProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.naviSearchManagerProvider = naviSearchManagerProvider;
    this.recentsManagerProvider = recentsManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.placesManagerProvider = placesManagerProvider;
    this.rxPlacesManagerProvider = rxPlacesManagerProvider;
    this.resultsAdapterProvider = resultsAdapterProvider;
    this.contactsManagerProvider = contactsManagerProvider;
    this.rxPositionManagerProvider = rxPositionManagerProvider;
    this.currentRouteModelProvider = currentRouteModelProvider;
    this.resourcesManagerProvider = resourcesManagerProvider;
    this.toastPublisherProvider = toastPublisherProvider;
    this.actionResultManagerProvider = actionResultManagerProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  // Unlike the other factories in this package, get keeps a simple layout. All eight caller values
  // come first, in get's own order, then the fourteen provided values in field order.
  // homeViewModel is one already built by the caller, for example with
  // HomeViewModel_Factory.get(forceCancelGone), and it is not resolved here. Every provider is
  // asked again on each call.
  public SearchResultsListViewModel get(Bundle savedInstanceState, SearchFragmentViewModel searchFragmentViewModel, HomeViewModel homeViewModel, WorkViewModel workViewModel, MyPositionViewModel myPositionViewModel, SelectFromMapViewModel selectFromMapViewModel, RecentResultsAdapter recentAdapter, SearchRequest searchRequest) {
    return newInstance(savedInstanceState, searchFragmentViewModel, homeViewModel, workViewModel, myPositionViewModel, selectFromMapViewModel, recentAdapter, searchRequest, naviSearchManagerProvider.get(), recentsManagerProvider.get(), settingsManagerProvider.get(), placesManagerProvider.get(), rxPlacesManagerProvider.get(), resultsAdapterProvider.get(), contactsManagerProvider.get(), rxPositionManagerProvider.get(), currentRouteModelProvider.get(), resourcesManagerProvider.get(), toastPublisherProvider.get(), actionResultManagerProvider.get(), downloadManagerProvider.get(), persistenceManagerProvider.get());
  }

  // Static counterpart of the constructor, with the same fourteen providers in the same order.
  public static SearchResultsListViewModel_Factory create(Provider<NaviSearchManager> naviSearchManagerProvider,
      Provider<RecentsManager> recentsManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PlacesManager> placesManagerProvider,
      Provider<RxPlacesManager> rxPlacesManagerProvider,
      Provider<SearchResultsAdapter> resultsAdapterProvider,
      Provider<ContactsManager> contactsManagerProvider,
      Provider<RxPositionManager> rxPositionManagerProvider,
      Provider<CurrentRouteModel> currentRouteModelProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<ToastPublisher> toastPublisherProvider,
      Provider<ActionResultManager> actionResultManagerProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new SearchResultsListViewModel_Factory(naviSearchManagerProvider, recentsManagerProvider, settingsManagerProvider, placesManagerProvider, rxPlacesManagerProvider, resultsAdapterProvider, contactsManagerProvider, rxPositionManagerProvider, currentRouteModelProvider, resourcesManagerProvider, toastPublisherProvider, actionResultManagerProvider, downloadManagerProvider, persistenceManagerProvider);
  }

  // Builds the view model from values that are already resolved, with no Provider involved. All
  // twenty-two parameters are forwarded in place to the SearchResultsListViewModel constructor, so
  // the two lists must keep the same order. The two adapters have different types, so a swap
  // between them is caught by the compiler.
  public static SearchResultsListViewModel newInstance(Bundle savedInstanceState,
      SearchFragmentViewModel searchFragmentViewModel,
      HomeViewModel homeViewModel,
      WorkViewModel workViewModel,
      MyPositionViewModel myPositionViewModel,
      SelectFromMapViewModel selectFromMapViewModel,
      RecentResultsAdapter recentAdapter,
      SearchRequest searchRequest,
      NaviSearchManager naviSearchManager,
      RecentsManager recentsManager,
      SettingsManager settingsManager,
      PlacesManager placesManager,
      RxPlacesManager rxPlacesManager,
      SearchResultsAdapter resultsAdapter,
      ContactsManager contactsManager,
      RxPositionManager rxPositionManager,
      CurrentRouteModel currentRouteModel,
      ResourcesManager resourcesManager,
      ToastPublisher toastPublisher,
      ActionResultManager actionResultManager,
      DownloadManager downloadManager,
      PersistenceManager persistenceManager) {
    // The eight caller values lead and the fourteen resolved values follow, matching get. Any
    // reordering of the SearchResultsListViewModel constructor needs the same change in both
    // methods.
    return new SearchResultsListViewModel(savedInstanceState, searchFragmentViewModel, homeViewModel, workViewModel, myPositionViewModel, selectFromMapViewModel, recentAdapter, searchRequest, naviSearchManager, recentsManager, settingsManager, placesManager, rxPlacesManager, resultsAdapter, contactsManager, rxPositionManager, currentRouteModel, resourcesManager, toastPublisher, actionResultManager, downloadManager, persistenceManager);
  }
}
