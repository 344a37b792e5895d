/*
 * Track wizard screen: hands its optional wizard parameters straight to the base constructor,
 * inflates its layout and copies each view into inherited fields. The loading overlay binding is
 * kept locally. showLoadingScreen depends on bind() having run first, since `loading` is lateinit.
 */
package com.zenribex.litpromx.modules.sync.ui

import com.zenribex.litpromx.modules.lpmain.databinding.IncludeLoadingBgBinding
import com.zenribex.litpromx.modules.lpmain.views.showLoadingScreen
import com.zenribex.litpromx.modules.sync.databinding.FragmentLpTrackWizardBinding
import com.zenribex.sharedsync.views.AbstractTrackWizardFragment
import com.zenribex.sharedsync.views.TrackWizardParameters

/**
 * Because paramsIn defaults to null, the fragment can be constructed with no arguments.
 */
class LPTrackWizardFragment(paramsIn:TrackWizardParameters?=null):AbstractTrackWizardFragment(paramsIn){
    lateinit var loading:IncludeLoadingBgBinding
    /**
     * With an expression body, the return type is inferred as the concrete binding rather than
     * ViewDataBinding.
     */
    override fun bind() = FragmentLpTrackWizardBinding.inflate(layoutInflater).also {
        heightEnforcement = it.heightEnforcement
        titleBg = it.titleBg
        title = it.title
        cancelTrackConfigBtn = it.cancelTrackConfigBtn
        saveTrackConfigBtn = it.saveTrackConfigBtn
        includeSaveTrackConfig = it.includeSaveTrackConfig
        lapInfoContainerView = it.lapInfoContainerView
        finds = it.finds
        fastest = it.fastest
        mapContainer = it.mapContainer
        hoveringImage = it.hoveringImage
        expandedGateContainer = it.expandedGateContainer
        horizontalScrollView = it.horizontalScrollView
        gatesScrollView = it.gatesScrollView
        loading = it.loading
    }

    /**
     * Unlike the review fragment, this one forces forceBackgroundDimSuppression = true on every
     * call.
     */
    override fun showLoadingScreen(show: Boolean) { loading.showLoadingScreen(show, forceBackgroundDimSuppression = true) }
}
