/*
 * Injects the shared ViewModelFactory into MultidayListFragment. injectMembers() takes one factory
 * from the stored provider and passes it to the static setter, which assigns the fragment's
 * viewModelFactory field. The fragment can get its view models through that field only after
 * injection has run.
 */
package com.brilabex.navi.multiday.trip;

import com.brilabex.navi.di.utils.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class MultidayListFragment_MembersInjector
    implements MembersInjector<MultidayListFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public MultidayListFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MultidayListFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new MultidayListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MultidayListFragment instance) {
    // The provider is called on every injection, so its scoping decides whether fragments share
    // one factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.brilabex.navi.multiday.trip.MultidayListFragment.viewModelFactory")
  public static void injectViewModelFactory(MultidayListFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
