/*
 * Produces an InfoManager through InfoManagerModule, feeding it a Context and a DownloadManager
 * that are resolved from their providers on every get(). The empty ScopeMetadata marks the binding
 * as unscoped, so nothing here asks for reuse. Each get() calls the module method again and
 * returns whatever that call yields.
 */
package com.brilabex.navi.managers.info.di;

import android.content.Context;

import com.brilabex.navi.managers.download.DownloadManager;
import com.brilabex.navi.managers.info.InfoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.brilabex.navi.di.utils.ForApplication")
@DaggerGenerated
public final class InfoManagerModule_ProvideInfoManager$navi_ktmReleaseFactory implements Factory<InfoManager> {
  private final InfoManagerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  /**
   * The module instance is stored directly and reused for every call, while the two dependencies
   * stay as Providers.
   */
  public InfoManagerModule_ProvideInfoManager$navi_ktmReleaseFactory(InfoManagerModule module,
      Provider<Context> contextProvider, Provider<DownloadManager> downloadManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public InfoManager get() {
    // Both providers are invoked at request time, the Context first and then the DownloadManager,
    // matching the module method's parameter order.
    return provideInfoManager$navi_ktmRelease(module, contextProvider.get(), downloadManagerProvider.get());
  }

  public static InfoManagerModule_ProvideInfoManager$navi_ktmReleaseFactory create(
      InfoManagerModule module, Provider<Context> contextProvider,
      Provider<DownloadManager> downloadManagerProvider) {
    return new InfoManagerModule_ProvideInfoManager$navi_ktmReleaseFactory(module, contextProvider, downloadManagerProvider);
  }

  public static InfoManager provideInfoManager$navi_ktmRelease(InfoManagerModule instance,
      Context context, DownloadManager downloadManager) {
    // The module's result is null-checked, so a null InfoManager throws here instead of spreading
    // into callers.
    return Preconditions.checkNotNullFromProvides(instance.provideInfoManager$navi_ktmRelease(context, downloadManager));
  }
}
