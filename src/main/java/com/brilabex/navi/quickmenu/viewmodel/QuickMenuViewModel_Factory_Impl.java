/*
 * Adapts the QuickMenuViewModel.Factory interface onto a QuickMenuViewModel_Factory, so callers
 * supply only the item provider and the delegate fills in everything else.
 */
package com.brilabex.navi.quickmenu.viewmodel;

import com.brilabex.navi.quickmenu.itemprovider.QuickMenuItemProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class QuickMenuViewModel_Factory_Impl implements QuickMenuViewModel.Factory {
  private final QuickMenuViewModel_Factory delegateFactory;

  QuickMenuViewModel_Factory_Impl(QuickMenuViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public QuickMenuViewModel create(QuickMenuItemProvider itemListProvider) {
    // Nothing is cached here, so the delegate's get decides how many view models exist.
    return delegateFactory.get(itemListProvider);
  }

  public static Provider<QuickMenuViewModel.Factory> create(
      QuickMenuViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new QuickMenuViewModel_Factory_Impl(delegateFactory));
  }
}
