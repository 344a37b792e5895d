/*
 * A confirm bottom sheet that shows a title and a subtitle in its header and an auto-accept
 * progress on its confirm button. The overrides tell the base class which header and button
 * layouts to use and which ids are the positive and negative buttons. The fields look up title,
 * subtitle and confirmBtn by id at construction, so those views must already be in the hierarchy
 * by then.
 */
package com.brilabex.navi.views.scoutcompute

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.annotation.FloatRange
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible

import com.brilabex.navi.R
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.TextUtils
import com.brilabex.navi.views.BaseConfirmBottomSheetView
import com.brilabex.navi.views.BaseProgressButton

class ScoutComputeBottomSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseConfirmBottomSheetView(context, attrs, defStyleAttr) {

    private val titleView: TextView = findViewById<TextView>(R.id.title)!!
    private val subtitleView: TextView = findViewById<TextView>(R.id.subtitle)!!
    private val confirmBtn: BaseProgressButton = findViewById<BaseProgressButton>(R.id.confirmBtn)!!

    /**
     * Resolves the text with this view's context and hides the view when the result is empty, so a
     * blank subtitle takes no space.
     */
    private fun setFormattedString(view: TextView, formattedString: FormattedString) {
        val text = formattedString.getFormattedString(context)
        view.apply {
            setText(text)
            isVisible = !TextUtils.isEmpty(text)
        }
    }

    @get:LayoutRes
    override val headerLayoutResourceId get() = R.layout.layout_scout_compute_bottom_sheet_header

    @get:LayoutRes
    override val buttonsLayoutResourceId get() = R.layout.layout_scout_compute_bottom_sheet_buttons

    /**
     * This id is the same view held in confirmBtn, so the button the base class treats as positive
     * is the one that shows progress.
     */
    @get:IdRes
    override val positiveButtonViewId get() = R.id.confirmBtn

    @get:IdRes
    override val negativeButtonViewId get() = R.id.cancelBtn

    fun setTitle(formattedString: FormattedString) {
        setFormattedString(titleView, formattedString)
    }

    fun setSubtitle(formattedString: FormattedString) {
        setFormattedString(subtitleView, formattedString)
    }

    /**
     * Progress is a fraction passed straight to the button; for example 0.5 marks half way.
     */
    fun setAutoAcceptProgress(@FloatRange(from = 0.0, to = 1.0) progress: Float) {
        confirmBtn.progress = progress
    }
}
