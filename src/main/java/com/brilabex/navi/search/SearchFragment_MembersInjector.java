/*
 * Fills the three injectable fields of a SearchFragment from providers fixed at construction.
 * injectMembers fetches each value from its provider and passes it to a public static setter that
 * assigns the field directly. The order is back-pressed manager, then view-model factory, then
 * logger.
 */
package com.brilabex.navi.search;

import com.brilabex.navi.di.utils.ViewModelFactory;
import com.brilabex.navi.managers.backpressed.BackPressedManager;
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<BackPressedManager> backPressedManagerProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<BrilabexLogger> loggerProvider;

  /**
   * Stores the providers without checks; a null one fails only when injectMembers calls its get.
   */
  public SearchFragment_MembersInjector(Provider<BackPressedManager> backPressedManagerProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<BrilabexLogger> loggerProvider) {
    this.backPressedManagerProvider = backPressedManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<BackPressedManager> backPressedManagerProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<BrilabexLogger> loggerProvider) {
    return new SearchFragment_MembersInjector(backPressedManagerProvider, viewModelFactoryProvider, loggerProvider);
  }

  /**
   * With a null fragment, the back-pressed manager is fetched first and the first setter then
   * throws NullPointerException, so the other two providers are never queried.
   */
  @Override
  public void injectMembers(SearchFragment instance) {
    injectBackPressedManager(instance, backPressedManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * Direct field assignment needs package access, which this class has by sharing SearchFragment's
   * package. Public and static, so any caller holding a value can set the field without providers.
   */
  @InjectedFieldSignature("com.brilabex.navi.search.SearchFragment.backPressedManager")
  public static void injectBackPressedManager(SearchFragment instance,
      BackPressedManager backPressedManager) {
    instance.backPressedManager = backPressedManager;
  }

  @InjectedFieldSignature("com.brilabex.navi.search.SearchFragment.viewModelFactory")
  public static void injectViewModelFactory(SearchFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.brilabex.navi.search.SearchFragment.logger")
  public static void injectLogger(SearchFragment instance, BrilabexLogger logger) {
    instance.logger = logger;
  }
}
