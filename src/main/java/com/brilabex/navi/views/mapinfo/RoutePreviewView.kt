/*
 * Holds the route preview controls layout through data binding. The whole UI comes from the
 * RoutePreviewViewModel passed to setViewModel.
 */
package com.brilabex.navi.views.mapinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.brilabex.navi.R
import com.brilabex.navi.databinding.LayoutPreviewControlsBinding
import com.brilabex.navi.navigation.viewmodel.RoutePreviewViewModel

class RoutePreviewView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    styleAttr: Int = 0
) : LinearLayout(context, attributeSet, styleAttr) {

    private lateinit var binding: LayoutPreviewControlsBinding

    init {
        // Inflates and attaches the layout in the initializer, so the binding is ready before
        // setViewModel can be called.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_preview_controls,
            this,
            true
        )
    }

    /**
     * Passing null clears the binding variable, which detaches the layout from any previous view
     * model.
     */
    fun setViewModel(viewModel: RoutePreviewViewModel?) {
        binding.routePreviewViewModel = viewModel
    }
}
