/*
 * Adapts BrilabexBottomSheetViewModel_Factory to the BrilabexBottomSheetViewModel.Factory interface, so
 * a Config known only at runtime can be supplied. create(config) forwards to the delegate's
 * get(config). The static create wraps one adapter in an InstanceFactory, so that provider always
 * returns the same adapter object.
 */
package com.brilabex.navi.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BrilabexBottomSheetViewModel_Factory_Impl implements BrilabexBottomSheetViewModel.Factory {
  private final BrilabexBottomSheetViewModel_Factory delegateFactory;

  BrilabexBottomSheetViewModel_Factory_Impl(BrilabexBottomSheetViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BrilabexBottomSheetViewModel create(BrilabexBottomSheetViewModel.Config config) {
    return delegateFactory.get(config);
  }

  public static Provider<BrilabexBottomSheetViewModel.Factory> create(
      BrilabexBottomSheetViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BrilabexBottomSheetViewModel_Factory_Impl(delegateFactory));
  }
}
