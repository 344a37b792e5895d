/*
 * Builds a MapView on a Robolectric activity whose map data model only counts updateMapObject
 * calls, and places a UiObject showing a TextView at a coordinate. The object is added, its view
 * is drawn twice and the screen points are updated. This round runs twice, with a removal in
 * between, and the count is checked after each round.
 */
package com.brilabex.sdk.map.`object`

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.Parcel
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.brilabex.sdk.map.Camera
import com.brilabex.sdk.map.MapView
import com.brilabex.sdk.map.data.MapDataProvider
import com.brilabex.sdk.map.data.SimpleCameraDataModel
import com.brilabex.sdk.map.data.SimpleMapDataModel
import com.brilabex.sdk.position.GeoCoordinates
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A view shown on the map: a redraw of it reaches the map, also after the object was removed and added again. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.brilabex.sdk.map"])
class UiObjectTest {

    @Test
    fun aRedrawAfterTheObjectCameBackReachesTheMap() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var updates = 0
        // Each updateMapObject call counts as one redraw that reached the map.
        val model = object : SimpleMapDataModel() {
            override fun updateMapObject(mapObject: MapObject<*>) { updates++ }
        }
        val mapView = MapView(activity, null, null, 0, object : MapDataProvider {
            override val mapDataModel: MapView.MapDataModel = model
            override val cameraDataModel: Camera.CameraModel = SimpleCameraDataModel()
        }, null, null)
        // The map's view goes into the activity's content, and the looper is idled so it is
        // attached before the object is added.
        activity.setContentView(FrameLayout(activity).apply { addView(mapView.view) })
        shadowOf(Looper.getMainLooper()).idle()
        val ui = UiObject.create(GeoCoordinates(48.2082, 16.3738), object : UiObject.ViewFactory {
            override fun createView(layoutInflater: LayoutInflater, viewGroup: ViewGroup) = TextView(activity).apply { text = "Vienna" }
            override fun describeContents() = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {}
        }).build()
        // A 1×1 bitmap gives the view's draws a target without any screen.
        val screen = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // added to the map, drawn by its window once, then redrawn (as a change of its view redraws it)
        fun addedAndRedrawn() {
            ui.onAddedToMap(mapView)
            ui.view!!.draw(screen)
            ui.view!!.draw(screen)
            // The counted update is read only after the screen points have been updated.
            mapView.updateScreenPoints()
        }
        addedAndRedrawn()
        // After the first round exactly one update has been counted.
        assertEquals(1, updates)
        ui.onRemovedFromMap(mapView)
        addedAndRedrawn()
        // The second round must add one more; a count still at 1 means the redraw after re-adding
        // did not reach the model.
        assertEquals("the redraw after the object came back", 2, updates)
    }
}
