/*
 * Provides AudioWarningListener through its no-argument constructor, a new one on every get.
 * create returns one shared factory, which works because the factory has no fields.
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
public final class AudioWarningListener_Factory implements Factory<AudioWarningListener> {
  @Override
  public AudioWarningListener get() {
    return newInstance();
  }

  public static AudioWarningListener_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AudioWarningListener newInstance() {
    return new AudioWarningListener();
  }

  private static final class InstanceHolder {
    /**
     * The nested holder defers creating this factory until create first touches it. JVM class
     * initialization then makes sure there is a single instance across threads.
     */
    private static final AudioWarningListener_Factory INSTANCE = new AudioWarningListener_Factory();
  }
}
