/*
 * Base of the track wizard screens (LPTrackWizardFragment): the wizard's parameters given at
 * construction, the views a subclass hands over from its binding in bind(), and its loading
 * overlay. Written from its callers (the LP wizard, ScrollToGateLayoutListener, the auto segment
 * hint); the gate drawing on the map that the wizard runs is not in the tree.
 */
package com.zenribex.sharedsync.views

import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentContainerView
import com.zenribex.litpromx.modules.lpmain.ui.BaseFragment

abstract class AbstractTrackWizardFragment(val paramsIn: TrackWizardParameters? = null) : BaseFragment<ViewDataBinding>() {

    lateinit var heightEnforcement: View
    lateinit var titleBg: View
    lateinit var title: TextView
    lateinit var cancelTrackConfigBtn: AppCompatImageView
    lateinit var saveTrackConfigBtn: TextView
    lateinit var includeSaveTrackConfig: AbstractSaveTrackConfigView
    lateinit var lapInfoContainerView: ConstraintLayout
    lateinit var finds: TextView
    lateinit var fastest: TextView
    lateinit var mapContainer: FragmentContainerView
    lateinit var hoveringImage: AppCompatImageView
    lateinit var expandedGateContainer: FrameLayout
    lateinit var horizontalScrollView: HorizontalScrollView
    lateinit var gatesScrollView: LinearLayout

    abstract fun showLoadingScreen(show: Boolean)
}
