/*
 * Adapts BrilabexPoiDetailViewModel_Factory to the BrilabexPoiDetailViewModel.Factory interface. Callers
 * pass a Config at runtime and get a view model whose other dependencies come from the delegate.
 */
package com.brilabex.navi.poidetail.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BrilabexPoiDetailViewModel_Factory_Impl implements BrilabexPoiDetailViewModel.Factory {
  private final BrilabexPoiDetailViewModel_Factory delegateFactory;

  BrilabexPoiDetailViewModel_Factory_Impl(BrilabexPoiDetailViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BrilabexPoiDetailViewModel create(BrilabexPoiDetailViewModel.Config config) {
    return delegateFactory.get(config);
  }

  public static Provider<BrilabexPoiDetailViewModel.Factory> create(
      BrilabexPoiDetailViewModel_Factory delegateFactory) {
    // InstanceFactory wraps one adapter, so every request through the returned provider yields
    // that same object.
    return InstanceFactory.create(new BrilabexPoiDetailViewModel_Factory_Impl(delegateFactory));
  }
}
