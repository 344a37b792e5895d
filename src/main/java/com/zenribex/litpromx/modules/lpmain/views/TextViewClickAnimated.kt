/*
 * A text view that gives press feedback through alpha and clicks only when the finger lifts inside
 * its bounds. Its touch handling matches TabKTM except there is no enabled check, so it reacts to
 * touches whatever its enabled state.
 */
package com.zenribex.litpromx.modules.lpmain.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zenribex.litpromx.modules.lpmain.util.Animations

class TextViewClickAnimated @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {


    private fun animateObject(v: View) {
        Animations.alphaAnim(v, 0.3F)
    }

    private fun MotionEvent.isInside() =
            !((this.x < 0) || (this.y < 0) || (this.x > width) || (this.y > height))


    @SuppressLint("CheckResult")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event is not consumed: alphaAnim runs and false is returned.
        if (event == null) {
            animateObject(this)
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_CANCEL -> {
                animateObject(this)
                this.invalidate()
                return true
            }
            MotionEvent.ACTION_UP -> {
                animateObject(this)
                if (event.isInside()) {
                    // ACTION_DOWN returned true, so this view keeps getting the gesture, and
                    // whether it clicks depends only on where the finger lifts.
                    this.performClick()
                }
                this.invalidate()
                return true
            }
            MotionEvent.ACTION_DOWN -> {
                this.alpha = 0.3F
                this.invalidate()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // After ACTION_DOWN, alpha is 0.3. Only at or below 0.5 does a move inside the
                // bounds call alphaAnim.
                if (this.alpha > 0.5F) {
                    return true
                }
                if (event.isInside()) {
                    animateObject(this)
                }
                return true
            }
            else -> {
                animateObject(this)
                return false
            }
        }
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }
}
