/*
 * What the app is told of a track download through TrackRepo.
 */
package com.veldanix.mob.tracklog;

import com.veldanix.kmrc.request_response.Result;
import com.veldanix.mob.ccu.CcuServiceEvent;

import org.jetbrains.annotations.NotNull;

public interface TrackDownloadReceiver {
    void onError(@NotNull Result result);

    void onEvent(@NotNull CcuServiceEvent ccuServiceEvent);

    void onProgress(int progressPercent);

    void onSuccess(@NotNull String ccuId, int count);
}
