/*
 * Holds one release's details as an immutable value, made only through the nested Builder. A
 * Builder is filled by its setters, either empty or copied from an existing release by toBuilder,
 * and build() refuses to create the value unless display version, build version and binary type
 * are set; the other five fields may stay null. equals and hashCode cover all eight fields and
 * treat two nulls as equal, so any AppDistributionReleaseInternal with the same values matches
 * whatever its concrete class.
 */
package com.google.firebase.appdistribution.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.appdistribution.BinaryType;

final class AutoValue_AppDistributionReleaseInternal extends AppDistributionReleaseInternal {

  private final String displayVersion;
  private final String buildVersion;
  private final String releaseNotes;
  private final BinaryType binaryType;
  private final String codeHash;
  private final String apkHash;
  private final String iasArtifactId;
  private final String downloadUrl;

  /**
   * Private, so instances come only from Builder.build(), which guarantees the three required
   * fields are non-null; equals and hashCode rely on that when they call methods on those fields
   * without a null check.
   */
  private AutoValue_AppDistributionReleaseInternal(
      String displayVersion,
      String buildVersion,
      String releaseNotes,
      BinaryType binaryType,
      String codeHash,
      String apkHash,
      String iasArtifactId,
      String downloadUrl) {
    this.displayVersion = displayVersion;
    this.buildVersion = buildVersion;
    this.releaseNotes = releaseNotes;
    this.binaryType = binaryType;
    this.codeHash = codeHash;
    this.apkHash = apkHash;
    this.iasArtifactId = iasArtifactId;
    this.downloadUrl = downloadUrl;
  }

  @NonNull
  @Override
  String getDisplayVersion() {
    return displayVersion;
  }

  @NonNull
  @Override
  String getBuildVersion() {
    return buildVersion;
  }

  @Nullable
  @Override
  String getReleaseNotes() {
    return releaseNotes;
  }

  @NonNull
  @Override
  BinaryType getBinaryType() {
    return binaryType;
  }

  @Nullable
  @Override
  String getCodeHash() {
    return codeHash;
  }

  @Nullable
  @Override
  String getApkHash() {
    return apkHash;
  }

  @Nullable
  @Override
  String getIasArtifactId() {
    return iasArtifactId;
  }

  @Nullable
  @Override
  String getDownloadUrl() {
    return downloadUrl;
  }

