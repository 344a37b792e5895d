/*
 * Sets the view-model factory on a TrackListFragment: create wraps a provider, and injectMembers
 * pulls one ViewModelFactory from it and writes it into the fragment's field through the static
 * setter.
 */
package com.brilabex.navi.tracklist;

import com.brilabex.navi.di.utils.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TrackListFragment_MembersInjector implements MembersInjector<TrackListFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public TrackListFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TrackListFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new TrackListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TrackListFragment instance) {
    // Each call asks the provider again, so every injected fragment gets whatever instance the
    // provider's scope hands out, shared or fresh.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.brilabex.navi.tracklist.TrackListFragment.viewModelFactory")
  public static void injectViewModelFactory(TrackListFragment instance,
      ViewModelFactory viewModelFactory) {
    // Direct assignment means the fragment's viewModelFactory field must stay non-private.
    instance.viewModelFactory = viewModelFactory;
  }
}
