/*
 * Holds an immutable snapshot of an APK download: bytes received so far, total file size and an
 * update status. The nested Builder takes the three values through its setters, and build() throws
 * IllegalStateException naming whichever were never set; equals and hashCode cover all three,
 * reading the other object through the UpdateProgressImpl getters.
 */
package com.google.firebase.appdistribution.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.appdistribution.UpdateStatus;

final class AutoValue_UpdateProgressImpl extends UpdateProgressImpl {

  private final long apkBytesDownloaded;
  private final long apkFileTotalBytes;
  private final UpdateStatus updateStatus;

  private AutoValue_UpdateProgressImpl(
      long apkBytesDownloaded,
      long apkFileTotalBytes,
      UpdateStatus updateStatus) {
    this.apkBytesDownloaded = apkBytesDownloaded;
    this.apkFileTotalBytes = apkFileTotalBytes;
    this.updateStatus = updateStatus;
  }

  @Override
  public long getApkBytesDownloaded() {
    return apkBytesDownloaded;
  }

  @Override
  public long getApkFileTotalBytes() {
    return apkFileTotalBytes;
  }

  @NonNull
  @Override
  public UpdateStatus getUpdateStatus() {
    return updateStatus;
  }

  @Override
  public String toString() {
    return "UpdateProgressImpl{"
        + "apkBytesDownloaded=" + apkBytesDownloaded + ", "
        + "apkFileTotalBytes=" + apkFileTotalBytes + ", "
        + "updateStatus=" + updateStatus
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any UpdateProgressImpl subclass by its getter values, not only this class.
    if (o instanceof UpdateProgressImpl) {
      UpdateProgressImpl that = (UpdateProgressImpl) o;
      return this.apkBytesDownloaded == that.getApkBytesDownloaded()
          && this.apkFileTotalBytes == that.getApkFileTotalBytes()
          && this.updateStatus.equals(that.getUpdateStatus());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Folds the 64-bit count into an int by XOR-ing its high and low halves; for 2^32 + 5 that
    // gives 1 XOR 5 = 4.
    h$ ^= (int) ((apkBytesDownloaded >>> 32) ^ apkBytesDownloaded);
    h$ *= 1000003;
    h$ ^= (int) ((apkFileTotalBytes >>> 32) ^ apkFileTotalBytes);
    h$ *= 1000003;
    h$ ^= this.updateStatus.hashCode();
    return h$;
  }

  static final class Builder extends UpdateProgressImpl.Builder {
    /**
     * Boxed Long, so a value never set stays null and build() can tell it apart from an explicit
     * 0.
     */
    private Long apkBytesDownloaded;
    private Long apkFileTotalBytes;
    private UpdateStatus updateStatus;
    @Override
    UpdateProgressImpl.Builder setApkBytesDownloaded(long apkBytesDownloaded) {
      this.apkBytesDownloaded = apkBytesDownloaded;
      return this;
    }
    @Override
    UpdateProgressImpl.Builder setApkFileTotalBytes(long apkFileTotalBytes) {
      this.apkFileTotalBytes = apkFileTotalBytes;
      return this;
    }
    @Override
    UpdateProgressImpl.Builder setUpdateStatus(@Nullable UpdateStatus updateStatus) {
      // A null status is rejected here at once, so only a status that was never set reaches the
      // check in build().
      if (updateStatus == null) {
        throw new NullPointerException("Null updateStatus");
      }
      this.updateStatus = updateStatus;
      return this;
    }
    @Override
    UpdateProgressImpl build() {
      // Lists every unset property in one message; if only updateStatus was set the message reads
      // "Missing required properties: apkBytesDownloaded apkFileTotalBytes".
      String missing = "";
      if (this.apkBytesDownloaded == null) {
        missing += " apkBytesDownloaded";
      }
      if (this.apkFileTotalBytes == null) {
        missing += " apkFileTotalBytes";
      }
      if (this.updateStatus == null) {
        missing += " updateStatus";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_UpdateProgressImpl(
          this.apkBytesDownloaded,
          this.apkFileTotalBytes,
          this.updateStatus);
    }
  }

}