  @Override
  public String toString() {
    return "AppDistributionReleaseInternal{"
        + "displayVersion="
        + displayVersion
        + ", "
        + "buildVersion="
        + buildVersion
        + ", "
        + "releaseNotes="
        + releaseNotes
        + ", "
        + "binaryType="
        + binaryType
        + ", "
        + "codeHash="
        + codeHash
        + ", "
        + "apkHash="
        + apkHash
        + ", "
        + "iasArtifactId="
        + iasArtifactId
        + ", "
        + "downloadUrl="
        + downloadUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Reads the other object through the abstract type's getters rather than its fields, so a
    // different subclass holding the same values still counts as equal.
    if (o instanceof AppDistributionReleaseInternal) {
      AppDistributionReleaseInternal that = (AppDistributionReleaseInternal) o;
      // displayVersion, buildVersion and binaryType are compared with a direct equals call because
      // build() never lets them be null; the optional fields use the ternary form so that null
      // matches only null.
      return this.displayVersion.equals(that.getDisplayVersion())
          && this.buildVersion.equals(that.getBuildVersion())
          && (this.releaseNotes == null
              ? that.getReleaseNotes() == null
              : this.releaseNotes.equals(that.getReleaseNotes()))
          && this.binaryType.equals(that.getBinaryType())
          && (this.codeHash == null
              ? that.getCodeHash() == null
              : this.codeHash.equals(that.getCodeHash()))
          && (this.apkHash == null
              ? that.getApkHash() == null
              : this.apkHash.equals(that.getApkHash()))
          && (this.iasArtifactId == null
              ? that.getIasArtifactId() == null
              : this.iasArtifactId.equals(that.getIasArtifactId()))
          && (this.downloadUrl == null
              ? that.getDownloadUrl() == null
              : this.downloadUrl.equals(that.getDownloadUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field's hash is folded in by multiplying the running value by 1000003 and then XOR-ing,
    // with null fields adding 0; the order of fields therefore changes the result, and it must
    // cover the same fields as equals so that equal objects hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.displayVersion.hashCode();
    h$ *= 1000003;
    h$ ^= this.buildVersion.hashCode();
    h$ *= 1000003;
    h$ ^= (releaseNotes == null) ? 0 : this.releaseNotes.hashCode();
    h$ *= 1000003;
    h$ ^= this.binaryType.hashCode();
    h$ *= 1000003;
    h$ ^= (codeHash == null) ? 0 : this.codeHash.hashCode();
    h$ *= 1000003;
    h$ ^= (apkHash == null) ? 0 : this.apkHash.hashCode();
    h$ *= 1000003;
    h$ ^= (iasArtifactId == null) ? 0 : this.iasArtifactId.hashCode();
    h$ *= 1000003;
    h$ ^= (downloadUrl == null) ? 0 : this.downloadUrl.hashCode();
    return h$;
  }

  @Override
  AppDistributionReleaseInternal.Builder toBuilder() {
    // Copies every current value into a fresh Builder, so changes made through that builder never
    // touch this instance.
    return new AutoValue_AppDistributionReleaseInternal.Builder(this);
  }

  /**
   * All fields start null; setters for required fields throw at once on null, while build()
   * catches required fields that were never set.
   */
  static final class Builder extends AppDistributionReleaseInternal.Builder {
    private String displayVersion;
    private String buildVersion;
    private String releaseNotes;
    private BinaryType binaryType;
    private String codeHash;
    private String apkHash;
    private String iasArtifactId;
    private String downloadUrl;

    Builder() {}

    /**
     * Reads the source only through its getters, so any AppDistributionReleaseInternal can be
     * copied, not just this class.
     */
    private Builder(AppDistributionReleaseInternal source) {
      this.displayVersion = source.getDisplayVersion();
      this.buildVersion = source.getBuildVersion();
      this.releaseNotes = source.getReleaseNotes();
      this.binaryType = source.getBinaryType();
      this.codeHash = source.getCodeHash();
      this.apkHash = source.getApkHash();
      this.iasArtifactId = source.getIasArtifactId();
      this.downloadUrl = source.getDownloadUrl();
    }

    @Override
    AppDistributionReleaseInternal.Builder setDisplayVersion(String displayVersion) {
      if (displayVersion == null) {
        throw new NullPointerException("Null displayVersion");
      }
      this.displayVersion = displayVersion;
      return this;
    }

    @Override
    AppDistributionReleaseInternal.Builder setBuildVersion(String buildVersion) {
      if (buildVersion == null) {
        throw new NullPointerException("Null buildVersion");
      }
      this.buildVersion = buildVersion;
      return this;
    }

    @Override
    AppDistributionReleaseInternal.Builder setReleaseNotes(@Nullable String releaseNotes) {
      this.releaseNotes = releaseNotes;
      return this;
    }

    @Override
    AppDistributionReleaseInternal.Builder setBinaryType(BinaryType binaryType) {
      if (binaryType == null) {
        throw new NullPointerException("Null binaryType");
      }
      this.binaryType = binaryType;
      return this;
    }

    /**
     * codeHash, apkHash, iasArtifactId and downloadUrl accept null without a check, the same as
     * releaseNotes.
     */
    @Override
    AppDistributionReleaseInternal.Builder setCodeHash(String codeHash) {
      this.codeHash = codeHash;
      return this;
    }

    @Override
    AppDistributionReleaseInternal.Builder setApkHash(String apkHash) {
      this.apkHash = apkHash;
      return this;
    }

    @Override
    AppDistributionReleaseInternal.Builder setIasArtifactId(String iasArtifactId) {
      this.iasArtifactId = iasArtifactId;
      return this;
    }

    @Override
    AppDistributionReleaseInternal.Builder setDownloadUrl(String downloadUrl) {
      this.downloadUrl = downloadUrl;
      return this;
    }

    @Override
    AppDistributionReleaseInternal build() {
      // Gathers every missing name before throwing, so one error lists them all; with only
      // displayVersion set the message is "Missing required properties: buildVersion binaryType".
      String missing = "";
      if (this.displayVersion == null) {
        missing += " displayVersion";
      }
      if (this.buildVersion == null) {
        missing += " buildVersion";
      }
      if (this.binaryType == null) {
        missing += " binaryType";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The builder keeps its values afterwards, so calling build() again yields another equal
      // instance.
      return new AutoValue_AppDistributionReleaseInternal(
          this.displayVersion,
          this.buildVersion,
          this.releaseNotes,
          this.binaryType,
          this.codeHash,
          this.apkHash,
          this.iasArtifactId,
          this.downloadUrl);
    }
  }
}
