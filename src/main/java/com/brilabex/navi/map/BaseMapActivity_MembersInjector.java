/*
 * Fills every injectable field of BaseMapActivity once the activity exists, including the fields
 * declared in its base classes. The constructor only stores seventeen providers. injectMembers
 * later pulls from them and passes each value to a static setter: the setters of the base-class
 * injectors for inherited fields, and this class's own setters for the fields BaseMapActivity
 * declares. Three dependencies are given as Lazy handles instead of instances, so the activity
 * only creates them when it first asks. The setters are public and static, so injectors of
 * subclasses can reuse them the same way this class reuses the base-class ones.
 */
package com.brilabex.navi.map;

import com.brilabex.navi.BaseActivity_MembersInjector;
import com.brilabex.navi.BrilabexCommonActivity_MembersInjector;
import com.brilabex.navi.di.utils.ViewModelFactory;
import com.brilabex.navi.feature.FeaturesManager;
import com.brilabex.navi.interaction.UserInteractionController;
import com.brilabex.navi.managers.backpressed.BackPressedManager;
import com.brilabex.navi.managers.init.AppInitManager;
import com.brilabex.navi.managers.language.LanguageManager;
import com.brilabex.navi.managers.location.LocationManager;
import com.brilabex.navi.managers.modal.viewmodel.ModalDialogViewModel;
import com.brilabex.navi.managers.network.ConnectivityManager;
import com.brilabex.navi.managers.permissions.PermissionsManager;
import com.brilabex.navi.managers.persistence.PersistenceManager;
import com.brilabex.navi.managers.rendering.RenderingManager;
import com.brilabex.navi.managers.resources.ResourcesManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger;
import com.brilabex.navi.managers.theme.MapThemeManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseMapActivity_MembersInjector implements MembersInjector<BaseMapActivity> {
  // Feeds the androidInjector field handled by DaggerAppCompatActivity_MembersInjector, and is the
  // first value set in injectMembers.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<BackPressedManager> backPressedManagerProvider;

  private final Provider<AppInitManager> appInitManagerProvider;

  private final Provider<LanguageManager> languageManagerProvider;

  private final Provider<BrilabexLogger> loggerProvider;

  private final Provider<UserInteractionController> userInteractionControllerProvider;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  // The providers from here down serve fields BaseMapActivity declares itself; the ones above
  // serve inherited fields.
  private final Provider<MapThemeManager> mapThemeManagerProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ModalDialogViewModel> modalDialogViewModelProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<FeaturesManager> featuresManagerProvider;

  private final Provider<RenderingManager> renderingManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<ResourcesManager> resourcesManagerProvider;

  // Only stores the providers. Nothing is resolved until injectMembers runs, so the injector can
  // be built before any of the managers exist.
  public BaseMapActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BackPressedManager> backPressedManagerProvider,
      Provider<AppInitManager> appInitManagerProvider,
      Provider<LanguageManager> languageManagerProvider, Provider<BrilabexLogger> loggerProvider,
      Provider<UserInteractionController> userInteractionControllerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<MapThemeManager> mapThemeManagerProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ModalDialogViewModel> modalDialogViewModelProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<RenderingManager> renderingManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ResourcesManager> resourcesManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.backPressedManagerProvider = backPressedManagerProvider;
    this.appInitManagerProvider = appInitManagerProvider;
    this.languageManagerProvider = languageManagerProvider;
    this.loggerProvider = loggerProvider;
    this.userInteractionControllerProvider = userInteractionControllerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.mapThemeManagerProvider = mapThemeManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.modalDialogViewModelProvider = modalDialogViewModelProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.featuresManagerProvider = featuresManagerProvider;
    this.renderingManagerProvider = renderingManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.resourcesManagerProvider = resourcesManagerProvider;
  }

  // Static entry point for building the injector; it forwards all seventeen providers in the
  // constructor's order.
  public static MembersInjector<BaseMapActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BackPressedManager> backPressedManagerProvider,
      Provider<AppInitManager> appInitManagerProvider,
      Provider<LanguageManager> languageManagerProvider, Provider<BrilabexLogger> loggerProvider,
      Provider<UserInteractionController> userInteractionControllerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<MapThemeManager> mapThemeManagerProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ModalDialogViewModel> modalDialogViewModelProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<FeaturesManager> featuresManagerProvider,
      Provider<RenderingManager> renderingManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ResourcesManager> resourcesManagerProvider) {
    return new BaseMapActivity_MembersInjector(androidInjectorProvider, backPressedManagerProvider, appInitManagerProvider, languageManagerProvider, loggerProvider, userInteractionControllerProvider, permissionsManagerProvider, locationManagerProvider, connectivityManagerProvider, mapThemeManagerProvider, viewModelFactoryProvider, modalDialogViewModelProvider, persistenceManagerProvider, featuresManagerProvider, renderingManagerProvider, settingsManagerProvider, resourcesManagerProvider);
  }

  @Override
  public void injectMembers(BaseMapActivity instance) {
    // Fields from the base-class injectors are filled first, then this class's own fields. Every
    // provider is queried on every call, so a second injection overwrites each field with a newly
    // provided value, or with the same one if that provider caches.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BrilabexCommonActivity_MembersInjector.injectBackPressedManager(instance, backPressedManagerProvider.get());
    BrilabexCommonActivity_MembersInjector.injectAppInitManager(instance, appInitManagerProvider.get());
    BrilabexCommonActivity_MembersInjector.injectLanguageManager(instance, languageManagerProvider.get());
    BrilabexCommonActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectUserInteractionController(instance, userInteractionControllerProvider.get());
    // Passed as a DoubleCheck Lazy: the permissions manager is first resolved when the activity
    // calls get on the handle, and that first result is kept for later calls.
    BaseActivity_MembersInjector.injectPermissionsManager(instance, DoubleCheck.lazy(permissionsManagerProvider));
    // The location manager is deferred the same way; until the activity touches the handle,
    // locationManagerProvider is never called.
    BaseActivity_MembersInjector.injectLocationManager(instance, DoubleCheck.lazy(locationManagerProvider));
    // The connectivity manager, by contrast, is resolved right away.
    BaseActivity_MembersInjector.injectConnectivityManager(instance, connectivityManagerProvider.get());
    injectMapThemeManager(instance, mapThemeManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectModalDialogViewModel(instance, modalDialogViewModelProvider.get());
    injectPersistenceManager(instance, persistenceManagerProvider.get());
    injectFeaturesManager(instance, featuresManagerProvider.get());
    // Deferred like the permissions and location managers, so the rendering manager is only
    // created when BaseMapActivity first reads its handle.
    injectRenderingManager(instance, DoubleCheck.lazy(renderingManagerProvider));
    injectSettingsManager(instance, settingsManagerProvider.get());
    // The resources manager is the last value set, so when injectMembers returns, every listed
    // field has been assigned.
    injectResourcesManager(instance, resourcesManagerProvider.get());
  }

  @InjectedFieldSignature("com.brilabex.navi.map.BaseMapActivity.featuresManager")
  public static void injectFeaturesManager(BaseMapActivity instance,
      FeaturesManager featuresManager) {
    // Each setter writes one field directly with no check. The field must stay visible to this
    // package, and the setter can be called without an injector instance.
    instance.featuresManager = featuresManager;
  }

  @InjectedFieldSignature("com.brilabex.navi.map.BaseMapActivity.mapThemeManager")
  public static void injectMapThemeManager(BaseMapActivity instance,
      MapThemeManager mapThemeManager) {
    // Stores the map theme manager as given; a null from the provider would be stored unchanged.
    instance.mapThemeManager = mapThemeManager;
  }

  @InjectedFieldSignature("com.brilabex.navi.map.BaseMapActivity.modalDialogViewModel")
  public static void injectModalDialogViewModel(BaseMapActivity instance,
      ModalDialogViewModel modalDialogViewModel) {
    // The modal dialog view model arrives as an instance from its own provider and is not built
    // through viewModelFactory here.
    instance.modalDialogViewModel = modalDialogViewModel;
  }

  @InjectedFieldSignature("com.brilabex.navi.map.BaseMapActivity.persistenceManager")
  public static void injectPersistenceManager(BaseMapActivity instance,
      PersistenceManager persistenceManager) {
    instance.persistenceManager = persistenceManager;
  }

  @InjectedFieldSignature("com.brilabex.navi.map.BaseMapActivity.renderingManager")
  public static void injectRenderingManager(BaseMapActivity instance,
      Lazy<RenderingManager> renderingManager) {
    // Takes the Lazy handle rather than a RenderingManager, to match the field's Lazy type.
    instance.renderingManager = renderingManager;
  }

  @InjectedFieldSignature("com.brilabex.navi.map.BaseMapActivity.resourcesManager")
  public static void injectResourcesManager(BaseMapActivity instance,
      ResourcesManager resourcesManager) {
    // Like every other setter here, this replaces any earlier value without reading it.
    instance.resourcesManager = resourcesManager;
  }

  @InjectedFieldSignature("com.brilabex.navi.map.BaseMapActivity.settingsManager")
  public static void injectSettingsManager(BaseMapActivity instance,
      SettingsManager settingsManager) {
    // A plain instance, unlike the Lazy rendering manager, so the settings manager exists as soon
    // as injection ends.
    instance.settingsManager = settingsManager;
  }

  @InjectedFieldSignature("com.brilabex.navi.map.BaseMapActivity.viewModelFactory")
  public static void injectViewModelFactory(BaseMapActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
