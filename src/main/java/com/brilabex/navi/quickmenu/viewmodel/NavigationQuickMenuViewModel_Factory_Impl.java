/*
 * Turns calls on the NavigationQuickMenuViewModel.Factory interface into calls on a
 * NavigationQuickMenuViewModel_Factory, passing along the item provider that is known only at
 * runtime.
 */
package com.brilabex.navi.quickmenu.viewmodel;

import com.brilabex.navi.quickmenu.itemprovider.QuickMenuItemProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class NavigationQuickMenuViewModel_Factory_Impl implements NavigationQuickMenuViewModel.Factory {
  private final NavigationQuickMenuViewModel_Factory delegateFactory;

  /**
   * The constructor is package-private, so code outside this package gets instances only through
   * the static create. That method wraps one Impl in a provider that always returns it.
   */
  NavigationQuickMenuViewModel_Factory_Impl(NavigationQuickMenuViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NavigationQuickMenuViewModel create(QuickMenuItemProvider itemListProvider) {
    return delegateFactory.get(itemListProvider);
  }

  public static Provider<NavigationQuickMenuViewModel.Factory> create(
      NavigationQuickMenuViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new NavigationQuickMenuViewModel_Factory_Impl(delegateFactory));
  }
}
