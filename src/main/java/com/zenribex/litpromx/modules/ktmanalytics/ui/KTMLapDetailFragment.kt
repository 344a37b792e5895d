package com.zenribex.litpromx.modules.ktmanalytics.ui

import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.zenribex.litpromx.modules.ktmanalytics.R
import com.zenribex.litpromx.modules.ktmanalytics.views.KTMCustomSegmentUIOverlay
import com.zenribex.litpromx.modules.ktmanalytics.views.KTMDraggableSpeedCompareView
import com.zenribex.litpromx.modules.ktmanalytics.views.KTMDraggableSpeedView
import com.zenribex.litpromx.modules.ktmanalytics.views.KTMLapDetailToolbar
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.sharedanalytics.ui.LapDetailFragment

/**
 * The analytics graph's lap detail destination (lapDetailFragment): LapDetailFragment with the
 * KTM toolbar, speed panels and custom segment overlay. It is reached from the detail session's
 * laps list (actionLapDetailFragment) with the keys LapDetailFragment reads.
 */
class KTMLapDetailFragment : LapDetailFragment() {

    override fun createThemedWidgets() {
        toolbar = KTMLapDetailToolbar(requireContext())
        binding.toolbarContainer.addView(toolbar)

        primarySpeedPanel = KTMDraggableSpeedView(requireContext())
        compareSpeedPanel = KTMDraggableSpeedCompareView(requireContext())
        binding.draggableSpeedViewContainer.addView(primarySpeedPanel)
        binding.draggableSpeedViewContainer.addView(compareSpeedPanel)

        customSegmentUIOverlay = KTMCustomSegmentUIOverlay(requireContext())
        binding.customSegmentUIOverlayContainer.addView(customSegmentUIOverlay)
    }

    override fun compareToggled(isComparing: Boolean) {
        // The compare panel icons take the theme's icon colours only while a compare lap is open.
        listOf(
            toolbar.distanceMeasurementPanelIcon,
            toolbar.primaryExtensionPanelIcon,
            toolbar.compareExtensionPanelIcon
        ).forEach { tint(it, isComparing) }
    }

    override fun doUITheming() {
        listOf(
            toolbar.playPauseButton,
            toolbar.zoomIcon,
            toolbar.settingsIcon,
            toolbar.customSegmentIcon
        ).forEach { tint(it, true) }
        binding.root.setBackgroundColor(KTMThemeHelper.draggableBackgroundColor)
    }

    override fun doUIThemingForLapCompareViews() {
        // The compare lap chips theme themselves from KTMThemeHelper when they are built.
    }

    override fun navigateBackToSessions() {
        findNavController().navigate(
            R.id.sessionsFragment,
            navigateToSessionBundle,
            navOptions { popUpTo(R.id.sessionsFragment) { inclusive = true } }
        )
    }

    override fun setZoomIcon(isZoomed: Boolean) {
        toolbar.zoomIcon.setImageResource(if (isZoomed) R.drawable.action_zoom_out else R.drawable.action_zoom_in)
    }

    override fun joinLeaderboards() {
        findNavController().navigate(R.id.leaderboardFragment)
    }

    private fun tint(icon: ImageView, themed: Boolean) {
        ImageViewCompat.setImageTintList(icon, if (themed) KTMThemeHelper.iconSelector else null)
    }
}
