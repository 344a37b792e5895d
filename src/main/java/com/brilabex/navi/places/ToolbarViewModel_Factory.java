/*
 * Assisted-injection delegate behind ToolbarViewModel_Factory_Impl: it holds the providers of the graph's
 * dependencies and builds a ToolbarViewModel from them together with the assisted values.
 */
package com.brilabex.navi.places;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ToolbarViewModel_Factory {
  public ToolbarViewModel_Factory() {
  }

  public ToolbarViewModel get(int title) {
    return newInstance(title);
  }

  public static ToolbarViewModel_Factory create() {
    return new ToolbarViewModel_Factory();
  }

  public static ToolbarViewModel newInstance(int title) {
    return new ToolbarViewModel(title);
  }
}
