/*
 * Supplies LocalizedPreferenceComparator objects, which need no dependencies. create always
 * returns one shared factory, and get builds a new comparator through newInstance on each call.
 */
package com.brilabex.navi.settings.placesonroute.comparator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalizedPreferenceComparator_Factory implements Factory<LocalizedPreferenceComparator> {
  @Override
  public LocalizedPreferenceComparator get() {
    return newInstance();
  }

  public static LocalizedPreferenceComparator_Factory create() {
    // The holder class is initialized on the first access, so the shared factory is created then,
    // once, under the JVM's class-initialization locking.
    return InstanceHolder.INSTANCE;
  }

  public static LocalizedPreferenceComparator newInstance() {
    return new LocalizedPreferenceComparator();
  }

  // A nested holder defers creating INSTANCE until create first touches it.
  private static final class InstanceHolder {
    private static final LocalizedPreferenceComparator_Factory INSTANCE = new LocalizedPreferenceComparator_Factory();
  }
}
