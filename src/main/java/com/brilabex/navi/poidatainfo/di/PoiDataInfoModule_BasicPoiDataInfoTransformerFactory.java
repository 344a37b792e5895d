/*
 * Supplies the PoiDataInfoTransformer bound through PoiDataInfoModule's
 * basicPoiDataInfoTransformer method. get takes a BasicInfoLoader from its provider and hands it,
 * with the stored module instance, to the static helper. That helper calls the module method and
 * rejects a null result.
 */
package com.brilabex.navi.poidatainfo.di;

import com.brilabex.navi.poidatainfo.BasicInfoLoader;
import com.brilabex.navi.poidatainfo.PoiDataInfoTransformer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class PoiDataInfoModule_BasicPoiDataInfoTransformerFactory implements Factory<PoiDataInfoTransformer> {
  // The module instance is kept because basicPoiDataInfoTransformer is called on it as an instance
  // method, not statically.
  private final PoiDataInfoModule module;

  private final Provider<BasicInfoLoader> basicInfoLoaderProvider;

  public PoiDataInfoModule_BasicPoiDataInfoTransformerFactory(PoiDataInfoModule module,
      Provider<BasicInfoLoader> basicInfoLoaderProvider) {
    this.module = module;
    this.basicInfoLoaderProvider = basicInfoLoaderProvider;
  }

  @Override
  public PoiDataInfoTransformer get() {
    return basicPoiDataInfoTransformer(module, basicInfoLoaderProvider.get());
  }

  public static PoiDataInfoModule_BasicPoiDataInfoTransformerFactory create(
      PoiDataInfoModule module, Provider<BasicInfoLoader> basicInfoLoaderProvider) {
    return new PoiDataInfoModule_BasicPoiDataInfoTransformerFactory(module, basicInfoLoaderProvider);
  }

  public static PoiDataInfoTransformer basicPoiDataInfoTransformer(PoiDataInfoModule instance,
      BasicInfoLoader basicInfoLoader) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null transformer.
    return Preconditions.checkNotNullFromProvides(instance.basicPoiDataInfoTransformer(basicInfoLoader));
  }
}
