/*
 * Copies ten dependencies into a SearchResultsListFragment. The constructor, or create, stores one
 * Provider per field. injectMembers later pulls one value from each provider and hands it to a
 * matching public static setter that assigns the fragment's field directly. The injector holds no
 * state beyond the providers, so one instance can fill any number of fragments, and each static
 * setter can also be called alone to set just one field. injectMembers must run before the
 * fragment reads any of these fields, because nothing else in this class sets them.
 */
package com.brilabex.navi.search;

import com.brilabex.navi.di.utils.ViewModelFactory;
import com.brilabex.navi.managers.backpressed.BackPressedManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger;
import com.brilabex.navi.poidetail.model.ViewObjectModel;
import com.brilabex.navi.search.viewmodel.HomeViewModel;
import com.brilabex.navi.search.viewmodel.SearchResultsListViewModel;
import com.brilabex.navi.search.viewmodel.SearchResultsPoiCategoryViewModel;
import com.brilabex.navi.search.viewmodel.WorkViewModel;
import com.brilabex.navi.utils.CountryNameFormatter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SearchResultsListFragment_MembersInjector implements MembersInjector<SearchResultsListFragment> {
  /**
   * One provider per injected field. They are stored without checks, so a null provider only shows
   * up as a NullPointerException when injectMembers calls get on it.
   */
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<ViewObjectModel> viewObjectModelProvider;

  private final Provider<CountryNameFormatter> countryNameFormatterProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<HomeViewModel.Factory> homeViewModelFactoryProvider;

  private final Provider<WorkViewModel.Factory> workViewModelFactoryProvider;

  private final Provider<SearchResultsListViewModel.Factory> searchResultsListViewModelFactoryProvider;

  private final Provider<SearchResultsPoiCategoryViewModel.Factory> searchResultsPoiCategoryViewModelFactoryProvider;

  private final Provider<BackPressedManager> backPressedManagerProvider;

  private final Provider<BrilabexLogger> loggerProvider;

  /**
   * Every parameter has a different Provider type argument, so swapping two arguments here or in
   * create is rejected by type checks rather than silently wiring the wrong dependency.
   */
  public SearchResultsListFragment_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ViewObjectModel> viewObjectModelProvider,
      Provider<CountryNameFormatter> countryNameFormatterProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<HomeViewModel.Factory> homeViewModelFactoryProvider,
      Provider<WorkViewModel.Factory> workViewModelFactoryProvider,
      Provider<SearchResultsListViewModel.Factory> searchResultsListViewModelFactoryProvider,
      Provider<SearchResultsPoiCategoryViewModel.Factory> searchResultsPoiCategoryViewModelFactoryProvider,
      Provider<BackPressedManager> backPressedManagerProvider, Provider<BrilabexLogger> loggerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.viewObjectModelProvider = viewObjectModelProvider;
    this.countryNameFormatterProvider = countryNameFormatterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.homeViewModelFactoryProvider = homeViewModelFactoryProvider;
    this.workViewModelFactoryProvider = workViewModelFactoryProvider;
    this.searchResultsListViewModelFactoryProvider = searchResultsListViewModelFactoryProvider;
    this.searchResultsPoiCategoryViewModelFactoryProvider = searchResultsPoiCategoryViewModelFactoryProvider;
    this.backPressedManagerProvider = backPressedManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Static entry point that only wraps the constructor. It returns the MembersInjector interface,
   * so callers depend on injectMembers alone.
   */
  public static MembersInjector<SearchResultsListFragment> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ViewObjectModel> viewObjectModelProvider,
      Provider<CountryNameFormatter> countryNameFormatterProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<HomeViewModel.Factory> homeViewModelFactoryProvider,
      Provider<WorkViewModel.Factory> workViewModelFactoryProvider,
      Provider<SearchResultsListViewModel.Factory> searchResultsListViewModelFactoryProvider,
      Provider<SearchResultsPoiCategoryViewModel.Factory> searchResultsPoiCategoryViewModelFactoryProvider,
      Provider<BackPressedManager> backPressedManagerProvider, Provider<BrilabexLogger> loggerProvider) {
    return new SearchResultsListFragment_MembersInjector(settingsManagerProvider, viewObjectModelProvider, countryNameFormatterProvider, viewModelFactoryProvider, homeViewModelFactoryProvider, workViewModelFactoryProvider, searchResultsListViewModelFactoryProvider, searchResultsPoiCategoryViewModelFactoryProvider, backPressedManagerProvider, loggerProvider);
  }

  @Override
  public void injectMembers(SearchResultsListFragment instance) {
    // Each provider's get is called exactly once per injectMembers call, in this fixed order.
    // Whether that yields a shared or a fresh object is up to the provider, not this class. If one
    // get throws, the fields before it stay assigned and those after it are left untouched.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectViewObjectModel(instance, viewObjectModelProvider.get());
    injectCountryNameFormatter(instance, countryNameFormatterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // No setter reads another field, so the order of these calls only matters when a get fails
    // partway through.
    injectHomeViewModelFactory(instance, homeViewModelFactoryProvider.get());
    injectWorkViewModelFactory(instance, workViewModelFactoryProvider.get());
    injectSearchResultsListViewModelFactory(instance, searchResultsListViewModelFactoryProvider.get());
    injectSearchResultsPoiCategoryViewModelFactory(instance, searchResultsPoiCategoryViewModelFactoryProvider.get());
    injectBackPressedManager(instance, backPressedManagerProvider.get());
    // Once this returns, all ten fields hold values obtained during this single call.
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * The annotation records, as a string, the fragment field this setter writes. The assignment
   * below needs that field to be visible from this package, so it cannot be private.
   */
  @InjectedFieldSignature("com.brilabex.navi.search.SearchResultsListFragment.settingsManager")
  public static void injectSettingsManager(SearchResultsListFragment instance,
      SettingsManager settingsManager) {
    // This is a plain assignment with no null check, so a null argument replaces any existing
    // value with null.
    instance.settingsManager = settingsManager;
  }

  @InjectedFieldSignature("com.brilabex.navi.search.SearchResultsListFragment.viewObjectModel")
  public static void injectViewObjectModel(SearchResultsListFragment instance,
      ViewObjectModel viewObjectModel) {
    instance.viewObjectModel = viewObjectModel;
  }

  @InjectedFieldSignature("com.brilabex.navi.search.SearchResultsListFragment.countryNameFormatter")
  public static void injectCountryNameFormatter(SearchResultsListFragment instance,
      CountryNameFormatter countryNameFormatter) {
    instance.countryNameFormatter = countryNameFormatter;
  }

  @InjectedFieldSignature("com.brilabex.navi.search.SearchResultsListFragment.viewModelFactory")
  public static void injectViewModelFactory(SearchResultsListFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.brilabex.navi.search.SearchResultsListFragment.homeViewModelFactory")
  public static void injectHomeViewModelFactory(SearchResultsListFragment instance,
      HomeViewModel.Factory homeViewModelFactory) {
    instance.homeViewModelFactory = homeViewModelFactory;
  }

  @InjectedFieldSignature("com.brilabex.navi.search.SearchResultsListFragment.workViewModelFactory")
  public static void injectWorkViewModelFactory(SearchResultsListFragment instance,
      WorkViewModel.Factory workViewModelFactory) {
    instance.workViewModelFactory = workViewModelFactory;
  }

  @InjectedFieldSignature("com.brilabex.navi.search.SearchResultsListFragment.searchResultsListViewModelFactory")
  public static void injectSearchResultsListViewModelFactory(SearchResultsListFragment instance,
      SearchResultsListViewModel.Factory searchResultsListViewModelFactory) {
    instance.searchResultsListViewModelFactory = searchResultsListViewModelFactory;
  }

  @InjectedFieldSignature("com.brilabex.navi.search.SearchResultsListFragment.searchResultsPoiCategoryViewModelFactory")
  public static void injectSearchResultsPoiCategoryViewModelFactory(
      SearchResultsListFragment instance,
      SearchResultsPoiCategoryViewModel.Factory searchResultsPoiCategoryViewModelFactory) {
    // SearchCategoriesFragment's injector has its own setter for a field of the same name. Each
    // fragment's copy of this field is written only by its own injector.
    instance.searchResultsPoiCategoryViewModelFactory = searchResultsPoiCategoryViewModelFactory;
  }

  @InjectedFieldSignature("com.brilabex.navi.search.SearchResultsListFragment.backPressedManager")
  public static void injectBackPressedManager(SearchResultsListFragment instance,
      BackPressedManager backPressedManager) {
    instance.backPressedManager = backPressedManager;
  }

  @InjectedFieldSignature("com.brilabex.navi.search.SearchResultsListFragment.logger")
  public static void injectLogger(SearchResultsListFragment instance, BrilabexLogger logger) {
    // The logger is only stored here; nothing in this class logs.
    instance.logger = logger;
  }
}
