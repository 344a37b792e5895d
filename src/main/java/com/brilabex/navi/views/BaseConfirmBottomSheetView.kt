/*
 * Abstract confirm bottom sheet that inflates subclass layouts into the header and buttons
 * containers of a shared layout. Subclasses supply the two layout ids and the ids of the positive
 * and negative buttons. The buttons found by those ids receive click listeners through the two
 * setters.
 */
package com.brilabex.navi.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

import com.brilabex.navi.databinding.LayoutConfirmBottomSheetViewBinding
import com.brilabex.navi.views.actionmenu.BaseActionMenuView

abstract class BaseConfirmBottomSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseActionMenuView<BaseConfirmBottomSheetView>(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so the containers exist when the subclass layouts are
     * inflated into them.
     */
    private val binding = LayoutConfirmBottomSheetViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    private lateinit var positiveButtonView: View
    private lateinit var negativeButtonView: View

    init {
        LayoutInflater.from(context).apply {
            inflate(headerLayoutResourceId, binding.header)
            inflate(buttonsLayoutResourceId, binding.buttons)

            // Looked up on this view after both layouts are inflated, so each id must exist in the
            // header or buttons layout.
            positiveButtonView =
                findViewById<View>(positiveButtonViewId)!!
            negativeButtonView =
                findViewById<View>(negativeButtonViewId)!!
        }
    }

    @get:LayoutRes
    protected abstract val buttonsLayoutResourceId: Int

    @get:LayoutRes
    protected abstract val headerLayoutResourceId: Int

    @get:IdRes
    protected abstract val negativeButtonViewId: Int

    @get:IdRes
    protected abstract val positiveButtonViewId: Int

    fun setOnNegativeButtonClick(listener: OnClickListener) {
        negativeButtonView.setOnClickListener(listener)
    }

    fun setOnPositiveButtonClick(listener: OnClickListener) {
        positiveButtonView.setOnClickListener(listener)
    }
}
