/*
 * Track-log tools over the stand-in bike's track logs: two rides 20 minutes apart, received as
 * downloaded buckets, are two tracks (newest first) whose data points are the rides' records; a
 * bucket cut short is skipped. A ride logged without the bike's data is a track too.
 */
package com.veldanix.mob.tracklog

import com.veldanix.kmrc.request_response.RrResponseCodes
import com.veldanix.mob.standin.StandInTrackLog
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Test

class TrackRepoTest {
    private val repo = TrackRepo(FileSystemTrackDatabaseImpl(Files.createTempDirectory("tracks").toFile()))
    private val start = 1_766_000_000_000L

    @Test
    fun ridesBecomeTracksWithTheirDataPoints() {
        val first = StandInTrackLog(start, 47.8, 13.05, 36.0, 0.0).record(30)
        val second = StandInTrackLog(start + 20 * 60_000, 47.9, 13.05, 36.0, 90.0).record(10)
        assertEquals(RrResponseCodes.SUCCESS, repo.onBucketReceived("rider", "tcp:127.0.0.1", 1, 2, first).responseCode)
        assertEquals(RrResponseCodes.SUCCESS, repo.onBucketReceived("rider", "tcp:127.0.0.1", 2, 2, second).responseCode)
        val cut = StandInTrackLog(start + 40 * 60_000, 48.0, 13.05, 36.0, 0.0).record(5).let { it.copyOf(it.size - 10) }
        assertEquals(RrResponseCodes.SUCCESS, repo.onBucketReceived("rider", "tcp:127.0.0.1", 3, 3, cut).responseCode)

        val tracks = repo.getTrackDescriptors("rider", "tcp:127.0.0.1")

        assertEquals(listOf(start + 20 * 60_000, start), tracks.map { it.trackStartTimeMs })
        val points = tracks[1].dataPoints
        assertEquals(30, points.size)
        assertEquals(start + 29_000, points[29].utcTimeMs)
        // 36 km/h northwards: 10 m a second
        assertEquals(47.8 + 290 / 111_195.0, points[29].latitude, 1e-5)
        assertEquals(10, tracks[0].dataPoints.size)
    }

    @Test
    fun rideWithoutBikeDataBecomesATrack() {
        val ride = StandInTrackLog(start, 47.8, 13.05, 36.0, 0.0).withoutBike().record(10)
        assertEquals(RrResponseCodes.SUCCESS, repo.onBucketReceived("rider", "tcp:127.0.0.1", 1, 1, ride).responseCode)

        val track = repo.getTrackDescriptors("rider", "tcp:127.0.0.1").single()

        assertEquals(start, track.trackStartTimeMs)
        assertEquals(10, track.dataPoints.size)
    }
}
