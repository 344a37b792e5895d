/*
 * Implements RoutePreviewViewModel.Factory by forwarding each call to one
 * RoutePreviewViewModel_Factory. The static create method wraps a single instance of this adapter
 * in a Provider.
 */
package com.brilabex.navi.navigation.viewmodel;

import com.brilabex.navi.navigation.Requestor;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class RoutePreviewViewModel_Factory_Impl implements RoutePreviewViewModel.Factory {
  private final RoutePreviewViewModel_Factory delegateFactory;

  RoutePreviewViewModel_Factory_Impl(RoutePreviewViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RoutePreviewViewModel create(boolean startImmediately, Requestor requestor) {
    // startImmediately and requestor are passed on unchanged and in the same order.
    return delegateFactory.get(startImmediately, requestor);
  }

  public static Provider<RoutePreviewViewModel.Factory> create(
      RoutePreviewViewModel_Factory delegateFactory) {
    // The Provider always returns this same adapter instance.
    return InstanceFactory.create(new RoutePreviewViewModel_Factory_Impl(delegateFactory));
  }
}
