/*
 * Holds a heart-rate sample count and bounds, with the range derived as max minus min.
 */
package com.zenribex.litpromx.modules.sharedanalytics.views

data class SessionHrData(
  val hrDataNumSamples: Int,
  val hrDataMin: Int,
  val hrDataMax: Int) {

  val range: Float
    get() = (hrDataMax - hrDataMin).toFloat()
}
