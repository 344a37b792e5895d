package com.brilabex.navi.tracklist

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brilabex.navi.R
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.managers.distance.DistanceFormatterImpl
import com.brilabex.navi.managers.settings.SettingsManagerImpl
import com.brilabex.navi.managers.settings.di.SettingsManagerModule
import com.brilabex.navi.routetrack.RecordingState
import com.brilabex.navi.routetrack.RouteTrack
import com.brilabex.navi.routetrack.RouteTrackRepository
import com.brilabex.navi.routetrack.TrackRecordingState
import com.brilabex.navi.tracklist.dialog.TrackListRenameDialog
import com.brilabex.navi.tracklist.dialog.TrackListRenameDialog_MembersInjector
import com.brilabex.navi.tracklist.dialog.TrackListRenameViewModel_Factory
import com.brilabex.navi.tracklist.dialog.TrackListRenameViewModel_Factory_Impl
import com.brilabex.sdk.position.GeoCoordinates
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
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
 * menu and its rename dialog, and opening a track returns its coordinates. The tracks are kept by
 * an in-memory repository (the module's Room database has no generated implementation yet).
 */
@RunWith(RobolectricTestRunner::class)
class TrackListJobsTest {

    private class Tracks : RouteTrackRepository {
        val all = BehaviorSubject.createDefault(listOf(
            RouteTrack(7, "Morning ride", true, listOf(GeoCoordinates(48.2, 16.37), GeoCoordinates(48.21, 16.38)))))
        override fun observeAll(): Observable<List<RouteTrack>> = all
        override fun renameRouteTrack(id: Long, newName: String) = Completable.fromAction {
            all.onNext(all.value!!.map { if (it.id == id) it.copy(name = newName) else it })
        }
        override fun isRecording(): Single<RecordingState> = Single.just(RecordingState.NotRecording)
        override fun observeTrackRecordingState(): Observable<TrackRecordingState> = Observable.just(TrackRecordingState.TrackNotRecording)
        override fun getNotSavedRouteTrack(): Maybe<RouteTrack> = Maybe.empty()
        override fun saveRouteTrack(name: String, geoCoordinates: List<GeoCoordinates>) = Completable.complete()
        override fun updateRouteTrackCoordinates(id: Long, geoCoordinates: List<GeoCoordinates>) = Completable.complete()
        override fun deleteRouteTrack(id: Long) = Completable.complete()
        override fun startRecording(): Single<RouteTrack> = Single.never()
        override fun stopRecording(id: Long, name: String) = Completable.complete()
        override fun addCoordinatesToTrack(trackId: Long, geoCoordinates: GeoCoordinates) = Completable.complete()
    }

    class Host : AppCompatActivity(), HasAndroidInjector {
        lateinit var injector: AndroidInjector<Any>
        override fun androidInjector() = injector
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.ProfileTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.fragmentContainer })
        }
    }

    // Data-bound views are bound on the next frame, so the looper runs on past it.
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun listRenameAndOpen() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val tracks = Tracks()
        val settings = SettingsManagerImpl(context, SettingsManagerModule.sharedPreferences(context))
        val factory = ViewModelFactory(mapOf(TrackListViewModel::class.java to
            Provider { TrackListViewModel(tracks, DistanceFormatterImpl(settings)) }))
        val controller = Robolectric.buildActivity(Host::class.java)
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
        idle()
        assertTrue(host.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(host).resultCode)
        assertEquals(2, shadowOf(host).resultIntent
            .getParcelableArrayListExtra<GeoCoordinates>(TrackListFragment.RESULT_COORDINATES)!!.size)
    }
}
