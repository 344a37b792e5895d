/*
 * Supplies VoiceLanguagesAdapter objects with no dependencies. create hands out one shared
 * factory, while get makes a new adapter through newInstance each time.
 */
package com.brilabex.navi.settings.voice.adapter;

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
public final class VoiceLanguagesAdapter_Factory implements Factory<VoiceLanguagesAdapter> {
  @Override
  public VoiceLanguagesAdapter get() {
    return newInstance();
  }

  public static VoiceLanguagesAdapter_Factory create() {
    // The shared factory comes from the holder class, which is initialized once, on the first
    // call.
    return InstanceHolder.INSTANCE;
  }

  public static VoiceLanguagesAdapter newInstance() {
    return new VoiceLanguagesAdapter();
  }

  private static final class InstanceHolder {
    private static final VoiceLanguagesAdapter_Factory INSTANCE = new VoiceLanguagesAdapter_Factory();
  }
}
