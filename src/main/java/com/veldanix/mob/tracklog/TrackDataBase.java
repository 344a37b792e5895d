/*
 * Where downloaded track buckets are kept, per user.
 */
package com.veldanix.mob.tracklog;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TrackDataBase {
    /**
     * Buckets are stored per user.
     */
    void saveBucket(@NotNull String userId, @NotNull Bucket bucket) throws TrackLoggingException;

    /**
     * Reads back the buckets of one user for one CCU.
     */
    List<Bucket> getBuckets(@NotNull String userId, @NotNull String ccuId) throws TrackLoggingException;

    /**
     * Deletes by bucket id alone and declares no checked exception.
     */
    void deleteBucket(@NotNull String bucketId);
}
