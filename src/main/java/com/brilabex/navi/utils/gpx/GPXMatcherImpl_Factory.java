/*
 * Builds GPXMatcherImpl objects for dependency injection. Each get call pulls an RxRouter from the
 * stored provider and passes it to newInstance, so nothing is cached here and every call returns a
 * new matcher.
 */
package com.brilabex.navi.utils.gpx;

import com.brilabex.sdk.rx.route.RxRouter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GPXMatcherImpl_Factory implements Factory<GPXMatcherImpl> {
  private final Provider<RxRouter> rxRouterProvider;

  public GPXMatcherImpl_Factory(Provider<RxRouter> rxRouterProvider) {
    this.rxRouterProvider = rxRouterProvider;
  }

  @Override
  public GPXMatcherImpl get() {
    return newInstance(rxRouterProvider.get());
  }

  public static GPXMatcherImpl_Factory create(Provider<RxRouter> rxRouterProvider) {
    return new GPXMatcherImpl_Factory(rxRouterProvider);
  }

  // Static, so callers that already hold an RxRouter can build a matcher without a provider.
  public static GPXMatcherImpl newInstance(RxRouter rxRouter) {
    return new GPXMatcherImpl(rxRouter);
  }
}
