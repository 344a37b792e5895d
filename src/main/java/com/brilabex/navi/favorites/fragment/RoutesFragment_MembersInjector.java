/*
 * Fills a RoutesFragment's two injectable fields. The back-pressed manager, declared on
 * FavoritesPageFragment, is set through that class's injector. The routes view-model factory is
 * set through this class's own static setter. Both values come from providers that are read once
 * per injectMembers call.
 */
package com.brilabex.navi.favorites.fragment;

import com.brilabex.navi.favorites.viewmodel.RoutesFragmentViewModel;
import com.brilabex.navi.managers.backpressed.BackPressedManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class RoutesFragment_MembersInjector implements MembersInjector<RoutesFragment> {
  /**
   * Feeds the superclass setter only. The stored Provider, not a BackPressedManager, is kept, so
   * each injection gets whatever the provider returns at that moment.
   */
  private final Provider<BackPressedManager> backPressedManagerProvider;

  private final Provider<RoutesFragmentViewModel.Factory> routesFragmentViewModelFactoryProvider;

  /**
   * Stores both providers without calling them, so building the injector never triggers creation
   * of a BackPressedManager or factory.
   */
  public RoutesFragment_MembersInjector(Provider<BackPressedManager> backPressedManagerProvider,
      Provider<RoutesFragmentViewModel.Factory> routesFragmentViewModelFactoryProvider) {
    this.backPressedManagerProvider = backPressedManagerProvider;
    this.routesFragmentViewModelFactoryProvider = routesFragmentViewModelFactoryProvider;
  }

  public static MembersInjector<RoutesFragment> create(
      Provider<BackPressedManager> backPressedManagerProvider,
      Provider<RoutesFragmentViewModel.Factory> routesFragmentViewModelFactoryProvider) {
    return new RoutesFragment_MembersInjector(backPressedManagerProvider, routesFragmentViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RoutesFragment instance) {
    // The superclass setter is called first, then the subclass setter. These are two independent
    // field writes, and neither reads the other's value.
    FavoritesPageFragment_MembersInjector.injectBackPressedManager(instance, backPressedManagerProvider.get());
    injectRoutesFragmentViewModelFactory(instance, routesFragmentViewModelFactoryProvider.get());
  }

  /**
   * Direct field write with no null check. It can be used outside injectMembers to set the factory
   * on an existing RoutesFragment.
   */
  @InjectedFieldSignature("com.brilabex.navi.favorites.fragment.RoutesFragment.routesFragmentViewModelFactory")
  public static void injectRoutesFragmentViewModelFactory(RoutesFragment instance,
      RoutesFragmentViewModel.Factory routesFragmentViewModelFactory) {
    instance.routesFragmentViewModelFactory = routesFragmentViewModelFactory;
  }
}
