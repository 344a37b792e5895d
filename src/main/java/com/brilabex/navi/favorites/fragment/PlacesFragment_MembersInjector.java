/*
 * Fills the six injectable fields of a PlacesFragment, each from its own Provider. The
 * back-pressed manager goes through FavoritesPageFragment_MembersInjector because that field lives
 * on the FavoritesPageFragment superclass. The view-object model, country-name formatter and the
 * three view-model factories (home, work, places) are written by this class's static setters.
 * Providers are stored at construction and read only inside injectMembers, so creating the
 * injector obtains no dependencies.
 */
package com.brilabex.navi.favorites.fragment;

import com.brilabex.navi.favorites.viewmodel.PlacesFragmentViewModel;
import com.brilabex.navi.managers.backpressed.BackPressedManager;
import com.brilabex.navi.poidetail.model.ViewObjectModel;
import com.brilabex.navi.search.viewmodel.HomeViewModel;
import com.brilabex.navi.search.viewmodel.WorkViewModel;
import com.brilabex.navi.utils.CountryNameFormatter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PlacesFragment_MembersInjector implements MembersInjector<PlacesFragment> {
  /**
   * Kept only to feed the superclass setter. This class has no setter of its own for the
   * back-pressed manager.
   */
  private final Provider<BackPressedManager> backPressedManagerProvider;

  private final Provider<ViewObjectModel> viewObjectModelProvider;

  private final Provider<CountryNameFormatter> countryNameFormatterProvider;

  private final Provider<HomeViewModel.Factory> homeViewModelFactoryProvider;

  private final Provider<WorkViewModel.Factory> workViewModelFactoryProvider;

  private final Provider<PlacesFragmentViewModel.Factory> placesFragmentViewModelFactoryProvider;

  /**
   * The constructor and create take the same six providers in the same order. Two of them (home
   * and work view-model factories) have distinct Factory types, so passing them in swapped
   * positions fails to compile rather than silently mis-wiring.
   */
  public PlacesFragment_MembersInjector(Provider<BackPressedManager> backPressedManagerProvider,
      Provider<ViewObjectModel> viewObjectModelProvider,
      Provider<CountryNameFormatter> countryNameFormatterProvider,
      Provider<HomeViewModel.Factory> homeViewModelFactoryProvider,
      Provider<WorkViewModel.Factory> workViewModelFactoryProvider,
      Provider<PlacesFragmentViewModel.Factory> placesFragmentViewModelFactoryProvider) {
    this.backPressedManagerProvider = backPressedManagerProvider;
    this.viewObjectModelProvider = viewObjectModelProvider;
    this.countryNameFormatterProvider = countryNameFormatterProvider;
    this.homeViewModelFactoryProvider = homeViewModelFactoryProvider;
    this.workViewModelFactoryProvider = workViewModelFactoryProvider;
    this.placesFragmentViewModelFactoryProvider = placesFragmentViewModelFactoryProvider;
  }

  public static MembersInjector<PlacesFragment> create(
      Provider<BackPressedManager> backPressedManagerProvider,
      Provider<ViewObjectModel> viewObjectModelProvider,
      Provider<CountryNameFormatter> countryNameFormatterProvider,
      Provider<HomeViewModel.Factory> homeViewModelFactoryProvider,
      Provider<WorkViewModel.Factory> workViewModelFactoryProvider,
      Provider<PlacesFragmentViewModel.Factory> placesFragmentViewModelFactoryProvider) {
    // A plain forwarding factory: it does no validation, so null providers are accepted here and
    // only fail later, when injectMembers calls get() on them.
    return new PlacesFragment_MembersInjector(backPressedManagerProvider, viewObjectModelProvider, countryNameFormatterProvider, homeViewModelFactoryProvider, workViewModelFactoryProvider, placesFragmentViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PlacesFragment instance) {
    // The inherited field is set first, then the five PlacesFragment fields, one get() call each.
    // If any provider throws, the fields after it stay unset on this instance.
    FavoritesPageFragment_MembersInjector.injectBackPressedManager(instance, backPressedManagerProvider.get());
    // ViewObjectModel is injected as an instance, not a factory, so whatever the provider returns
    // is shared with any other holder of that same object.
    injectViewObjectModel(instance, viewObjectModelProvider.get());
    injectCountryNameFormatter(instance, countryNameFormatterProvider.get());
    // The home and work factories are separate fields, although both are view-model factories, so
    // the fragment can build two distinct view models from them.
    injectHomeViewModelFactory(instance, homeViewModelFactoryProvider.get());
    injectWorkViewModelFactory(instance, workViewModelFactoryProvider.get());
    injectPlacesFragmentViewModelFactory(instance, placesFragmentViewModelFactoryProvider.get());
  }

  /**
   * This and the setters below are listed alphabetically, not in injection order; injectMembers
   * fixes the actual order.
   */
  @InjectedFieldSignature("com.brilabex.navi.favorites.fragment.PlacesFragment.countryNameFormatter")
  public static void injectCountryNameFormatter(PlacesFragment instance,
      CountryNameFormatter countryNameFormatter) {
    instance.countryNameFormatter = countryNameFormatter;
  }

  @InjectedFieldSignature("com.brilabex.navi.favorites.fragment.PlacesFragment.homeViewModelFactory")
  public static void injectHomeViewModelFactory(PlacesFragment instance,
      HomeViewModel.Factory homeViewModelFactory) {
    // Stored without a null check, like every setter here.
    instance.homeViewModelFactory = homeViewModelFactory;
  }

  @InjectedFieldSignature("com.brilabex.navi.favorites.fragment.PlacesFragment.placesFragmentViewModelFactory")
  public static void injectPlacesFragmentViewModelFactory(PlacesFragment instance,
      PlacesFragmentViewModel.Factory placesFragmentViewModelFactory) {
    instance.placesFragmentViewModelFactory = placesFragmentViewModelFactory;
  }

  /**
   * Tests or manual wiring can call these static setters directly to place a specific object into
   * one field without building providers for the others.
   */
  @InjectedFieldSignature("com.brilabex.navi.favorites.fragment.PlacesFragment.viewObjectModel")
  public static void injectViewObjectModel(PlacesFragment instance,
      ViewObjectModel viewObjectModel) {
    instance.viewObjectModel = viewObjectModel;
  }

  @InjectedFieldSignature("com.brilabex.navi.favorites.fragment.PlacesFragment.workViewModelFactory")
  public static void injectWorkViewModelFactory(PlacesFragment instance,
      WorkViewModel.Factory workViewModelFactory) {
    instance.workViewModelFactory = workViewModelFactory;
  }
}
