/*
 * Produces the SharedPreferences that backs persistence by calling
 * PersistenceManagerModule.provideBasePersistencePreferences with a Context. The module and
 * Context provider are kept from construction. Each get() resolves a Context and delegates to the
 * static method, which rejects a null result. The preferences feed PersistenceManagerImpl through
 * its own provider.
 */
package com.brilabex.navi.managers.persistence.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records Named and ForApplication as the qualifiers involved in this binding. The empty
 * ScopeMetadata means no scope is declared for the SharedPreferences it yields.
 */
@ScopeMetadata
@QualifierMetadata({
  "javax.inject.Named",
  "com.brilabex.navi.di.utils.ForApplication"
})
@DaggerGenerated
public final class PersistenceManagerModule_ProvideBasePersistencePreferencesFactory implements Factory<SharedPreferences> {
  private final PersistenceManagerModule module;

  private final Provider<Context> contextProvider;

  public PersistenceManagerModule_ProvideBasePersistencePreferencesFactory(
      PersistenceManagerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideBasePersistencePreferences(module, contextProvider.get());
  }

  public static PersistenceManagerModule_ProvideBasePersistencePreferencesFactory create(
      PersistenceManagerModule module, Provider<Context> contextProvider) {
    return new PersistenceManagerModule_ProvideBasePersistencePreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideBasePersistencePreferences(
      PersistenceManagerModule instance, Context context) {
    // A null SharedPreferences from the module causes a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideBasePersistencePreferences(context));
  }
}
