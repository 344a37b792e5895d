/*
 * Injects BaseActivity's fields (on top of BrilabexCommonActivity's): the user interaction
 * controller, the connectivity manager, and the location and permissions managers as Lazy handles;
 * the activities built on it call its static inject methods from their own members injectors.
 */
package com.brilabex.navi;

import com.brilabex.navi.interaction.UserInteractionController;
import com.brilabex.navi.managers.backpressed.BackPressedManager;
import com.brilabex.navi.managers.init.AppInitManager;
import com.brilabex.navi.managers.language.LanguageManager;
import com.brilabex.navi.managers.location.LocationManager;
import com.brilabex.navi.managers.network.ConnectivityManager;
import com.brilabex.navi.managers.permissions.PermissionsManager;
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * QualifierMetadata lists no qualifiers, so each field is matched by its type alone.
 * DaggerGenerated marks the class for Dagger's tooling.
 */
@QualifierMetadata
@DaggerGenerated
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * There is one provider per field across the whole class chain: the Android injector of the
   * DaggerAppCompatActivity base, the four BrilabexCommonActivity fields and BaseActivity's own
   * four.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<BrilabexLogger> loggerProvider;

  private final Provider<BackPressedManager> backPressedManagerProvider;

  private final Provider<LanguageManager> languageManagerProvider;

  private final Provider<AppInitManager> appInitManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<UserInteractionController> userInteractionControllerProvider;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  /**
   * Parameter order must match the order used by create. The nine provider types all differ, so a
   * swapped argument fails to compile instead of injecting the wrong object.
   */
  public BaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BrilabexLogger> loggerProvider, Provider<BackPressedManager> backPressedManagerProvider,
      Provider<LanguageManager> languageManagerProvider, Provider<AppInitManager> appInitManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<UserInteractionController> userInteractionControllerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    // Providers are only stored here. locationManager and permissionsManager are not created even
    // when injection runs.
    this.androidInjectorProvider = androidInjectorProvider;
    this.loggerProvider = loggerProvider;
    this.backPressedManagerProvider = backPressedManagerProvider;
    this.languageManagerProvider = languageManagerProvider;
    this.appInitManagerProvider = appInitManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.userInteractionControllerProvider = userInteractionControllerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  /**
   * Static factory that the component calls. It takes the same argument order as the constructor.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BrilabexLogger> loggerProvider, Provider<BackPressedManager> backPressedManagerProvider,
      Provider<LanguageManager> languageManagerProvider, Provider<AppInitManager> appInitManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<UserInteractionController> userInteractionControllerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new BaseActivity_MembersInjector(androidInjectorProvider, loggerProvider,
        backPressedManagerProvider, languageManagerProvider, appInitManagerProvider,
        locationManagerProvider, userInteractionControllerProvider, permissionsManagerProvider,
        connectivityManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Base-class fields are filled first, through the static methods of the base injectors.
    // BaseActivity's own fields come last, in the order BrilabexCommonActivity_MembersInjector
    // also uses for its part.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BrilabexCommonActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BrilabexCommonActivity_MembersInjector.injectBackPressedManager(instance, backPressedManagerProvider.get());
    BrilabexCommonActivity_MembersInjector.injectLanguageManager(instance, languageManagerProvider.get());
    BrilabexCommonActivity_MembersInjector.injectAppInitManager(instance, appInitManagerProvider.get());
    // DoubleCheck.lazy puts off locationManagerProvider.get() until the activity's first
    // Lazy.get(), then returns that same instance on every later get. Each injectMembers call
    // makes a new Lazy.
    injectLocationManager(instance, DoubleCheck.lazy(locationManagerProvider));
    // Resolved now, unlike the two Lazy fields: the provider's instance is created during
    // injection.
    injectUserInteractionController(instance, userInteractionControllerProvider.get());
    injectPermissionsManager(instance, DoubleCheck.lazy(permissionsManagerProvider));
    injectConnectivityManager(instance, connectivityManagerProvider.get());
  }

  /**
   * InjectedFieldSignature names the field that is assigned. The assignment reaches the field
   * directly, so it must not be private and must keep this name and the type
   * Lazy<LocationManager>.
   */
  @InjectedFieldSignature("com.brilabex.navi.BaseActivity.locationManager")
  public static void injectLocationManager(BaseActivity instance, Lazy<LocationManager> locationManager) {
    instance.locationManager = locationManager;
  }

  /**
   * Plain reference: the activity keeps the instance the provider returned when it was injected.
   */
  @InjectedFieldSignature("com.brilabex.navi.BaseActivity.userInteractionController")
  public static void injectUserInteractionController(BaseActivity instance,
      UserInteractionController userInteractionController) {
    instance.userInteractionController = userInteractionController;
  }

  /**
   * Same kind of Lazy handle as locationManager: the permissions manager is not created until the
   * activity first asks for it.
   */
  @InjectedFieldSignature("com.brilabex.navi.BaseActivity.permissionsManager")
  public static void injectPermissionsManager(BaseActivity instance,
      Lazy<PermissionsManager> permissionsManager) {
    instance.permissionsManager = permissionsManager;
  }

  /**
   * Last of the four own fields. Connectivity is resolved eagerly, like the interaction
   * controller.
   */
  @InjectedFieldSignature("com.brilabex.navi.BaseActivity.connectivityManager")
  public static void injectConnectivityManager(BaseActivity instance,
      ConnectivityManager connectivityManager) {
    instance.connectivityManager = connectivityManager;
  }
}
