/*
 * Builds BasicInfoLoader objects for Dagger from four providers: the favorites, contacts,
 * navigation and places managers. create wraps the providers in a factory. get pulls one value
 * from each provider at call time and passes them to newInstance, which calls the BasicInfoLoader
 * constructor in that fixed order. The factory keeps no built instance, so every get call
 * constructs a new loader. The singleton scope appears only in the annotation metadata and is not
 * enforced here.
 */
package com.brilabex.navi.poidatainfo;

import com.brilabex.navi.managers.contacts.ContactsManager;
import com.brilabex.navi.managers.persistence.FavoritesManager;
import com.brilabex.navi.managers.persistence.PlacesManager;
import com.brilabex.sdk.rx.navigation.RxNavigationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BasicInfoLoader_Factory implements Factory<BasicInfoLoader> {
  // Providers are stored unresolved and none is asked for a value until get runs, so building the
  // factory never constructs a manager.
  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<ContactsManager> contactsManagerProvider;

  private final Provider<RxNavigationManager> navigationManagerProvider;

  private final Provider<PlacesManager> placesManagerProvider;

  public BasicInfoLoader_Factory(Provider<FavoritesManager> favoritesManagerProvider,
      Provider<ContactsManager> contactsManagerProvider,
      Provider<RxNavigationManager> navigationManagerProvider,
      Provider<PlacesManager> placesManagerProvider) {
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.contactsManagerProvider = contactsManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.placesManagerProvider = placesManagerProvider;
  }

  @Override
  public BasicInfoLoader get() {
    // Each call asks every provider again, so the loader receives whatever instance each provider
    // hands out at that moment.
    return newInstance(favoritesManagerProvider.get(), contactsManagerProvider.get(), navigationManagerProvider.get(), placesManagerProvider.get());
  }

  public static BasicInfoLoader_Factory create(
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<ContactsManager> contactsManagerProvider,
      Provider<RxNavigationManager> navigationManagerProvider,
      Provider<PlacesManager> placesManagerProvider) {
    return new BasicInfoLoader_Factory(favoritesManagerProvider, contactsManagerProvider, navigationManagerProvider, placesManagerProvider);
  }

  public static BasicInfoLoader newInstance(FavoritesManager favoritesManager,
      ContactsManager contactsManager, RxNavigationManager navigationManager,
      PlacesManager placesManager) {
    return new BasicInfoLoader(favoritesManager, contactsManager, navigationManager, placesManager);
  }
}
