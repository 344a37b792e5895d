/*
 * Fills the injectable fields of an existing MultidayPlannerActivity. injectMembers takes one
 * value from each of seven providers. The Android injector goes in through
 * DaggerAppCompatActivity_MembersInjector, and four shared managers go in through
 * BrilabexCommonActivity_MembersInjector's static setters. The persistence and favorites managers go
 * in through this class's own setters. The sequence runs from the top of the class hierarchy down,
 * so the activity's own fields are set last.
 */
package com.brilabex.navi.multiday;

import com.brilabex.navi.BrilabexCommonActivity_MembersInjector;
import com.brilabex.navi.managers.backpressed.BackPressedManager;
import com.brilabex.navi.managers.init.AppInitManager;
import com.brilabex.navi.managers.language.LanguageManager;
import com.brilabex.navi.managers.persistence.FavoritesManager;
import com.brilabex.navi.managers.persistence.PersistenceManager;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MultidayPlannerActivity_MembersInjector implements MembersInjector<MultidayPlannerActivity> {
  // Each provider is resolved only inside injectMembers, never in the constructor. Building the
  // injector therefore touches no dependency.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<BackPressedManager> backPressedManagerProvider;

  private final Provider<AppInitManager> appInitManagerProvider;

  private final Provider<LanguageManager> languageManagerProvider;

  private final Provider<BrilabexLogger> loggerProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  public MultidayPlannerActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BackPressedManager> backPressedManagerProvider,
      Provider<AppInitManager> appInitManagerProvider,
      Provider<LanguageManager> languageManagerProvider, Provider<BrilabexLogger> loggerProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.backPressedManagerProvider = backPressedManagerProvider;
    this.appInitManagerProvider = appInitManagerProvider;
    this.languageManagerProvider = languageManagerProvider;
    this.loggerProvider = loggerProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
  }

  // Static entry point with the same parameter order as the constructor. A provider passed in the
  // wrong slot would put the wrong object behind that field.
  public static MembersInjector<MultidayPlannerActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BackPressedManager> backPressedManagerProvider,
      Provider<AppInitManager> appInitManagerProvider,
      Provider<LanguageManager> languageManagerProvider, Provider<BrilabexLogger> loggerProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider) {
    return new MultidayPlannerActivity_MembersInjector(androidInjectorProvider, backPressedManagerProvider, appInitManagerProvider, languageManagerProvider, loggerProvider, persistenceManagerProvider, favoritesManagerProvider);
  }

  // Injection runs in a fixed order. If a provider throws, the fields listed after it stay unset
  // while the earlier ones are already written. Calling it again resolves every provider afresh
  // and overwrites all seven fields.
  @Override
  public void injectMembers(MultidayPlannerActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BrilabexCommonActivity_MembersInjector.injectBackPressedManager(instance, backPressedManagerProvider.get());
    BrilabexCommonActivity_MembersInjector.injectAppInitManager(instance, appInitManagerProvider.get());
    BrilabexCommonActivity_MembersInjector.injectLanguageManager(instance, languageManagerProvider.get());
    BrilabexCommonActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    injectPersistenceManager(instance, persistenceManagerProvider.get());
    injectFavoritesManager(instance, favoritesManagerProvider.get());
  }

  // Writes the field directly, so persistenceManager must stay non-private and reachable from this
  // package. The annotation records the exact field that is written, and a null argument is stored
  // as is.
  @InjectedFieldSignature("com.brilabex.navi.multiday.MultidayPlannerActivity.persistenceManager")
  public static void injectPersistenceManager(MultidayPlannerActivity instance,
      PersistenceManager persistenceManager) {
    instance.persistenceManager = persistenceManager;
  }

  // Works the same way as injectPersistenceManager, for the favoritesManager field of the
  // activity.
  @InjectedFieldSignature("com.brilabex.navi.multiday.MultidayPlannerActivity.favoritesManager")
  public static void injectFavoritesManager(MultidayPlannerActivity instance,
      FavoritesManager favoritesManager) {
    instance.favoritesManager = favoritesManager;
  }
}
