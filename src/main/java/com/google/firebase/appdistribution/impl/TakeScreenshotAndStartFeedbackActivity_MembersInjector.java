/*
 * Fills the injectable field of an already created TakeScreenshotAndStartFeedbackActivity rather
 * than constructing it. injectMembers fetches a FirebaseAppDistributionImpl from the stored
 * provider. It writes that value into the activity's firebaseAppDistribution field through the
 * static injectFirebaseAppDistribution, which can also be called directly with a ready value.
 */
package com.google.firebase.appdistribution.impl;

import com.google.firebase.appdistribution.impl.dagger.MembersInjector;
import com.google.firebase.appdistribution.impl.dagger.internal.DaggerGenerated;
import com.google.firebase.appdistribution.impl.dagger.internal.InjectedFieldSignature;
import com.google.firebase.appdistribution.impl.dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TakeScreenshotAndStartFeedbackActivity_MembersInjector implements MembersInjector<TakeScreenshotAndStartFeedbackActivity> {
  private final Provider<FirebaseAppDistributionImpl> firebaseAppDistributionProvider;

  @Override
  public void injectMembers(TakeScreenshotAndStartFeedbackActivity instance) {
    // The provider is queried on every call, so whether separate activities share one object is
    // decided by the provider.
    injectFirebaseAppDistribution(instance, firebaseAppDistributionProvider.get());
  }

  public TakeScreenshotAndStartFeedbackActivity_MembersInjector(
      Provider<FirebaseAppDistributionImpl> firebaseAppDistributionProvider) {
    this.firebaseAppDistributionProvider = firebaseAppDistributionProvider;
  }

  public static MembersInjector<TakeScreenshotAndStartFeedbackActivity> create(
      Provider<FirebaseAppDistributionImpl> firebaseAppDistributionProvider) {
    return new TakeScreenshotAndStartFeedbackActivity_MembersInjector(firebaseAppDistributionProvider);
  }

  @InjectedFieldSignature("com.google.firebase.appdistribution.impl.TakeScreenshotAndStartFeedbackActivity.firebaseAppDistribution")
  public static void injectFirebaseAppDistribution(
      TakeScreenshotAndStartFeedbackActivity instance,
      Object firebaseAppDistribution) {
    // Sets the field directly after a cast. An argument that is not a FirebaseAppDistributionImpl
    // throws ClassCastException, while null passes the cast and is stored as is.
    instance.firebaseAppDistribution = (FirebaseAppDistributionImpl) firebaseAppDistribution;
  }
}
