/*
 * Draws a junction image onto its canvas from a junction info set by the caller. setJunctionInfo
 * stores the info, builds the drawing resources from it once and asks for a redraw. onDraw then
 * passes those resources and the info's mirrored flag to JunctionImageDrawer, and draws nothing
 * while either one is null.
 */
package com.brilabex.navi.views.junction

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.brilabex.navi.navigation.manager.JunctionImageDrawer
import com.brilabex.navi.navigation.manager.JunctionInfoManager

/**
 * A view that draws the image of a junction.
 */
class JunctionView : View {

    private var junctionInfo: JunctionInfoManager.JunctionInfo.Junction? = null
    private var junctionResources: JunctionImageDrawer.JunctionResources? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun onDraw(canvas: Canvas) {
        val info = junctionInfo ?: return
        val resources = junctionResources ?: return

        JunctionImageDrawer.drawJunctionImage(context, canvas, resources, info.mirrored)
    }

    fun setJunctionInfo(info: JunctionInfoManager.JunctionInfo.Junction?) {
        junctionInfo = info
        junctionResources = info?.let { JunctionImageDrawer.createJunctionResources(context, it) }

        invalidate()
    }
}
