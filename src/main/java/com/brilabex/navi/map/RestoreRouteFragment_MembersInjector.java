/*
 * Dagger MembersInjector for RestoreRouteFragment with a single dependency, a ViewModelFactory,
 * supplied through a stored Provider and written into the fragment's viewModelFactory field.
 */
package com.brilabex.navi.map;

import com.brilabex.navi.di.utils.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class RestoreRouteFragment_MembersInjector implements MembersInjector<RestoreRouteFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public RestoreRouteFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RestoreRouteFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new RestoreRouteFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Resolves the provider at call time, so each injection receives whatever ViewModelFactory the
   * provider returns then. The field is assigned directly, so it must stay accessible from this
   * package.
   */
  @Override
  public void injectMembers(RestoreRouteFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.brilabex.navi.map.RestoreRouteFragment.viewModelFactory")
  public static void injectViewModelFactory(RestoreRouteFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
