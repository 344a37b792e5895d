/*
 * Supplies the AppDataStorageManager binding by asking the module to turn an
 * AppDataStorageManagerImpl into that interface type. get() resolves the implementation from its
 * provider, then hands it with the module to the static method. That method calls the module and
 * rejects a null result. The scope metadata is empty, so no scope is recorded and each get()
 * repeats the module call.
 */
package com.brilabex.navi.managers.storage.di;

import com.brilabex.navi.managers.storage.AppDataStorageManager;
import com.brilabex.navi.managers.storage.AppDataStorageManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class AppDataStorageManagerModule_AppDataStorageManager$navi_ktmReleaseFactory implements Factory<AppDataStorageManager> {
  private final AppDataStorageManagerModule module;

  private final Provider<AppDataStorageManagerImpl> appDataStorageManagerImplProvider;

  public AppDataStorageManagerModule_AppDataStorageManager$navi_ktmReleaseFactory(
      AppDataStorageManagerModule module,
      Provider<AppDataStorageManagerImpl> appDataStorageManagerImplProvider) {
    this.module = module;
    this.appDataStorageManagerImplProvider = appDataStorageManagerImplProvider;
  }

  @Override
  public AppDataStorageManager get() {
    return appDataStorageManager$navi_ktmRelease(module, appDataStorageManagerImplProvider.get());
  }

  public static AppDataStorageManager appDataStorageManager$navi_ktmRelease(
      AppDataStorageManagerModule instance, AppDataStorageManagerImpl appDataStorageManagerImpl) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never enters the graph. A non-null value is returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.appDataStorageManager$navi_ktmRelease(appDataStorageManagerImpl));
  }

  public static AppDataStorageManagerModule_AppDataStorageManager$navi_ktmReleaseFactory create(
      AppDataStorageManagerModule module,
      Provider<AppDataStorageManagerImpl> appDataStorageManagerImplProvider) {
    return new AppDataStorageManagerModule_AppDataStorageManager$navi_ktmReleaseFactory(module, appDataStorageManagerImplProvider);
  }
}
