/*
 * Writes a ViewModelFactory into the viewModelFactory field of a CategoriesFragment, taking the
 * value from the stored Provider each time injectMembers runs.
 */
package com.brilabex.navi.places;

import com.brilabex.navi.di.utils.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CategoriesFragment_MembersInjector implements MembersInjector<CategoriesFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CategoriesFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CategoriesFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CategoriesFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CategoriesFragment instance) {
    // Calls get on every injection, so injecting twice asks the provider twice; whether the same
    // object comes back depends on how the provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.brilabex.navi.places.CategoriesFragment.viewModelFactory")
  public static void injectViewModelFactory(CategoriesFragment instance,
      ViewModelFactory viewModelFactory) {
    // Public and static so injectors of subclasses can reuse it; the value is assigned with no
    // check, so a null argument leaves the field null.
    instance.viewModelFactory = viewModelFactory;
  }
}
