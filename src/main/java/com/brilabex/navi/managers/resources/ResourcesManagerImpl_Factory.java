/*
 * Creates ResourcesManagerImpl from Android Resources, a Context and the SettingsManager. get
 * pulls each dependency from its provider on every call and passes them to newInstance, which
 * calls the constructor directly with no null check. The constructor and create only capture the
 * providers, and nothing is resolved until get runs. The singleton scope is only recorded here,
 * because this class keeps no instance of its own.
 */
package com.brilabex.navi.managers.resources;

import android.content.Context;
import android.content.res.Resources;

import com.brilabex.navi.managers.settings.SettingsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.brilabex.navi.di.utils.ForApplication")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResourcesManagerImpl_Factory implements Factory<ResourcesManagerImpl> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public ResourcesManagerImpl_Factory(Provider<Resources> resourcesProvider,
      Provider<Context> contextProvider, Provider<SettingsManager> settingsManagerProvider) {
    this.resourcesProvider = resourcesProvider;
    this.contextProvider = contextProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public ResourcesManagerImpl get() {
    // The providers are asked in constructor-parameter order: resources, then context, then the
    // settings manager. Each call therefore builds a new ResourcesManagerImpl.
    return newInstance(resourcesProvider.get(), contextProvider.get(), settingsManagerProvider.get());
  }

  public static ResourcesManagerImpl_Factory create(Provider<Resources> resourcesProvider,
      Provider<Context> contextProvider, Provider<SettingsManager> settingsManagerProvider) {
    return new ResourcesManagerImpl_Factory(resourcesProvider, contextProvider, settingsManagerProvider);
  }

  public static ResourcesManagerImpl newInstance(Resources resources, Context context,
      SettingsManager settingsManager) {
    return new ResourcesManagerImpl(resources, context, settingsManager);
  }
}
