/*
 * Helpers for a Google Map: render a vector drawable resource into a bitmap marker icon, animate
 * the camera to a point, and add a draggable marker. The descriptor from createVectorIcon can be
 * passed as addCurrentMarker's icon, and no state is shared between calls.
 */
package app.units

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

fun createVectorIcon(context: Context, vectorResId: Int): BitmapDescriptor? {
    val vectorDrawable = ContextCompat.getDrawable(context, vectorResId)
    // Null when the resource yields no drawable.
    return if (vectorDrawable != null) {
        // Without bounds the drawable would draw nothing onto the canvas.
        vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        BitmapDescriptorFactory.fromBitmap(bitmap)
    } else null
}

fun moveCameraTo(map: GoogleMap, location: LatLng) {
    // Fixed zoom 16, animated rather than jumped.
    map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 16f))
}

fun addCurrentMarker(map: GoogleMap, location: LatLng, iconDescriptor: BitmapDescriptor): Marker {
    val markerOptions = MarkerOptions()
        .position(location)
        .title("Current Position")
        .icon(iconDescriptor)
        .draggable(true) // Set as draggable
    // Throws if addMarker returns null.
    return map.addMarker(markerOptions)!!
}
