/*
 * Builds AutoCloseCountDownTimer objects from a user interaction client and an RxPositionManager.
 * Both arrive as providers at construction; get resolves them and passes the results to
 * newInstance, which calls the constructor. No scope is recorded, and every get returns a new
 * timer, so each injection site gets its own.
 */
package com.brilabex.navi.interaction;

import com.brilabex.sdk.rx.position.RxPositionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AutoCloseCountDownTimer_Factory implements Factory<AutoCloseCountDownTimer> {
  private final Provider<UserInteractionClient> userInteractionClientProvider;

  private final Provider<RxPositionManager> rxPositionManagerProvider;

  public AutoCloseCountDownTimer_Factory(
      Provider<UserInteractionClient> userInteractionClientProvider,
      Provider<RxPositionManager> rxPositionManagerProvider) {
    this.userInteractionClientProvider = userInteractionClientProvider;
    this.rxPositionManagerProvider = rxPositionManagerProvider;
  }

  @Override
  public AutoCloseCountDownTimer get() {
    // The client provider is asked first, then the position manager, following Java's
    // left-to-right argument evaluation.
    return newInstance(userInteractionClientProvider.get(), rxPositionManagerProvider.get());
  }

  public static AutoCloseCountDownTimer_Factory create(
      Provider<UserInteractionClient> userInteractionClientProvider,
      Provider<RxPositionManager> rxPositionManagerProvider) {
    return new AutoCloseCountDownTimer_Factory(userInteractionClientProvider, rxPositionManagerProvider);
  }

  /**
   * Direct path for callers that already hold both objects.
   */
  public static AutoCloseCountDownTimer newInstance(UserInteractionClient userInteractionClient,
      RxPositionManager rxPositionManager) {
    return new AutoCloseCountDownTimer(userInteractionClient, rxPositionManager);
  }
}
