/*
 * Holds one serializable record of logged track data: identifiers, notes, start and end timestamps
 * and an optional raw byte payload. Records order by start timestamp, so a list of them can be
 * sorted chronologically.
 */
package com.veldanix.mob.tracklog;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Bucket implements Serializable, Comparable<Bucket> {

    @NotNull public final String id;
    @NotNull public final String ccuId;
    @NotNull public final String notes;
    public final long startTs;
    public final long endTs;

    @Nullable public final byte[] bucket;

    public Bucket(
            @NotNull String id,
            @NotNull String ccuId,
            @NotNull String notes,
            long startTs,
            long endTs,
            @Nullable byte[] bucket) {

        this.ccuId = ccuId;
        this.id = id;
        this.notes = notes;
        this.startTs = startTs;
        this.endTs = endTs;
        this.bucket = bucket;
    }

    @Override
    public int compareTo(@NotNull Bucket o) {
        // Only startTs is compared, so two buckets with equal start times compare as 0 even when
        // their other fields differ.
        return Long.compare(startTs, o.startTs);
    }
}
