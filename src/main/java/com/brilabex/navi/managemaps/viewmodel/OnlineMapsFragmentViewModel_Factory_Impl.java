/*
 * Exposes OnlineMapsFragmentViewModel.Factory by wrapping OnlineMapsFragmentViewModel_Factory, so
 * the view model can be built with an arguments Bundle chosen at runtime. create passes the Bundle
 * straight to the delegate's get, which adds the injected dependencies.
 */
package com.brilabex.navi.managemaps.viewmodel;

import android.os.Bundle;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnlineMapsFragmentViewModel_Factory_Impl implements OnlineMapsFragmentViewModel.Factory {
  private final OnlineMapsFragmentViewModel_Factory delegateFactory;

  OnlineMapsFragmentViewModel_Factory_Impl(
      OnlineMapsFragmentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public OnlineMapsFragmentViewModel create(Bundle arguments) {
    return delegateFactory.get(arguments);
  }

  public static Provider<OnlineMapsFragmentViewModel.Factory> create(
      OnlineMapsFragmentViewModel_Factory delegateFactory) {
    // The same adapter instance backs every lookup of the returned Provider.
    return InstanceFactory.create(new OnlineMapsFragmentViewModel_Factory_Impl(delegateFactory));
  }
}
