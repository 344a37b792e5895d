/*
 * Adapts VoicesManagementFragmentViewModel_Factory to the
 * VoicesManagementFragmentViewModel.Factory interface, so callers pass only a language string and
 * the delegate's get(language) does the construction.
 */
package com.brilabex.navi.settings.voice.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class VoicesManagementFragmentViewModel_Factory_Impl implements VoicesManagementFragmentViewModel.Factory {
  private final VoicesManagementFragmentViewModel_Factory delegateFactory;

  VoicesManagementFragmentViewModel_Factory_Impl(
      VoicesManagementFragmentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public VoicesManagementFragmentViewModel create(String language) {
    return delegateFactory.get(language);
  }

  /**
   * Wraps one new Impl in an InstanceFactory, so every get() on the returned provider hands back
   * that same Impl.
   */
  public static Provider<VoicesManagementFragmentViewModel.Factory> create(
      VoicesManagementFragmentViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new VoicesManagementFragmentViewModel_Factory_Impl(delegateFactory));
  }
}
