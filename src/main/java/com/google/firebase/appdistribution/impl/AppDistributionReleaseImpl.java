/*
 * Declares the immutable release description exposed through AppDistributionRelease. Its four
 * abstract getters get their values from AutoValue_AppDistributionReleaseImpl, and builder()
 * returns a Builder that is filled through its setters and then finished with build().
 */
package com.google.firebase.appdistribution.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.firebase.appdistribution.AppDistributionRelease;
import com.google.firebase.appdistribution.BinaryType;

@AutoValue
abstract class AppDistributionReleaseImpl implements AppDistributionRelease {
  @Override
  @NonNull
  public abstract BinaryType getBinaryType();

  @Override
  @NonNull
  public abstract String getDisplayVersion();

  @Override
  @Nullable
  public abstract String getReleaseNotes();

  @Override
  @NonNull
  public abstract long getVersionCode();

  static @NonNull Builder builder() {
    return new AutoValue_AppDistributionReleaseImpl.Builder();
  }

  @AutoValue.Builder
  abstract static class Builder {
    abstract @NonNull Builder setBinaryType(@NonNull BinaryType binaryType);

    abstract @NonNull Builder setDisplayVersion(@NonNull String displayVersion);

    /**
     * Release notes are the only property that may be left null; the other three must be set
     * before build() succeeds.
     */
    abstract @NonNull Builder setReleaseNotes(@Nullable String releaseNotes);

    abstract @NonNull Builder setVersionCode(@NonNull long versionCode);

    abstract @NonNull AppDistributionReleaseImpl build();
  }
}
