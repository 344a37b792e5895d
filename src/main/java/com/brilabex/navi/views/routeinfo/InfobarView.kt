/*
 * Hosts one of two infobar slot layouts, chosen by whether the route is offroad, and passes slot
 * view models to whichever binding was inflated. setInfobarViewModel must run first: until it has
 * inflated a layout, both bindings are null and the slot setters do nothing. The offroad layout
 * only takes the distance-to-position model. The normal layout only takes the estimated time,
 * remaining distance and remaining time models, so setters meant for the other layout are ignored.
 */
package com.brilabex.navi.views.routeinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.brilabex.navi.databinding.InfobarOffroadSlotsBinding
import com.brilabex.navi.databinding.InfobarSlotsBinding
import com.brilabex.navi.navigation.viewmodel.infobarslots.DistanceToPositionSlotViewModel
import com.brilabex.navi.navigation.viewmodel.infobarslots.EstimatedTimeSlotViewModel
import com.brilabex.navi.navigation.viewmodel.infobarslots.InfobarViewModel
import com.brilabex.navi.navigation.viewmodel.infobarslots.RemainingDistanceSlotViewModel
import com.brilabex.navi.navigation.viewmodel.infobarslots.RemainingTimeSlotViewModel

class InfobarView : LinearLayout {
    private var binding: InfobarSlotsBinding? = null
    private var offroadBinding: InfobarOffroadSlotsBinding? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setDistanceToPositionViewModel(viewModel: DistanceToPositionSlotViewModel?) {
        offroadBinding?.distanceToPositionViewModel = viewModel
    }

    fun setEstimatedTimeViewModel(viewModel: EstimatedTimeSlotViewModel?) {
        binding?.estimatedTimeViewModel = viewModel
    }

    /**
     * Inflates with attachToParent true, so the slot layout becomes a child of this LinearLayout;
     * the previous slot layout is removed first and only the binding for the chosen layout is kept.
     */
    fun setInfobarViewModel(viewModel: InfobarViewModel) {
        removeAllViews()
        if (viewModel.isOffroad) {
            offroadBinding = InfobarOffroadSlotsBinding.inflate(LayoutInflater.from(context), this, true)
            binding = null
        } else {
            binding = InfobarSlotsBinding.inflate(LayoutInflater.from(context), this, true)
            offroadBinding = null
        }
    }

    fun setRemainingDistanceViewModel(viewModel: RemainingDistanceSlotViewModel?) {
        binding?.remainingDistanceViewModel = viewModel
    }

    fun setRemainingTimeViewModel(viewModel: RemainingTimeSlotViewModel?) {
        binding?.remainingTimeViewModel = viewModel
    }

}
