/*
 * Builds a DateTimeFormatterImpl for Dagger from an application Context and a SettingsManager. The
 * constructor only stores the two Providers, and get() asks each one for its value at call time.
 * The factory keeps no instance of its own, so every get() constructs a new formatter, and any
 * singleton reuse has to come from outside this class.
 */
package com.brilabex.navi.managers.datetime;

import android.content.Context;

import com.brilabex.navi.managers.settings.SettingsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.brilabex.navi.di.utils.ForApplication")
@DaggerGenerated
public final class DateTimeFormatterImpl_Factory implements Factory<DateTimeFormatterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public DateTimeFormatterImpl_Factory(Provider<Context> contextProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.contextProvider = contextProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public DateTimeFormatterImpl get() {
    // Both providers are read here rather than in the constructor, so building the factory
    // requests neither dependency.
    return newInstance(contextProvider.get(), settingsManagerProvider.get());
  }

  public static DateTimeFormatterImpl_Factory create(Provider<Context> contextProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new DateTimeFormatterImpl_Factory(contextProvider, settingsManagerProvider);
  }

  /**
   * A static route for callers that already hold a Context and SettingsManager and need no factory
   * object.
   */
  public static DateTimeFormatterImpl newInstance(Context context,
      SettingsManager settingsManager) {
    return new DateTimeFormatterImpl(context, settingsManager);
  }
}
