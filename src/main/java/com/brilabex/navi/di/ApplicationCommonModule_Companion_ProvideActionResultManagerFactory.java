/*
 * Dagger factory for ActionResultManager that needs no inputs. The provider method lives on the
 * module's Companion, so the factory holds no state and one shared instance serves every caller.
 */
package com.brilabex.navi.di;

import com.brilabex.navi.managers.ActionResultManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApplicationCommonModule_Companion_ProvideActionResultManagerFactory implements Factory<ActionResultManager> {
  @Override
  public ActionResultManager get() {
    return provideActionResultManager();
  }

  public static ApplicationCommonModule_Companion_ProvideActionResultManagerFactory create() {
    // Returns the shared factory instead of allocating a new one.
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call asks the Companion again and throws if it returns null.
   */
  public static ActionResultManager provideActionResultManager() {
    return Preconditions.checkNotNullFromProvides(ApplicationCommonModule.Companion.provideActionResultManager());
  }

  /**
   * The holder class defers creating the factory until create is first called, and class
   * initialization guarantees that happens only once.
   */
  private static final class InstanceHolder {
    private static final ApplicationCommonModule_Companion_ProvideActionResultManagerFactory INSTANCE = new ApplicationCommonModule_Companion_ProvideActionResultManagerFactory();
  }
}
