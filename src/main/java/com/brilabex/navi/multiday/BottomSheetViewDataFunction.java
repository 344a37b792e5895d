/*
 * Packs five values into a BottomSheetViewData for an RxJava five-source combine.
 */
package com.brilabex.navi.multiday;

import com.brilabex.navi.viewmodel.BottomSheetViewData;

import io.reactivex.functions.Function5;

public final class BottomSheetViewDataFunction implements Function5<Integer, Integer, Integer, Integer, Integer, BottomSheetViewData> {
  /**
   * The five integers in order make the BottomSheetViewData.
   */
  @Override
  public final BottomSheetViewData apply(Integer p0, Integer p1, Integer p2, Integer p3, Integer p4) {
    return new BottomSheetViewData(p0, p1, p2, p3, p4);
  }
}
