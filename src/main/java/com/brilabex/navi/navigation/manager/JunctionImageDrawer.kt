/*
 * Turns a junction's drawable names into Drawables and paints them onto a canvas as one layered
 * picture. createJunctionResources must run first to build the JunctionResources that
 * drawJunctionImage then draws: the background first, then the road and direction images over it,
 * optionally mirrored.
 */
package com.brilabex.navi.navigation.manager

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.brilabex.navi.R
import com.brilabex.navi.utils.extensions.isNightMode

object JunctionImageDrawer {

    private val OVERLAY_COLOR = R.color.junction_overlay

    @DrawableRes
    private fun resFromName(name: String, resources: Resources, context: Context): Int {
        return resources.getIdentifier(name, "drawable", context.packageName)
    }

    fun createJunctionResources(context: Context, junctionInfo: JunctionInfoManager.JunctionInfo.Junction): JunctionResources {

        val resources = context.resources

        val backgroundDrawable = AppCompatResources.getDrawable(
            context,
            resFromName(junctionInfo.backgroundImageResName, resources, context)
        )

        val roadDrawable = AppCompatResources.getDrawable(
            context,
            resFromName(junctionInfo.roadImageResName, resources, context)
        )

        val directionDrawable = AppCompatResources.getDrawable(
            context,
            resFromName(junctionInfo.directionImageResName, resources, context)
        )

        // requireNotNull throws IllegalArgumentException if any of the three drawables failed to
        // load, so callers get either all three images or an exception.
        return JunctionResources(
            requireNotNull(backgroundDrawable),
            requireNotNull(roadDrawable),
            requireNotNull(directionDrawable)
        )
    }

    fun drawJunctionImage(context: Context, canvas: Canvas, junctionResources: JunctionResources, mirrored: Boolean) {
        if (mirrored) {
            val matrix = Matrix().apply {
                // Flips horizontally about the canvas centre: on a 200-wide canvas a point at x 10
                // lands at x 190.
                preScale(-1f, 1f, (canvas.width / 2f), (canvas.height / 2f))
            }

            canvas.setMatrix(matrix)
        }

        // The background filter is set or cleared on every call, because the same Drawable may be
        // redrawn after the mode changes.
        if (context.isNightMode()) {
            junctionResources.backgroundImage.colorFilter =
                PorterDuffColorFilter(ContextCompat.getColor(context, OVERLAY_COLOR), PorterDuff.Mode.DARKEN)
        } else {
            junctionResources.backgroundImage.clearColorFilter()
        }

        junctionResources.backgroundImage.setBounds(0, 0, canvas.width, canvas.height)
        junctionResources.backgroundImage.draw(canvas)

        // Road and direction layers span the whole canvas like the background: on a 300-high canvas
        // both span y 0 to 300, and they are drawn after the background so they sit on top of it.
        junctionResources.roadImage.setBounds(0, 0, canvas.width, canvas.height)
        junctionResources.roadImage.draw(canvas)

        junctionResources.directionImage.setBounds(0, 0, canvas.width, canvas.height)
        junctionResources.directionImage.draw(canvas)
    }

    data class JunctionResources(
        val backgroundImage: Drawable,
        val roadImage: Drawable,
        val directionImage: Drawable
    )
}
