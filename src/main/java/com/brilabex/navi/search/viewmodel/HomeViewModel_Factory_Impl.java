/*
 * Adapts HomeViewModel_Factory to the HomeViewModel.Factory interface so callers can pass the
 * runtime forceCancelGone flag. Every create call is forwarded to the delegate's get.
 */
package com.brilabex.navi.search.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeViewModel_Factory_Impl implements HomeViewModel.Factory {
  private final HomeViewModel_Factory delegateFactory;

  HomeViewModel_Factory_Impl(HomeViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public HomeViewModel create(boolean forceCancelGone) {
    return delegateFactory.get(forceCancelGone);
  }

  public static Provider<HomeViewModel.Factory> create(HomeViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this single adapter, so every lookup through the returned provider
    // yields the same object.
    return InstanceFactory.create(new HomeViewModel_Factory_Impl(delegateFactory));
  }
}
