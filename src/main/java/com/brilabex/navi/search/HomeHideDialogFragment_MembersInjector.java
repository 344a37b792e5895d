/*
 * Injects the single viewModelFactory field of a HomeHideDialogFragment: injectMembers() pulls one
 * ViewModelFactory from the provider and passes it to a static setter that assigns the field
 * directly, so the field must be visible to this package.
 */
package com.brilabex.navi.search;

import com.brilabex.navi.di.utils.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeHideDialogFragment_MembersInjector implements MembersInjector<HomeHideDialogFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public HomeHideDialogFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HomeHideDialogFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new HomeHideDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HomeHideDialogFragment instance) {
    // Runs on every call, replacing any previous value; a null from the provider is stored as is.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Public and static so the field can be set without an injector instance.
  @InjectedFieldSignature("com.brilabex.navi.search.HomeHideDialogFragment.viewModelFactory")
  public static void injectViewModelFactory(HomeHideDialogFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
