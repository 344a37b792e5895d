/*
 * Packs five values from an RxJava five-source combine into a RoutePlannerViewData, casting each
 * one to Integer.
 */
package com.brilabex.navi.multiday;

import com.brilabex.navi.routescreen.viewmodel.RoutePlannerViewData;

import io.reactivex.functions.Function5;

public final class RoutePlannerViewDataFunction implements Function5<Integer, Integer, Integer, Integer, Integer, RoutePlannerViewData> {
  /**
   * The order of the parameters must match the constructor's parameters.
   */
  @Override
  public final RoutePlannerViewData apply(Integer routePlannerToolbarHeight, Integer loadingViewHeight, Integer bottomSheetPeekHeightPortrait, Integer errorViewHeight, Integer bottomSheetWidth) {
    return new RoutePlannerViewData(routePlannerToolbarHeight, loadingViewHeight, bottomSheetPeekHeightPortrait, errorViewHeight, bottomSheetWidth);
  }
}
