/*
 * Exposes the transport mode manager from TransportModeManagerModule as a Dagger Factory; get just
 * calls the module method through the static helper.
 */
package com.brilabex.navi.managers.transport.di;

import com.brilabex.navi.managers.transport.TransportModeManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.brilabex.navi.di.utils.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TransportModeManagerModule_ProvideTransportModeManagerFactory implements Factory<TransportModeManager> {
  private final TransportModeManagerModule module;

  public TransportModeManagerModule_ProvideTransportModeManagerFactory(
      TransportModeManagerModule module) {
    this.module = module;
  }

  @Override
  public TransportModeManager get() {
    // No caching happens here: each get asks the module again for a manager.
    return provideTransportModeManager(module);
  }

  public static TransportModeManagerModule_ProvideTransportModeManagerFactory create(
      TransportModeManagerModule module) {
    return new TransportModeManagerModule_ProvideTransportModeManagerFactory(module);
  }

  public static TransportModeManager provideTransportModeManager(
      TransportModeManagerModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this path never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideTransportModeManager());
  }
}
