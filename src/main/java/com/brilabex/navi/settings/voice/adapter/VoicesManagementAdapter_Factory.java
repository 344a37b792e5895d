/*
 * Supplies VoicesManagementAdapter objects with no dependencies. create hands out one shared
 * factory, while get makes a new adapter through newInstance on every call.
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
public final class VoicesManagementAdapter_Factory implements Factory<VoicesManagementAdapter> {
  @Override
  public VoicesManagementAdapter get() {
    return newInstance();
  }

  public static VoicesManagementAdapter_Factory create() {
    // The holder class creates this factory once, when it is first accessed here.
    return InstanceHolder.INSTANCE;
  }

  public static VoicesManagementAdapter newInstance() {
    return new VoicesManagementAdapter();
  }

  private static final class InstanceHolder {
    private static final VoicesManagementAdapter_Factory INSTANCE = new VoicesManagementAdapter_Factory();
  }
}
