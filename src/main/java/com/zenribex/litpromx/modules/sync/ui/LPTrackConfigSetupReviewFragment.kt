/*
 * Inflates the setup-review layout and copies each of its views into fields this class inherits,
 * keeping only the loading overlay binding as its own field. Because `loading` is lateinit and set
 * only in bind(), bind() must run before showLoadingScreen; if it does not, reading `loading`
 * throws UninitializedPropertyAccessException.
 */
package com.zenribex.litpromx.modules.sync.ui

import androidx.databinding.ViewDataBinding
import com.zenribex.litpromx.modules.lpmain.databinding.IncludeLoadingBgBinding
import com.zenribex.litpromx.modules.lpmain.views.showLoadingScreen
import com.zenribex.litpromx.modules.sync.databinding.FragmentLpTrackConfigSetupReviewBinding

class LPTrackConfigSetupReviewFragment : AbstractTrackConfigSetupReviewFragment() {
    lateinit var loading:IncludeLoadingBgBinding
    override fun bind(): ViewDataBinding {
        // also runs the field assignments on the newly inflated binding and still returns that
        // same binding as bind()'s result.
        return FragmentLpTrackConfigSetupReviewBinding.inflate(layoutInflater).also {
            container = it.container
            mapContainer = it.mapContainer
            trackName = it.trackName
            date = it.date
            lapsFound = it.lapsFound
            startsFound = it.startsFound
            changeSetupButton = it.changeSetupButton
            attachDataTxt = it.attachDataTxt
            sessionTag = it.sessionTag
            editSessionTag = it.editSessionTag
            bikeInfoTag = it.bikeInfoTag
            editBikeInfoTag = it.editBikeInfoTag
            addSessionTagBtn = it.addSessionTagBtn
            addBikeInfoTagBtn = it.addBikeInfoTagBtn
            viewSessionAnalysisBtn = it.viewSessionAnalysisBtn
            loading = it.loading
        }
    }

    /**
     * Uses the shared overlay helper with its default options, whereas the wizard fragment passes
     * an extra flag.
     */
    override fun showLoadingScreen(show: Boolean) {
        loading.showLoadingScreen(show)
    }
}
