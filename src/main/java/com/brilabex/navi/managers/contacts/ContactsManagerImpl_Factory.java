/*
 * Constructs ContactsManagerImpl from five collaborators: a PermissionsChecker, a ContentResolver,
 * a NaviSearchManager, an RxPositionManager and a ResourcesManager. get resolves each one from its
 * own provider and hands all five to newInstance, which calls the constructor directly. The scope
 * metadata records Singleton, yet the factory stores no built instance, so every get on this class
 * returns a new ContactsManagerImpl.
 */
package com.brilabex.navi.managers.contacts;

import android.content.ContentResolver;

import com.brilabex.navi.managers.permissions.PermissionsChecker;
import com.brilabex.navi.managers.resources.ResourcesManager;
import com.brilabex.navi.search.NaviSearchManager;
import com.brilabex.sdk.rx.position.RxPositionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ContactsManagerImpl_Factory implements Factory<ContactsManagerImpl> {
  private final Provider<PermissionsChecker> permissionsCheckerProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<NaviSearchManager> naviSearchManagerProvider;

  private final Provider<RxPositionManager> rxPositionManagerProvider;

  private final Provider<ResourcesManager> resourcesManagerProvider;

  public ContactsManagerImpl_Factory(Provider<PermissionsChecker> permissionsCheckerProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<NaviSearchManager> naviSearchManagerProvider,
      Provider<RxPositionManager> rxPositionManagerProvider,
      Provider<ResourcesManager> resourcesManagerProvider) {
    this.permissionsCheckerProvider = permissionsCheckerProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.naviSearchManagerProvider = naviSearchManagerProvider;
    this.rxPositionManagerProvider = rxPositionManagerProvider;
    this.resourcesManagerProvider = resourcesManagerProvider;
  }

  @Override
  public ContactsManagerImpl get() {
    // Providers are resolved in constructor-parameter order, from the permissions checker first to
    // the resources manager last; any provider that builds objects does so again on every get.
    return newInstance(permissionsCheckerProvider.get(), contentResolverProvider.get(), naviSearchManagerProvider.get(), rxPositionManagerProvider.get(), resourcesManagerProvider.get());
  }

  public static ContactsManagerImpl_Factory create(
      Provider<PermissionsChecker> permissionsCheckerProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<NaviSearchManager> naviSearchManagerProvider,
      Provider<RxPositionManager> rxPositionManagerProvider,
      Provider<ResourcesManager> resourcesManagerProvider) {
    // Only the providers are stored, so creating the factory builds none of the five dependencies;
    // they are first resolved when get is called.
    return new ContactsManagerImpl_Factory(permissionsCheckerProvider, contentResolverProvider, naviSearchManagerProvider, rxPositionManagerProvider, resourcesManagerProvider);
  }

  public static ContactsManagerImpl newInstance(PermissionsChecker permissionsChecker,
      ContentResolver contentResolver, NaviSearchManager naviSearchManager,
      RxPositionManager rxPositionManager, ResourcesManager resourcesManager) {
    // get uses this method, and callers that already hold all five dependencies can call it
    // directly to bypass the providers.
    return new ContactsManagerImpl(permissionsChecker, contentResolver, naviSearchManager, rxPositionManager, resourcesManager);
  }
}
