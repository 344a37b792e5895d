/*
 * Lets a RecyclerView row be swiped left to ask for it to be hidden, drawing a red strip with
 * hide/unhide text under the row as it slides. ItemTouchHelper calls getSwipeDirs and
 * getSwipeThreshold to decide whether and when a swipe counts. It calls onChildDraw on every frame
 * of the gesture, and onSwiped once the swipe completes, which passes the row's adapter position
 * to hideCallback. Dragging is turned off.
 */
package com.zenribex.litpromx.modules.sharedanalytics.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.view.HapticFeedbackConstants
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenribex.litpromx.modules.sharedanalytics.R

class SwipeToHideCallback(val context : Context, val hideCallback: (position : Int) -> Unit) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val hideString = context.getString(R.string.hide)
    private val unhideString = context.getString(R.string.unhide)
    private val hidingString = context.getString(R.string.hiding)
    private val unhidingString = context.getString(R.string.unhiding)

    /**
     * Density turns dp into pixels: at a density of 2.0, the 20dp text margin is 40px and the 16dp
     * text size is 32px.
     */
    private val scale : Float = context.resources.displayMetrics.density
    private val textMargin = 20 * scale

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
        textAlign = Paint.Align.RIGHT
        textSize = 16 * scale
    }

    private val background =
        ColorDrawable(ContextCompat.getColor(context, R.color.red))


    override fun getSwipeDirs(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Rows of this holder type report no swipe directions, so they cannot be swiped.
        if (viewHolder is NonSwipableViewHolder) {
            return 0
        }

        return super.getSwipeDirs(recyclerView, viewHolder)
    }

    /**
     * A row counts as swiped once it has moved a quarter of its width, for example 100px on a
     * 400px row.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return 0.25f
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        viewHolder.itemView.performHapticFeedback(
            HapticFeedbackConstants.VIRTUAL_KEY,
            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
        hideCallback(viewHolder.bindingAdapterPosition)
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(
            canvas,
            recyclerView,
            viewHolder,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )
        val itemView = viewHolder.itemView

        // dX is negative while the row slides left, and the strip reaches back from the right edge
        // by that amount: dX = -100 on a row ending at 400 fills 300..400.
        if (dX < 0) {
            background.setBounds(
                itemView.right + dX.toInt(),
                itemView.top,
                itemView.right,
                itemView.bottom)
            background.draw(canvas)
        } else {
            // Empty bounds make the draw paint nothing when the row has not moved left.
            background.setBounds(0,0,0,0)
            background.draw(canvas)
        }

        if (dX < 0) {
            // Adding 0.3 of the text size moves the baseline below the midline, so the text looks
            // vertically centred.
            val textVerticalMiddle = itemView.top + (itemView.height * 0.5f) + (paint.textSize * 0.3f)

            // Only a row slid by its full width shows the in-progress wording.
            val text = if (dX == -itemView.width.toFloat()) "$hidingString / $unhidingString ..." else "$hideString / $unhideString"

            // The clip keeps the text inside the revealed strip so it shows gradually; restore
            // removes the clip before other rows draw.
            canvas.save()
            canvas.clipRect(
                RectF(
                    itemView.right + dX,
                    itemView.top.toFloat(),
                    itemView.right.toFloat(),
                    itemView.bottom.toFloat()
                )
            )
            canvas.drawText(
                text,
                itemView.right - textMargin,
                textVerticalMiddle,
                paint
            )
            canvas.restore()
        }
    }
}
