/*
 * Packs five values into a BottomSheetViewData for an RxJava five-source combine.
 */
package com.brilabex.navi.multiday;

import com.brilabex.navi.viewmodel.BottomSheetViewData;

import io.reactivex.functions.Function5;

public final class BottomSheetViewDataFunction implements Function5 {
  /**
   * Each argument is cast to Integer in order, and a value of any other type throws
   * ClassCastException.
   */
  @Override
  public final Object apply(Object p0, Object p1, Object p2, Object p3, Object p4) {
    return new BottomSheetViewData((Integer) p0, (Integer) p1, (Integer) p2, (Integer) p3, (Integer) p4);
  }
}
