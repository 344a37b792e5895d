/*
 * Adapts WorkViewModel_Factory to the WorkViewModel.Factory interface so callers can pass the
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
public final class WorkViewModel_Factory_Impl implements WorkViewModel.Factory {
  private final WorkViewModel_Factory delegateFactory;

  WorkViewModel_Factory_Impl(WorkViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WorkViewModel create(boolean forceCancelGone) {
    return delegateFactory.get(forceCancelGone);
  }

  public static Provider<WorkViewModel.Factory> create(WorkViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this single adapter, so every lookup through the returned provider
    // yields the same object.
    return InstanceFactory.create(new WorkViewModel_Factory_Impl(delegateFactory));
  }
}
