/*
 * Implements the BrowseMapQuickMenuViewModel.Factory interface by forwarding each create call to a
 * delegate factory. The runtime QuickMenuItemProvider is passed along, and the delegate supplies
 * the other dependencies.
 */
package com.brilabex.navi.quickmenu.viewmodel;

import com.brilabex.navi.quickmenu.itemprovider.QuickMenuItemProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class BrowseMapQuickMenuViewModel_Factory_Impl implements BrowseMapQuickMenuViewModel.Factory {
  private final BrowseMapQuickMenuViewModel_Factory delegateFactory;

  BrowseMapQuickMenuViewModel_Factory_Impl(BrowseMapQuickMenuViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BrowseMapQuickMenuViewModel create(QuickMenuItemProvider itemListProvider) {
    return delegateFactory.get(itemListProvider);
  }

  public static Provider<BrowseMapQuickMenuViewModel.Factory> create(
      BrowseMapQuickMenuViewModel_Factory delegateFactory) {
    // InstanceFactory wraps one Impl, so every get on the returned provider yields that same
    // object and all callers share one delegate.
    return InstanceFactory.create(new BrowseMapQuickMenuViewModel_Factory_Impl(delegateFactory));
  }
}
