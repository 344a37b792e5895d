/*
 * Produces NoAudioWarningListener through its no-argument constructor, a fresh one on each get.
 * create always returns the same stateless factory object from InstanceHolder.
 */
package com.brilabex.navi.managers.sounds;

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
public final class NoAudioWarningListener_Factory implements Factory<NoAudioWarningListener> {
  @Override
  public NoAudioWarningListener get() {
    return newInstance();
  }

  public static NoAudioWarningListener_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NoAudioWarningListener newInstance() {
    return new NoAudioWarningListener();
  }

  private static final class InstanceHolder {
    /**
     * The nested holder class delays creating this factory until create is first called. Class
     * initialization makes it a single instance across threads.
     */
    private static final NoAudioWarningListener_Factory INSTANCE = new NoAudioWarningListener_Factory();
  }
}
