/*
 * Downloads the CCU's log buckets (recorded tracks) through its logging service; each bucket goes
 * to the receivers, which answer whether it was taken.
 */
package com.veldanix.mob.ccu;

import com.veldanix.kmrc.request_response.Result;

import org.jetbrains.annotations.NotNull;

public abstract class BucketDownloader extends LoginAndProcess {
    public interface Receiver extends CcuServiceListener {
        void onError(@NotNull String userId, @NotNull String ccuId, @NotNull Result result);

        void onSuccess(@NotNull String userId, @NotNull String ccuId, int numberOfDownloadedBuckets);

        void onProgress(int progressPercent);

        Result onBucketReceived(@NotNull String userId, @NotNull String ccuId, int bucketCounter, int totalBuckets, @NotNull byte[] data);
    }

    public abstract void download(@NotNull String userId, @NotNull String password, @NotNull String expectedVin,
                                  @NotNull String ccuAddress, @NotNull String ccuId);

    public abstract void addListener(@NotNull Receiver l);

    public abstract void removeListener(@NotNull Receiver l);
}
