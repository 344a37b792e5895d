/*
 * Fills the two injectable fields of ContinentsFragment. A component builds this injector through
 * create() with two Providers, and injectMembers pulls one value from each and stores it through
 * the static setters: the view-model factory first, then the back-pressed manager. The setters can
 * also be called on their own, without an injector instance.
 */
package com.brilabex.navi.managemaps.fragment;

import com.brilabex.navi.di.utils.ViewModelFactory;
import com.brilabex.navi.managers.backpressed.BackPressedManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ContinentsFragment_MembersInjector implements MembersInjector<ContinentsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<BackPressedManager> backPressedManagerProvider;

  public ContinentsFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<BackPressedManager> backPressedManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.backPressedManagerProvider = backPressedManagerProvider;
  }

  public static MembersInjector<ContinentsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<BackPressedManager> backPressedManagerProvider) {
    return new ContinentsFragment_MembersInjector(viewModelFactoryProvider, backPressedManagerProvider);
  }

  @Override
  public void injectMembers(ContinentsFragment instance) {
    // get() runs on every call, so injecting the same fragment twice asks both providers again and
    // overwrites both fields; whether the same objects come back depends on how each binding is
    // scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBackPressedManager(instance, backPressedManagerProvider.get());
  }

  @InjectedFieldSignature("com.brilabex.navi.managemaps.fragment.ContinentsFragment.viewModelFactory")
  public static void injectViewModelFactory(ContinentsFragment instance,
      ViewModelFactory viewModelFactory) {
    // The field is written directly, so it must stay visible to this package; no null check is
    // made, and whatever is passed is stored.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.brilabex.navi.managemaps.fragment.ContinentsFragment.backPressedManager")
  public static void injectBackPressedManager(ContinentsFragment instance,
      BackPressedManager backPressedManager) {
    instance.backPressedManager = backPressedManager;
  }
}
