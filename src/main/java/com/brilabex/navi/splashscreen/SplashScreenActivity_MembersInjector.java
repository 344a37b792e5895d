/*
 * Fills the injected fields of a SplashScreenActivity after the activity object already exists,
 * because the activity is not built through a constructor that takes these dependencies.
 * injectMembers first sets the fields handled by the DaggerAppCompatActivity and
 * BrilabexCommonActivity injectors, then the activity's own view model factory. Every call resolves
 * all six providers again.
 */
package com.brilabex.navi.splashscreen;

import com.brilabex.navi.BrilabexCommonActivity_MembersInjector;
import com.brilabex.navi.di.utils.ViewModelFactory;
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

@QualifierMetadata
@DaggerGenerated
public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  /**
   * The first five providers serve fields that the DaggerAppCompatActivity and BrilabexCommonActivity
   * injectors write. Only viewModelFactoryProvider serves a field that this class assigns itself.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<BackPressedManager> backPressedManagerProvider;

  private final Provider<AppInitManager> appInitManagerProvider;

  private final Provider<LanguageManager> languageManagerProvider;

  private final Provider<BrilabexLogger> loggerProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SplashScreenActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BackPressedManager> backPressedManagerProvider,
      Provider<AppInitManager> appInitManagerProvider,
      Provider<LanguageManager> languageManagerProvider, Provider<BrilabexLogger> loggerProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.backPressedManagerProvider = backPressedManagerProvider;
    this.appInitManagerProvider = appInitManagerProvider;
    this.languageManagerProvider = languageManagerProvider;
    this.loggerProvider = loggerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on the interface and not
   * on this class.
   */
  public static MembersInjector<SplashScreenActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BackPressedManager> backPressedManagerProvider,
      Provider<AppInitManager> appInitManagerProvider,
      Provider<LanguageManager> languageManagerProvider, Provider<BrilabexLogger> loggerProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SplashScreenActivity_MembersInjector(androidInjectorProvider, backPressedManagerProvider, appInitManagerProvider, languageManagerProvider, loggerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // The order runs from the base class down: the Android injector first, then the four
    // BrilabexCommonActivity fields, then the splash screen's own field last. Each value comes from a
    // fresh provider lookup.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BrilabexCommonActivity_MembersInjector.injectBackPressedManager(instance, backPressedManagerProvider.get());
    BrilabexCommonActivity_MembersInjector.injectAppInitManager(instance, appInitManagerProvider.get());
    BrilabexCommonActivity_MembersInjector.injectLanguageManager(instance, languageManagerProvider.get());
    BrilabexCommonActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * InjectedFieldSignature records which field this method writes. The field has to stay visible
   * to this package for the direct assignment below to compile.
   */
  @InjectedFieldSignature("com.brilabex.navi.splashscreen.SplashScreenActivity.viewModelFactory")
  public static void injectViewModelFactory(SplashScreenActivity instance,
      ViewModelFactory viewModelFactory) {
    // A plain assignment that replaces any earlier value, so calling injectMembers again simply
    // overwrites the fields.
    instance.viewModelFactory = viewModelFactory;
  }
}
