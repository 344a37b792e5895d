/*
 * Implements ToolbarViewModel.Factory by forwarding create(title) unchanged to a
 * ToolbarViewModel_Factory delegate.
 */
package com.brilabex.navi.places;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class ToolbarViewModel_Factory_Impl implements ToolbarViewModel.Factory {
  private final ToolbarViewModel_Factory delegateFactory;

  ToolbarViewModel_Factory_Impl(ToolbarViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ToolbarViewModel create(int title) {
    return delegateFactory.get(title);
  }

  public static Provider<ToolbarViewModel.Factory> create(ToolbarViewModel_Factory delegateFactory) {
    // The returned Provider always hands out this one Impl instance.
    return InstanceFactory.create(new ToolbarViewModel_Factory_Impl(delegateFactory));
  }
}
