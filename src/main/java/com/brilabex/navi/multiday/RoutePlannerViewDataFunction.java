/*
 * Packs five values from an RxJava five-source combine into a RoutePlannerViewData, casting each
 * one to Integer.
 */
package com.brilabex.navi.multiday;

import com.brilabex.navi.routescreen.viewmodel.RoutePlannerViewData;

import io.reactivex.functions.Function5;

public final class RoutePlannerViewDataFunction implements Function5<Integer, Integer, Integer, Integer, Integer, RoutePlannerViewData> {
  /**
   * The order of p0 to p4 must match the constructor's parameters.
   */
  @Override
  public final RoutePlannerViewData apply(Integer p0, Integer p1, Integer p2, Integer p3, Integer p4) {
    return new RoutePlannerViewData(p0, p1, p2, p3, p4);
  }
}
