/*
 * Exposes a BackPressedManager by taking a BackPressedManagerImpl from its provider and passing it
 * through BackPressedManagerModule.provideBackPressedManager, whose return value is what consumers
 * receive. The scope metadata marks the binding as ActivityScope, but the factory itself holds
 * only the module and one provider and keeps no built instance, so that lifetime is not enforced
 * by this class.
 */
package com.brilabex.navi.managers.backpressed.di;

import com.brilabex.navi.managers.backpressed.BackPressedManager;
import com.brilabex.navi.managers.backpressed.BackPressedManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.brilabex.navi.di.utils.ActivityScope")
public final class BackPressedManagerModule_ProvideBackPressedManagerFactory implements Factory<BackPressedManager> {
  private final BackPressedManagerModule module;

  private final Provider<BackPressedManagerImpl> backPressedManagerImplProvider;

  public BackPressedManagerModule_ProvideBackPressedManagerFactory(BackPressedManagerModule module,
      Provider<BackPressedManagerImpl> backPressedManagerImplProvider) {
    this.module = module;
    this.backPressedManagerImplProvider = backPressedManagerImplProvider;
  }

  @Override
  public BackPressedManager get() {
    // The implementation is resolved first, on every call, and only then handed to the module
    // method.
    return provideBackPressedManager(module, backPressedManagerImplProvider.get());
  }

  public static BackPressedManagerModule_ProvideBackPressedManagerFactory create(
      BackPressedManagerModule module,
      Provider<BackPressedManagerImpl> backPressedManagerImplProvider) {
    return new BackPressedManagerModule_ProvideBackPressedManagerFactory(module, backPressedManagerImplProvider);
  }

  public static BackPressedManager provideBackPressedManager(BackPressedManagerModule instance,
      BackPressedManagerImpl backPressedManagerImpl) {
    // A null from the module makes checkNotNullFromProvides throw, so null never leaves this
    // activity-scoped binding.
    return Preconditions.checkNotNullFromProvides(instance.provideBackPressedManager(backPressedManagerImpl));
  }
}
