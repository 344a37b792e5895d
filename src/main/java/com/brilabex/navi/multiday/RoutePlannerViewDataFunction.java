/*
 * Packs five values from an RxJava five-source combine into a RoutePlannerViewData, casting each
 * one to Integer.
 */
package com.brilabex.navi.multiday;

import com.brilabex.navi.routescreen.viewmodel.RoutePlannerViewData;

import io.reactivex.functions.Function5;

public final class RoutePlannerViewDataFunction implements Function5 {
  /**
   * A non-Integer argument throws ClassCastException. The order of p0 to p4 must match the
   * constructor's parameters.
   */
  @Override
  public final Object apply(Object p0, Object p1, Object p2, Object p3, Object p4) {
    return new RoutePlannerViewData((Integer) p0, (Integer) p1, (Integer) p2, (Integer) p3, (Integer) p4);
  }
}
