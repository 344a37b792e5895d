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
    public final TrackPlannerViewData apply(Integer routePlannerToolbarHeight, Integer loadingViewHeight, Integer bottomSheetPeekHeightPortrait, Integer errorViewHeight, Integer bottomSheetWidth) {
        // Arguments are passed positionally, so they must arrive in the order the
        // TrackPlannerViewData constructor expects.
        return new TrackPlannerViewData(routePlannerToolbarHeight, loadingViewHeight, bottomSheetPeekHeightPortrait, errorViewHeight, bottomSheetWidth);
    }
}
