/*
 * Supplies the ContentResolver used for contacts by passing a Context from contextProvider to
 * ContactsManagerModule.contentResolver; the ForApplication qualifier in the metadata marks which
 * Context binding is used. Nothing is cached, so each get asks the module again.
 */
package com.brilabex.navi.managers.contacts.di;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.brilabex.navi.di.utils.ForApplication")
@ScopeMetadata
public final class ContactsManagerModule_ContentResolverFactory implements Factory<ContentResolver> {
  private final ContactsManagerModule module;

  private final Provider<Context> contextProvider;

  public ContactsManagerModule_ContentResolverFactory(ContactsManagerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    // The Context is resolved on every call before the module method receives it.
    return contentResolver(module, contextProvider.get());
  }

  public static ContentResolver contentResolver(ContactsManagerModule instance, Context context) {
    // A null from the module is rejected here with an exception instead of being returned to the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.contentResolver(context));
  }

  public static ContactsManagerModule_ContentResolverFactory create(ContactsManagerModule module,
      Provider<Context> contextProvider) {
    return new ContactsManagerModule_ContentResolverFactory(module, contextProvider);
  }
}
