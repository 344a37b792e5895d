/*
 * Compound view showing a vertical, centred block of icon, title, suggestion text and action
 * button, filled from XML attributes when it is built. All three constructors go through init,
 * which inflates the binding before calling the setters so they can reach the child views. The
 * same setters can be called later to change the content; empty text hides the matching view.
 */
package com.brilabex.navi.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.brilabex.navi.R
import com.brilabex.navi.databinding.LayoutAdvanceInfoViewBinding
import com.brilabex.navi.utils.UiUtils

class AdvanceInfoView : LinearLayout {

    /**
     * Assigned in init, so it is ready once any constructor returns.
     */
    lateinit var viewBinding: LayoutAdvanceInfoViewBinding

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // attachToRoot is true, so the inflated children become direct content of this
        // LinearLayout.
        viewBinding = LayoutAdvanceInfoViewBinding.inflate(LayoutInflater.from(context), this, true)

        orientation = VERTICAL
        gravity = Gravity.CENTER

        // Load attributes
        val array = context.obtainStyledAttributes(
            attrs, R.styleable.AdvanceInfoView, defStyleAttr, 0
        )

        // Without an imageSource attribute the icon falls back to ic_cloud, so an icon is always
        // set.
        array.getResourceId(R.styleable.AdvanceInfoView_imageSource, R.drawable.ic_cloud).let {
            setImageSource(UiUtils.getVectorDrawable(context, it))
        }

        // EMPTY_TEXT marks an absent attribute; the setter is then skipped and the child keeps
        // what its layout defines.
        array.getResourceId(R.styleable.AdvanceInfoView_imageDescription, EMPTY_TEXT).takeIf {
            it != EMPTY_TEXT
        }?.let {
            setImageDescription(context.getString(it))
        }

        array.getResourceId(R.styleable.AdvanceInfoView_titleText, EMPTY_TEXT).takeIf {
            it != EMPTY_TEXT
        }?.let {
            setTitleText(context.getString(it))
        }

        array.getResourceId(R.styleable.AdvanceInfoView_suggestionText, EMPTY_TEXT).takeIf {
            it != EMPTY_TEXT
        }?.let {
            setSuggestionText(context.getString(it))
        }

        array.getResourceId(R.styleable.AdvanceInfoView_actionButtonText, EMPTY_TEXT).takeIf {
            it != EMPTY_TEXT
        }?.let {
            setActionButtonText(context.getString(it))
        }

        array.recycle()
    }

    fun setActionButtonText(text: String) {
        if (text.isEmpty()) {
            // GONE removes the button from layout entirely; any non-empty text makes it visible
            // again.
            viewBinding.actionButton.visibility = View.GONE
        } else {
            viewBinding.actionButton.text = text
            viewBinding.actionButton.visibility = View.VISIBLE
        }
    }

    fun setImageDescription(description: String) {
        // An empty description is ignored and does not clear the previous one.
        if (description.isNotEmpty()) {
            viewBinding.icon.contentDescription = description
        }
    }

    fun setImageSource(drawable: Drawable?) {
        viewBinding.icon.setImageDrawable(drawable)
    }

    /**
     * Listeners are attached to the action button, not this view, so taps elsewhere in the view do
     * not reach them.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        viewBinding.actionButton.setOnClickListener(listener)
    }

    fun setSuggestionText(text: String) {
        if (text.isEmpty()) {
            viewBinding.suggestionText.visibility = View.GONE
        } else {
            viewBinding.suggestionText.text = text
            viewBinding.suggestionText.visibility = View.VISIBLE
        }
    }

    fun setTitleText(text: String) {
        if (text.isEmpty()) {
            viewBinding.titleText.visibility = View.GONE
        } else {
            viewBinding.titleText.text = text
            viewBinding.titleText.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val EMPTY_TEXT = -1
    }
}
