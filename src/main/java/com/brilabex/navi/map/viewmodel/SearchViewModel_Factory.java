/*
 * Assisted-injection delegate behind SearchViewModel_Factory_Impl: it holds the providers of the graph's
 * dependencies and builds a SearchViewModel from them together with the assisted values.
 */
package com.brilabex.navi.map.viewmodel;

import com.brilabex.navi.managers.camera.CameraManager;
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger;
import io.reactivex.Observable;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Holds only two providers from the graph; the rest of each SearchViewModel comes from the caller
 * of get.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchViewModel_Factory {
  private final Provider<CameraManager> cameraManagerProvider;

  private final Provider<BrilabexLogger> loggerProvider;

  public SearchViewModel_Factory(Provider<CameraManager> cameraManagerProvider,
      Provider<BrilabexLogger> loggerProvider) {
    this.cameraManagerProvider = cameraManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  // Each call asks both providers again, camera manager first, so every call returns a new
  // SearchViewModel. Whether it shares its CameraManager or logger with other instances depends on
  // how the graph binds them. The text parameter is a raw Observable, so its element type is not
  // checked here.
  public SearchViewModel get(Observable text, int hint, int menu) {
    return newInstance(text, hint, menu, cameraManagerProvider.get(), loggerProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<CameraManager> cameraManagerProvider,
      Provider<BrilabexLogger> loggerProvider) {
    return new SearchViewModel_Factory(cameraManagerProvider, loggerProvider);
  }

  // Takes every argument directly, so a caller that already holds the instances can skip the
  // providers.
  public static SearchViewModel newInstance(Observable text,
      int hint,
      int menu,
      CameraManager cameraManager,
      BrilabexLogger logger) {
    return new SearchViewModel(text, hint, menu, cameraManager, logger);
  }
}
