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
  public final BottomSheetViewData apply(Integer parentHeight, Integer headerHeight, Integer contentWrapHeight, Integer parentOccupiedSizeTop, Integer parentOccupiedSizeBottom) {
    return new BottomSheetViewData(parentHeight, headerHeight, contentWrapHeight, parentOccupiedSizeTop, parentOccupiedSizeBottom);
  }
}
