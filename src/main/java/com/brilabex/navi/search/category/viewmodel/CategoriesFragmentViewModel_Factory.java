/*
 * Builds CategoriesFragmentViewModel instances for Dagger through a no-argument constructor. Both
 * get and newInstance return a new view model on every call, while create always returns one
 * shared factory.
 */
package com.brilabex.navi.search.category.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CategoriesFragmentViewModel_Factory implements Factory<CategoriesFragmentViewModel> {
  @Override
  public CategoriesFragmentViewModel get() {
    return newInstance();
  }

  public static CategoriesFragmentViewModel_Factory create() {
    // The nested holder class is initialised only on first access, so the shared factory is built
    // once and without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static CategoriesFragmentViewModel newInstance() {
    return new CategoriesFragmentViewModel();
  }

  private static final class InstanceHolder {
    private static final CategoriesFragmentViewModel_Factory INSTANCE = new CategoriesFragmentViewModel_Factory();
  }
}
