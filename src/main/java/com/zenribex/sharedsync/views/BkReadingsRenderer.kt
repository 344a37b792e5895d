/*
 * Fills the quick-sync fragment's session views from readings and lap data that are already
 * loaded. Lap times drive the best-lap label and the lap bars. The selected session's lap bounds
 * are written into the shared start and end index refs before the heart-rate chart reads them.
 * Reading timestamps set the session time range. The map is then redrawn, with a start marker
 * oriented along the track.
 */
package com.zenribex.sharedsync.views

import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.zenribex.litpromx.modules.lpmain.autolap.BKOfflineLap
import com.zenribex.litpromx.modules.lpmain.autolap.BKOfflineSession
import com.zenribex.litpromx.modules.lpmain.models.BKReading
import com.zenribex.litpromx.modules.lpmain.util.EventNotification
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.postEventNotification
import com.zenribex.sharedsync.R
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref

class BkReadingsRenderer(
    private val laps: List<Double>,
    private val startBpmIdx: Ref.IntRef,
    private val selectedSession: BKOfflineSession,
    private val endBpmIdx: Ref.IntRef,
    private val fragment: AbstractQuickSyncFragment,
    private val bestLapTime: Ref.FloatRef,
    private val readings: List<BKReading>
) : () -> Unit {
    override fun invoke() {
        // With no laps, the index refs keep the values the caller gave them and the lap bars are
        // left as they were.
        if (laps.isNotEmpty()) {
            startBpmIdx.element = selectedSession.laps.first().startIdx
            endBpmIdx.element = selectedSession.laps.last().endIdx
            fragment.bestLapTimeLabel.text = BKOfflineLap.standardLapTimeFormatFrom(bestLapTime.element.toDouble())
            fragment.selectedTrackLabel.text = fragment.getString(R.string.auto_track_config)
            fragment.noLapDataTxt.visibility = View.GONE
            // Lap times as floats, paired with their lap indices
            fragment.lapBars.setLapData(laps.map { l -> l.toFloat() }, laps.indices.map { l -> l })
        } else {
            fragment.bestLapTimeLabel.text = fragment.getString(R.string.no_laps_found)
            fragment.selectedTrackLabel.text = fragment.getString(R.string.track_name_spec, fragment.getString(R.string.n_a))
        }

        val heartData = fragment.viewModel.bpms
        // The notification is posted only when at least one sample is nonzero, so an all-zero
        // series counts as no monitor in use.
        if (heartData != null && heartData.isNotEmpty() && heartData.any { u -> u != 0u.toUInt() }) {
            fragment.lpInterface?.postEventNotification(EventNotification.HEART_RATE_MONITOR_USED, 1)
        }

        fragment.doHeartRateChart(heartData, startBpmIdx.element, endBpmIdx.element)

        // first() and last() throw on an empty list, so readings must hold at least one entry.
        val startTs = readings.first().ts
        val endTs = readings.last().ts
        val dateFormat = SimpleDateFormat("MMM dd yyyy, hh:mm a", Locale.getDefault())
        val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())

        // Timestamps are in seconds, and multiplying by 1000 gives the milliseconds the formatter
        // expects, so ts 1.5 becomes 1500.0. The end part shows only the time of day.
        fragment.sessionStartTimeLabel.text = fragment.getString(
            R.string.time_range_spec,
            dateFormat.format(startTs * 1000.0),
            timeFormat.format(endTs * 1000.0)
        )

        // Clearing removes all earlier markers and lines before the track is drawn again from the
        // fragment's coordinates.
        fragment.map.clear()
        fragment.drawLap(fragment.coordinates)

        val offlineSess = fragment.viewModel.offlineSess!!
        if (offlineSess.laps.isNotEmpty()) {
            val startLapIndex = offlineSess.laps.first().startIdx
            val startLapPointLatLng = LatLng(readings[startLapIndex].lat, readings[startLapIndex].lon)
            // Clamping keeps the index valid for a lap that starts near the end of the data; a
            // start of 95 with 100 readings gives 99.
            val arrowOffsetIndex = (startLapIndex + 20).coerceIn(0, readings.size - 1)
            val nextArrowLatLng = LatLng(readings[arrowOffsetIndex].lat, readings[arrowOffsetIndex].lon)
            // Marker orientation from the slope towards a point 20 readings after the lap start
            val slope = nextArrowLatLng
                .let { coordinate -> (coordinate.latitude - startLapPointLatLng.latitude) / (coordinate.longitude - startLapPointLatLng.longitude) }
                .toFloat()
            // NaN arises when both points coincide (0/0), and that case falls back to a bearing of
            // 0.
            val arrowBearing = (-1 * slope).takeIf { x -> !x.isNaN() } ?: 0f
            // The added marker is also kept in the view model's marker list.
            fragment.viewModel.markers.add(
                fragment.map.addMarker(
                    MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .position(startLapPointLatLng)
                        .icon(KTMThemeHelper.getStartFinishBitmap(fragment.requireContext(), arrowBearing))
                )
            )
        }
    }
}
