/*
 * Adapts PorCategorySettingsFragmentViewModel_Factory to the view model's own Factory interface.
 * create(group) forwards the caller's group string to the delegate's get(group), so the group
 * arrives at build time rather than from a provider.
 */
package com.brilabex.navi.settings.placesonroute.category;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PorCategorySettingsFragmentViewModel_Factory_Impl implements PorCategorySettingsFragmentViewModel.Factory {
  private final PorCategorySettingsFragmentViewModel_Factory delegateFactory;

  // The constructor is package-private, so outside code obtains this adapter through the static
  // create method.
  PorCategorySettingsFragmentViewModel_Factory_Impl(
      PorCategorySettingsFragmentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PorCategorySettingsFragmentViewModel create(String group) {
    return delegateFactory.get(group);
  }

  public static Provider<PorCategorySettingsFragmentViewModel.Factory> create(
      PorCategorySettingsFragmentViewModel_Factory delegateFactory) {
    // InstanceFactory holds this one adapter, so every get on the returned provider yields the
    // same object.
    return InstanceFactory.create(new PorCategorySettingsFragmentViewModel_Factory_Impl(delegateFactory));
  }
}
