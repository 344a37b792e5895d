/*
 * Usable wherever RxJava expects a Function5 over five Integer values producing
 * TrackPlannerViewData.
 */
package com.brilabex.navi.trackplanner;

import com.brilabex.navi.trackplanner.viewmodel.TrackPlannerViewData;

import io.reactivex.functions.Function5;

/**
 * Combines five integer values into a {@link TrackPlannerViewData}.
 */
public final class TrackPlannerViewDataCombiner implements Function5<Integer, Integer, Integer, Integer, Integer, TrackPlannerViewData> {
    @Override
    public final TrackPlannerViewData apply(Integer t1, Integer t2, Integer t3, Integer t4, Integer t5) {
        // Arguments are passed positionally, so t1 to t5 must arrive in the order the
        // TrackPlannerViewData constructor expects.
        return new TrackPlannerViewData(t1, t2, t3, t4, t5);
    }
}
