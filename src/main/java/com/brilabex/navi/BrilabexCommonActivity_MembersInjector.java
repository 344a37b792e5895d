/*
 * Injects BrilabexCommonActivity's fields (the Android injector of its DaggerAppCompatActivity base,
 * the back-press manager, the init manager, the language manager and the logger); the activities
 * built on it call its static inject methods from their own members injectors.
 */
package com.brilabex.navi;

import com.brilabex.navi.managers.backpressed.BackPressedManager;
import com.brilabex.navi.managers.init.AppInitManager;
import com.brilabex.navi.managers.language.LanguageManager;
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * No qualifiers are recorded, so each field is matched by its type alone.
 */
@QualifierMetadata
@DaggerGenerated
public final class BrilabexCommonActivity_MembersInjector implements MembersInjector<BrilabexCommonActivity> {
  /**
   * Held here because injectMembers below sets the DaggerAppCompatActivity base field itself,
   * before this class's fields.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<BrilabexLogger> loggerProvider;

  private final Provider<BackPressedManager> backPressedManagerProvider;

  private final Provider<LanguageManager> languageManagerProvider;

  private final Provider<AppInitManager> appInitManagerProvider;

  /**
   * Only stores the providers. Nothing is resolved until injectMembers runs.
   */
  public BrilabexCommonActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BrilabexLogger> loggerProvider, Provider<BackPressedManager> backPressedManagerProvider,
      Provider<LanguageManager> languageManagerProvider, Provider<AppInitManager> appInitManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.loggerProvider = loggerProvider;
    this.backPressedManagerProvider = backPressedManagerProvider;
    this.languageManagerProvider = languageManagerProvider;
    this.appInitManagerProvider = appInitManagerProvider;
  }

  /**
   * Entry point that the component uses; it adds nothing to the constructor. The five provider
   * types all differ, so a swapped argument cannot compile.
   */
  public static MembersInjector<BrilabexCommonActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BrilabexLogger> loggerProvider, Provider<BackPressedManager> backPressedManagerProvider,
      Provider<LanguageManager> languageManagerProvider, Provider<AppInitManager> appInitManagerProvider) {
    return new BrilabexCommonActivity_MembersInjector(androidInjectorProvider, loggerProvider,
        backPressedManagerProvider, languageManagerProvider, appInitManagerProvider);
  }

  @Override
  public void injectMembers(BrilabexCommonActivity instance) {
    // The base field goes first, then the logger, back-press, language and init managers.
    // BaseActivity_MembersInjector repeats this order through the static methods below.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Each get() runs on every injectMembers call, so an unscoped binding gives each activity its
    // own instance.
    injectLogger(instance, loggerProvider.get());
    injectBackPressedManager(instance, backPressedManagerProvider.get());
    injectLanguageManager(instance, languageManagerProvider.get());
    injectAppInitManager(instance, appInitManagerProvider.get());
  }

  /**
   * Public and static so that subclass injectors can fill this field on their own instances. The
   * signature string must keep naming the field that is assigned.
   */
  @InjectedFieldSignature("com.brilabex.navi.BrilabexCommonActivity.logger")
  public static void injectLogger(BrilabexCommonActivity instance, BrilabexLogger logger) {
    // The field is accessed directly, so it has to stay non-private and visible from this package.
    instance.logger = logger;
  }

  @InjectedFieldSignature("com.brilabex.navi.BrilabexCommonActivity.backPressedManager")
  public static void injectBackPressedManager(BrilabexCommonActivity instance,
      BackPressedManager backPressedManager) {
    // Overwrites whatever the field held, so calling injectMembers twice replaces every manager.
    instance.backPressedManager = backPressedManager;
  }

  @InjectedFieldSignature("com.brilabex.navi.BrilabexCommonActivity.languageManager")
  public static void injectLanguageManager(BrilabexCommonActivity instance,
      LanguageManager languageManager) {
    instance.languageManager = languageManager;
  }

  @InjectedFieldSignature("com.brilabex.navi.BrilabexCommonActivity.appInitManager")
  public static void injectAppInitManager(BrilabexCommonActivity instance, AppInitManager appInitManager) {
    // Same pattern. The init manager is injected last, after the language manager.
    instance.appInitManager = appInitManager;
  }
}
