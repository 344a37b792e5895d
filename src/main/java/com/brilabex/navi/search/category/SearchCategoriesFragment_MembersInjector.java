/*
 * Fills the two injected fields of a SearchCategoriesFragment from stored providers. injectMembers
 * writes viewModelFactory through CategoriesFragment_MembersInjector's static setter rather than a
 * local one. It then sets searchResultsPoiCategoryViewModelFactory through this class's own
 * setter.
 */
package com.brilabex.navi.search.category;

import com.brilabex.navi.di.utils.ViewModelFactory;
import com.brilabex.navi.places.CategoriesFragment_MembersInjector;
import com.brilabex.navi.search.viewmodel.SearchResultsPoiCategoryViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SearchCategoriesFragment_MembersInjector implements MembersInjector<SearchCategoriesFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<SearchResultsPoiCategoryViewModel.Factory> searchResultsPoiCategoryViewModelFactoryProvider;

  public SearchCategoriesFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<SearchResultsPoiCategoryViewModel.Factory> searchResultsPoiCategoryViewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.searchResultsPoiCategoryViewModelFactoryProvider = searchResultsPoiCategoryViewModelFactoryProvider;
  }

  public static MembersInjector<SearchCategoriesFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<SearchResultsPoiCategoryViewModel.Factory> searchResultsPoiCategoryViewModelFactoryProvider) {
    return new SearchCategoriesFragment_MembersInjector(viewModelFactoryProvider, searchResultsPoiCategoryViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SearchCategoriesFragment instance) {
    // Passing this instance to that setter requires SearchCategoriesFragment to be accepted where
    // the places injector expects its fragment type. How viewModelFactory is assigned is therefore
    // decided in that injector, and any change there changes what happens here.
    CategoriesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSearchResultsPoiCategoryViewModelFactory(instance, searchResultsPoiCategoryViewModelFactoryProvider.get());
  }

  /**
   * The annotation names the target field. The assignment reads no other field, so running it
   * before or after the inherited setter does not change its result.
   */
  @InjectedFieldSignature("com.brilabex.navi.search.category.SearchCategoriesFragment.searchResultsPoiCategoryViewModelFactory")
  public static void injectSearchResultsPoiCategoryViewModelFactory(
      SearchCategoriesFragment instance,
      SearchResultsPoiCategoryViewModel.Factory searchResultsPoiCategoryViewModelFactory) {
    instance.searchResultsPoiCategoryViewModelFactory = searchResultsPoiCategoryViewModelFactory;
  }
}
