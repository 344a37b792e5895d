package com.brilabex.navi.tracklist

import android.app.Activity
import com.brilabex.navi.BehindTheChecks
import com.brilabex.navi.NaviSteps
import com.brilabex.navi.R
import com.brilabex.sdk.position.GeoCoordinates
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The track list (the dashboard's entry for riders with the beta features): with no recorded track it says so; its
 * add button goes back to the map with an empty track, from which the map plans a new one.
 */
class TrackListJobTest : BehindTheChecks() {

    @Test
    fun emptyListAndANewTrack() {
        NaviSteps.openMap()
        val tracks = NaviSteps.open(TrackListActivity::class.java)
        NaviSteps.step("the empty track list") { tracks.getString(R.string.track_list_empty) in NaviSteps.texts(tracks) }
        assertTrue(tracks.getString(R.string.track_list) in NaviSteps.texts(tracks))

        NaviSteps.tap(tracks, R.id.addButton)
        NaviSteps.step("back to the map") { tracks.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(tracks).resultCode)
        assertEquals(emptyList<GeoCoordinates>(),
            shadowOf(tracks).resultIntent.getParcelableArrayListExtra<GeoCoordinates>(TrackListFragment.RESULT_COORDINATES))
    }
}
