/*
 * Concrete immutable value class behind AppDistributionReleaseImpl. Its private constructor is
 * reached only through Builder.build(), which first checks that the required properties are
 * present. Equality and hashing cover all four fields, treating releaseNotes as nullable and the
 * others as never null.
 */
package com.google.firebase.appdistribution.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.appdistribution.BinaryType;

final class AutoValue_AppDistributionReleaseImpl extends AppDistributionReleaseImpl {

  private final String displayVersion;

  private final long versionCode;

  private final String releaseNotes;

  private final BinaryType binaryType;

  private AutoValue_AppDistributionReleaseImpl(
      String displayVersion,
      long versionCode,
      @Nullable String releaseNotes,
      BinaryType binaryType) {
    this.displayVersion = displayVersion;
    this.versionCode = versionCode;
    this.releaseNotes = releaseNotes;
    this.binaryType = binaryType;
  }

  @NonNull
  @Override
  public String getDisplayVersion() {
    return displayVersion;
  }

  @NonNull
  @Override
  public long getVersionCode() {
    return versionCode;
  }

  @Nullable
  @Override
  public String getReleaseNotes() {
    return releaseNotes;
  }

  @NonNull
  @Override
  public BinaryType getBinaryType() {
    return binaryType;
  }

  @Override
  public String toString() {
    return "AppDistributionReleaseImpl{"
        + "displayVersion=" + displayVersion + ", "
        + "versionCode=" + versionCode + ", "
        + "releaseNotes=" + releaseNotes + ", "
        + "binaryType=" + binaryType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matching on the abstract type and reading o through its getters means equality depends only
    // on the four property values, not on the concrete class of o.
    if (o instanceof AppDistributionReleaseImpl) {
      AppDistributionReleaseImpl that = (AppDistributionReleaseImpl) o;
      // releaseNotes is compared null-safely because the builder allows it to stay unset; the
      // other fields are dereferenced directly since build() rejects null for them.
      return (this.displayVersion.equals(that.getDisplayVersion()))
           && (this.versionCode == that.getVersionCode())
           && ((this.releaseNotes == null) ? (that.getReleaseNotes() == null) : this.releaseNotes.equals(that.getReleaseNotes()))
           && (this.binaryType.equals(that.getBinaryType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying the running hash by 1000003 and then XOR-ing in that
    // field's hash, so the order of the fields affects the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= displayVersion.hashCode();
    h$ *= 1000003;
    // The long is reduced to an int by XOR-ing its high and low 32 bits, and the compound
    // assignment narrows the result; for versionCode 5 the high half is 0, so the contribution is
    // 5.
    h$ ^= (versionCode >>> 32) ^ versionCode;
    h$ *= 1000003;
    h$ ^= (releaseNotes == null) ? 0 : releaseNotes.hashCode();
    h$ *= 1000003;
    h$ ^= binaryType.hashCode();
    return h$;
  }

  static final class Builder extends AppDistributionReleaseImpl.Builder {
    private String displayVersion;
    /**
     * Held as a boxed Long so that null can mean not yet set; a primitive long would default to 0,
     * and build() could not tell that apart from a real version code.
     */
    private Long versionCode;
    private String releaseNotes;
    private BinaryType binaryType;
    Builder() {
    }
    @Override
    AppDistributionReleaseImpl.Builder setDisplayVersion(String displayVersion) {
      if (displayVersion == null) {
        throw new NullPointerException("Null displayVersion");
      }
      this.displayVersion = displayVersion;
      return this;
    }
    @Override
    AppDistributionReleaseImpl.Builder setVersionCode(long versionCode) {
      this.versionCode = versionCode;
      return this;
    }
    @Override
    AppDistributionReleaseImpl.Builder setReleaseNotes(@Nullable String releaseNotes) {
      this.releaseNotes = releaseNotes;
      return this;
    }
    @Override
    AppDistributionReleaseImpl.Builder setBinaryType(BinaryType binaryType) {
      if (binaryType == null) {
        throw new NullPointerException("Null binaryType");
      }
      this.binaryType = binaryType;
      return this;
    }
    @Override
    AppDistributionReleaseImpl build() {
      // The names of all unset required properties are collected before throwing, so one exception
      // reports every omission; with only displayVersion set, the message is "Missing required
      // properties: versionCode binaryType".
      String missing = "";
      if (this.displayVersion == null) {
        missing += " displayVersion";
      }
      if (this.versionCode == null) {
        missing += " versionCode";
      }
      if (this.binaryType == null) {
        missing += " binaryType";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AppDistributionReleaseImpl(
          this.displayVersion,
          this.versionCode,
          this.releaseNotes,
          this.binaryType);
    }
  }

}
