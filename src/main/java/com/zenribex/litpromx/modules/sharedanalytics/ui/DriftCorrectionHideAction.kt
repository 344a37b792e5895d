/*
 * Zero-argument function object that hides the fragment's drift-correction UI when invoked.
 */
package com.zenribex.litpromx.modules.sharedanalytics.ui

internal class DriftCorrectionHideAction(private val fragment: LapDetailFragment) : () -> Unit {
  override fun invoke() {
    fragment.hideOrShowDriftCorrectionUI(false)
  }
}
