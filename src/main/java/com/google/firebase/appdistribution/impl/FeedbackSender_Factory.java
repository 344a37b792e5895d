/*
 * Builds FeedbackSender objects from three providers: a ContentResolver, the tester API client and
 * an executor qualified as Lightweight. get pulls a value from each provider on every call and
 * passes them to newInstance, which calls the FeedbackSender constructor. The empty ScopeMetadata
 * means this factory keeps no instance between calls, so every get returns a new sender.
 */
package com.google.firebase.appdistribution.impl;

import android.content.ContentResolver;

import com.google.firebase.appdistribution.impl.dagger.internal.DaggerGenerated;
import com.google.firebase.appdistribution.impl.dagger.internal.Factory;
import com.google.firebase.appdistribution.impl.dagger.internal.QualifierMetadata;
import com.google.firebase.appdistribution.impl.dagger.internal.ScopeMetadata;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.google.firebase.annotations.concurrent.Lightweight")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FeedbackSender_Factory implements Factory<FeedbackSender> {
  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<FirebaseAppDistributionTesterApiClient> testerApiClientProvider;

  private final Provider<Executor> lightweightExecutorProvider;

  public FeedbackSender_Factory(Provider<ContentResolver> contentResolverProvider,
      Provider<FirebaseAppDistributionTesterApiClient> testerApiClientProvider,
      Provider<Executor> lightweightExecutorProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.testerApiClientProvider = testerApiClientProvider;
    this.lightweightExecutorProvider = lightweightExecutorProvider;
  }

  @Override
  public FeedbackSender get() {
    // The argument order here must match newInstance and the FeedbackSender constructor; the
    // lightweight executor is the only Executor passed, so it cannot be confused with another.
    return newInstance(contentResolverProvider.get(), testerApiClientProvider.get(), lightweightExecutorProvider.get());
  }

  public static FeedbackSender_Factory create(Provider<ContentResolver> contentResolverProvider,
      Provider<FirebaseAppDistributionTesterApiClient> testerApiClientProvider,
      Provider<Executor> lightweightExecutorProvider) {
    return new FeedbackSender_Factory(contentResolverProvider, testerApiClientProvider, lightweightExecutorProvider);
  }

  public static FeedbackSender newInstance(ContentResolver contentResolver,
      Object testerApiClient, Executor lightweightExecutor) {
    // The client is taken as Object and cast here, so a value of the wrong type surfaces as
    // ClassCastException at this line.
    return new FeedbackSender(contentResolver, (FirebaseAppDistributionTesterApiClient) testerApiClient, lightweightExecutor);
  }
}
