/*
 * Dagger factory for the ClipboardManager, qualified ForApplication with an empty scope
 * annotation. get resolves a Context from its provider and passes it, with the stored module, to
 * the static clipboardManager method. That method asks the module for the manager and throws
 * through checkNotNullFromProvides if the module returns null.
 */
package com.brilabex.navi.di;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.brilabex.navi.di.utils.ForApplication")
@DaggerGenerated
public final class AndroidSystemServicesModule_ClipboardManagerFactory implements Factory<ClipboardManager> {
  private final AndroidSystemServicesModule module;

  private final Provider<Context> contextProvider;

  public AndroidSystemServicesModule_ClipboardManagerFactory(AndroidSystemServicesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClipboardManager get() {
    // Every call makes a new request to the module, and no result is kept.
    return clipboardManager(module, contextProvider.get());
  }

  public static AndroidSystemServicesModule_ClipboardManagerFactory create(
      AndroidSystemServicesModule module, Provider<Context> contextProvider) {
    return new AndroidSystemServicesModule_ClipboardManagerFactory(module, contextProvider);
  }

  /**
   * Static form callable with any module instance and Context.
   */
  public static ClipboardManager clipboardManager(AndroidSystemServicesModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.clipboardManager(context));
  }
}
