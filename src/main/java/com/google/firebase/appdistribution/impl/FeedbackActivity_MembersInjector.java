/*
 * Fills the three injectable fields of a FeedbackActivity: its FeedbackSender, an executor
 * qualified as Blocking and an executor qualified as UiThread. The constructor or create only
 * stores the three providers. injectMembers then asks each provider for a value and hands it to a
 * static setter that writes the matching field directly. The static setters can also be called
 * alone to set a single field.
 */
package com.google.firebase.appdistribution.impl;

import com.google.firebase.annotations.concurrent.Blocking;
import com.google.firebase.annotations.concurrent.UiThread;
import com.google.firebase.appdistribution.impl.dagger.MembersInjector;
import com.google.firebase.appdistribution.impl.dagger.internal.DaggerGenerated;
import com.google.firebase.appdistribution.impl.dagger.internal.InjectedFieldSignature;
import com.google.firebase.appdistribution.impl.dagger.internal.QualifierMetadata;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@QualifierMetadata({"com.google.firebase.annotations.concurrent.Blocking",
    "com.google.firebase.annotations.concurrent.UiThread"})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<FeedbackSender> feedbackSenderProvider;

  // Both executor providers have the same Executor type, so only the Blocking and UiThread
  // qualifiers tell them apart; passing them in swapped order still compiles but puts each
  // executor in the wrong field.
  private final Provider<Executor> blockingExecutorProvider;

  private final Provider<Executor> uiThreadExecutorProvider;

  public FeedbackActivity_MembersInjector(
      Provider<FeedbackSender> feedbackSenderProvider,
      Provider<Executor> blockingExecutorProvider,
      Provider<Executor> uiThreadExecutorProvider) {
    this.feedbackSenderProvider = feedbackSenderProvider;
    this.blockingExecutorProvider = blockingExecutorProvider;
    this.uiThreadExecutorProvider = uiThreadExecutorProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<FeedbackSender> feedbackSenderProvider,
      Provider<Executor> blockingExecutorProvider,
      Provider<Executor> uiThreadExecutorProvider) {
    return new FeedbackActivity_MembersInjector(feedbackSenderProvider, blockingExecutorProvider, uiThreadExecutorProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // Each get runs once per injected activity, so whether two activities share a sender or
    // executor depends on the providers' scoping, not on this class.
    injectFeedbackSender(instance, feedbackSenderProvider.get());
    injectBlockingExecutor(instance, blockingExecutorProvider.get());
    injectUiThreadExecutor(instance, uiThreadExecutorProvider.get());
  }

  @InjectedFieldSignature("com.google.firebase.appdistribution.impl.FeedbackActivity.feedbackSender")
  public static void injectFeedbackSender(FeedbackActivity instance, Object feedbackSender) {
    instance.feedbackSender = (FeedbackSender) feedbackSender;
  }

  @Blocking
  @InjectedFieldSignature("com.google.firebase.appdistribution.impl.FeedbackActivity.blockingExecutor")
  public static void injectBlockingExecutor(FeedbackActivity instance,
      Executor blockingExecutor) {
    // The field is assigned directly, so it has to stay reachable from this package.
    instance.blockingExecutor = blockingExecutor;
  }

  @UiThread
  @InjectedFieldSignature("com.google.firebase.appdistribution.impl.FeedbackActivity.uiThreadExecutor")
  public static void injectUiThreadExecutor(FeedbackActivity instance,
      Executor uiThreadExecutor) {
    instance.uiThreadExecutor = uiThreadExecutor;
  }
}
