/*
 * Assisted-injection delegate behind ContactsFragmentViewModel_Factory_Impl: it holds the providers of the graph's
 * dependencies and builds a ContactsFragmentViewModel from them together with the assisted values.
 */
package com.brilabex.navi.favorites.viewmodel;

import com.brilabex.navi.favorites.adapter.ContactsAdapter;
import com.brilabex.navi.managers.ActionResultManager;
import com.brilabex.navi.managers.contacts.ContactsManager;
import com.brilabex.navi.managers.permissions.PermissionsManager;
import com.brilabex.navi.managers.persistence.PersistenceManager;
import com.brilabex.navi.managers.settings.SettingsManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Keeps providers, not instances, so each get() call reads every provider again and the new view
 * model receives whatever the graph supplies at that moment; the toolbar model and the adapter
 * cannot come from the graph and are passed in by the caller.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactsFragmentViewModel_Factory {
  // One provider per graph-supplied constructor parameter of ContactsFragmentViewModel; the five
  // are read only in get().
  private final Provider<PermissionsManager> permissionsManagerProvider;

  private final Provider<ContactsManager> contactsManagerProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<ActionResultManager> resultManagerProvider;

  public ContactsFragmentViewModel_Factory(Provider<PermissionsManager> permissionsManagerProvider,
      Provider<ContactsManager> contactsManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ActionResultManager> resultManagerProvider) {
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.contactsManagerProvider = contactsManagerProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.resultManagerProvider = resultManagerProvider;
  }

  // Builds one view model per call: the assisted toolbar model goes first and the adapter sits
  // sixth, between the settings manager and the result manager, because newInstance follows the
  // view model constructor's parameter order.
  public ContactsFragmentViewModel get(FavoritesToolbarModel toolbarModel, ContactsAdapter contactsAdapter) {
    return newInstance(toolbarModel, permissionsManagerProvider.get(), contactsManagerProvider.get(), persistenceManagerProvider.get(), settingsManagerProvider.get(), contactsAdapter, resultManagerProvider.get());
  }

  // Static entry point equivalent to the constructor; it does not call any provider, so nothing is
  // resolved until get() runs.
  public static ContactsFragmentViewModel_Factory create(Provider<PermissionsManager> permissionsManagerProvider,
      Provider<ContactsManager> contactsManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ActionResultManager> resultManagerProvider) {
    return new ContactsFragmentViewModel_Factory(permissionsManagerProvider, contactsManagerProvider, persistenceManagerProvider, settingsManagerProvider, resultManagerProvider);
  }

  // Takes ready instances, so a view model can be built without providers; its parameter list
  // mirrors the constructor, and a change to that constructor needs the same change here, in get()
  // and in the fields.
  public static ContactsFragmentViewModel newInstance(FavoritesToolbarModel toolbarModel,
      PermissionsManager permissionsManager,
      ContactsManager contactsManager,
      PersistenceManager persistenceManager,
      SettingsManager settingsManager,
      ContactsAdapter contactsAdapter,
      ActionResultManager resultManager) {
    return new ContactsFragmentViewModel(toolbarModel, permissionsManager, contactsManager, persistenceManager, settingsManager, contactsAdapter, resultManager);
  }
}
