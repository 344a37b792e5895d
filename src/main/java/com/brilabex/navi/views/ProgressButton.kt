/*
 * A button whose inflated layout holds a text label and a progress bar that fills from the start
 * by a fraction of the button's width. Styling is read from BaseProgressButton attributes with
 * WidgetBaseProgressButton as the default style. Children are clipped to the view's outline. When
 * the size changes, the bar gets horizontal margins equal to a fifth of the button height.
 */
package com.brilabex.navi.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.core.content.res.getColorOrThrow
import androidx.core.view.updateLayoutParams
import com.brilabex.navi.R
import com.brilabex.navi.databinding.LayoutProgressButtonBinding

class ProgressButton : BaseProgressButton {

    /**
     * Fraction filled, from 0 to 1; it multiplies the width in setProgress.
     */
    @FloatRange(from = 0.0, to = 1.0)
    override var progress: Float = 0F
        /**
         * Width comes from getWidth at call time; e.g. width 200 and progress 0.25 give a 50px bar,
         * while before layout the width is 0, so the bar is 0.
         */
        set(value) {
            field = value
            binding.progressBar.updateLayoutParams<FrameLayout.LayoutParams> {
                width = (getWidth() * progress).toInt()
            }
        }

    @ColorInt
    override var progressColor: Int = 0
        set(value) {
            field = value
            binding.progressBar.setBackgroundColor(progressColor)
        }

    @ColorInt
    private var textColor: Int = 0

    /**
     * Each horizontal bar margin is this fraction of the button height; e.g. height 50 gives 10px
     * margins on both sides.
     */
    private val progressBarHeightToMarginRatio = 0.2f

    private lateinit var binding: LayoutProgressButtonBinding

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Inflated and attached here first because every setter below writes through binding.
        binding = LayoutProgressButtonBinding.inflate(LayoutInflater.from(context), this, true)

        // With no attrs nothing is styled, so both colours stay 0 until a setter is called.
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.BaseProgressButton, defStyle,
                R.style.WidgetBaseProgressButton)
            binding.textView.setText(a.getResourceId(R.styleable.BaseProgressButton_text, 0))
            // getColorOrThrow throws if neither the layout nor the default style gives the colour.
            progressColor = a.getColorOrThrow(R.styleable.BaseProgressButton_progressColor)
            setTextColor(a.getColorOrThrow(R.styleable.BaseProgressButton_textColor))
            a.recycle()
        }

        // Lets the button's outline clip the progress bar and label.
        clipToOutline = true
    }

    private fun setTextColor(value: Int) {
        textColor = value
        binding.textView.setTextColor(textColor)
    }

    /**
     * Margins depend on height, so they are recomputed on every size change.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setHorizontalMargins(binding.progressBar)
        binding.progressBar.updateLayoutParams<FrameLayout.LayoutParams> {
            width = (w * progress).toInt()
        }
    }

    private fun setHorizontalMargins(view: View) {
        val margin = (height * progressBarHeightToMarginRatio).toInt()
        view.updateLayoutParams<FrameLayout.LayoutParams> {
            marginStart = margin
            marginEnd = margin
        }
    }
}
