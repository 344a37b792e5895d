/*
 * Adapts PoiOnRouteDelegate_Factory to the PoiOnRouteDelegate.Factory interface. Callers pass the
 * BrilabexPoiDetailViewModel at run time, and the rest of the work is left to the wrapped factory.
 */
package com.brilabex.navi.navigation;

import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class PoiOnRouteDelegate_Factory_Impl implements PoiOnRouteDelegate.Factory {
  private final PoiOnRouteDelegate_Factory delegateFactory;

  PoiOnRouteDelegate_Factory_Impl(PoiOnRouteDelegate_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PoiOnRouteDelegate create(BrilabexPoiDetailViewModel poiDetailViewModel) {
    return delegateFactory.get(poiDetailViewModel);
  }

  /**
   * Wraps a single Impl in InstanceFactory, so every get on the returned provider yields that same
   * object.
   */
  public static Provider<PoiOnRouteDelegate.Factory> create(PoiOnRouteDelegate_Factory delegateFactory) {
    return InstanceFactory.create(new PoiOnRouteDelegate_Factory_Impl(delegateFactory));
  }
}
