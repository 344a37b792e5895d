/*
 * Supplies the KTM layout for the shared track-config setup review screen. bind inflates the
 * layout and hands each of its views to the fields of the abstract parent, and showLoadingScreen
 * passes through to the included loading view.
 */
package com.zenribex.litpromx.modules.sync.ui

import androidx.databinding.ViewDataBinding
import com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmLoadingBgBinding
import com.zenribex.litpromx.modules.lpmain.views.showLoadingScreen
import com.zenribex.litpromx.modules.sync.databinding.FragmentKtmTrackConfigSetupReviewBinding

class KTMTrackConfigSetupReviewFragment : AbstractTrackConfigSetupReviewFragment(){

    override fun bind(): ViewDataBinding {

        // Every field is assigned before the binding is returned, so all of them are set once bind
        // completes.
        FragmentKtmTrackConfigSetupReviewBinding.inflate(layoutInflater).also { binding ->

            container = binding.container
            mapContainer = binding.mapContainer
            trackName = binding.trackName
            date = binding.date
            lapsFound = binding.lapsFound
            startsFound = binding.startsFound
            changeSetupButton = binding.changeSetupButton
            attachDataTxt = binding.attachDataTxt
            sessionTag = binding.sessionTag
            editSessionTag = binding.editSessionTag
            bikeInfoTag = binding.bikeInfoTag
            editBikeInfoTag = binding.editBikeInfoTag
            addSessionTagBtn = binding.addSessionTagBtn
            addBikeInfoTagBtn = binding.addBikeInfoTagBtn
            viewSessionAnalysisBtn = binding.viewSessionAnalysisBtn
            loading = binding.loading
            return binding
        }
    }

    /**
     * This field is lateinit and assigned only in bind, so calling showLoadingScreen before bind
     * throws.
     */
    lateinit var loading: IncludeKtmLoadingBgBinding

    override fun showLoadingScreen(show: Boolean) {
        loading.showLoadingScreen(show)
    }

}
