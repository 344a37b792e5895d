package com.brilabex.navi.tracklist

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brilabex.navi.R
import com.brilabex.navi.ScreenHost
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.managers.distance.DistanceFormatterImpl
import com.brilabex.navi.managers.settings.SettingsManagerImpl
import com.brilabex.navi.managers.settings.di.SettingsManagerModule
import com.brilabex.navi.persistence.data.PlacesDatabaseBuilder
import com.brilabex.navi.routetrack.RouteTrackRepositoryImpl
import com.brilabex.navi.tracklist.dialog.TrackListRenameDialog
import com.brilabex.navi.tracklist.dialog.TrackListRenameDialog_MembersInjector
import com.brilabex.navi.tracklist.dialog.TrackListRenameViewModel_Factory
import com.brilabex.navi.tracklist.dialog.TrackListRenameViewModel_Factory_Impl
import com.brilabex.sdk.position.GeoCoordinates
import dagger.android.AndroidInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import javax.inject.Provider

/**
 * The track list screen in a plain host: it lists the saved tracks, renames one through the edit
 * menu and its rename dialog, and opening a track returns its coordinates. The tracks are kept in
 * the module's places database, through the app's RouteTrackRepositoryImpl.
 */
@RunWith(RobolectricTestRunner::class)
class TrackListJobsTest {

    // Data-bound views are bound on the next frame, so the looper runs on past it.
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun listRenameAndOpen() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val database = PlacesDatabaseBuilder.create(context)
        val tracks = RouteTrackRepositoryImpl(database)
        tracks.saveRouteTrack("Morning ride", listOf(GeoCoordinates(48.2, 16.37), GeoCoordinates(48.21, 16.38))).blockingAwait()
        val settings = SettingsManagerImpl(context, SettingsManagerModule.sharedPreferences(context))
        val factory = ViewModelFactory(mapOf(TrackListViewModel::class.java to
            Provider { TrackListViewModel(tracks, DistanceFormatterImpl(settings)) }))
        val controller = Robolectric.buildActivity(ScreenHost::class.java)
        val host = controller.get()
        host.injector = AndroidInjector { instance ->
            when (instance) {
                is TrackListFragment -> TrackListFragment_MembersInjector.injectViewModelFactory(instance, factory)
                is TrackListRenameDialog -> TrackListRenameDialog_MembersInjector.injectTrackListRenameViewModelFactory(
                    instance, TrackListRenameViewModel_Factory_Impl.create(TrackListRenameViewModel_Factory { tracks }).get())
            }
        }
        controller.setup()
        host.supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, TrackListFragment.newInstance()).commitNow()
        idle()

        val list = host.findViewById<RecyclerView>(R.id.recycler_view)!!
        fun row() = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The tracks come from the database on a background thread.
        for (i in 1..250) { if ((list.adapter?.itemCount ?: 0) > 0) break; Thread.sleep(20); idle() }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals("Morning ride", row().findViewById<TextView>(R.id.titleText)!!.text.toString())

        // Rename: the edit icon opens the options, Rename opens the text dialog, OK renames the track.
        row().findViewById<android.view.View>(R.id.editIcon)!!.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        val rename = host.supportFragmentManager.findFragmentByTag("dialog_track_list_rename_tag") as DialogFragment
        val renameDialog = rename.dialog as AlertDialog
        renameDialog.findViewById<EditText>(R.id.editText)!!.setText("Evening ride")
        renameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The list adapter diffs the renamed list on a background thread and posts the result to
        // the main looper: the looper runs until that result is in (at most 5 s).
        val adapter = list.adapter as TrackListAdapter
        for (i in 1..250) { if (adapter.currentList.first().routeTrack.name != "Morning ride") break; Thread.sleep(20); idle() }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals("Evening ride", row().findViewById<TextView>(R.id.titleText)!!.text.toString())

        // Open: tapping the track (no recording running) returns its coordinates and closes the list.
        row().performClick()
        // Whether a recording runs is read from the database on a background thread.
        for (i in 1..250) { idle(); if (host.isFinishing) break; Thread.sleep(20) }
        assertTrue(host.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(host).resultCode)
        assertEquals(2, shadowOf(host).resultIntent
            .getParcelableArrayListExtra<GeoCoordinates>(TrackListFragment.RESULT_COORDINATES)!!.size)
        controller.pause().stop().destroy()
        idle()
        database.close()
    }
}
