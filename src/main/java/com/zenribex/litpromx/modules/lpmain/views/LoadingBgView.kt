/*
 * Shows and hides a loading overlay on two generated view bindings, using identical logic for
 * each. A dimming background fades in or out over 200ms while either a card or a bare spinner is
 * shown. The root stays visible after hiding. Only the background is made invisible, and only once
 * its fade-out finishes.
 */
package com.zenribex.litpromx.modules.lpmain.views

import androidx.core.view.isVisible
import com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmLoadingBgBinding
import com.zenribex.litpromx.modules.lpmain.databinding.IncludeLoadingBgBinding

typealias IncludeLoadingBg = IncludeLoadingBgBinding

/**
 * Reports only the card, so spinner-only mode reads as not visible.
 */
val IncludeLoadingBg.isVisible get() = cardWrapper.isVisible

/**
 * Shows the loading screen
 * * if true, displays loading screen
 * * if false, hides loading screen
 * @param preventUserInteraction if true, blocks touch events
 * @param dimAndSpinnerOnly if true, displays spinner only and hides card
 * @param forceBackgroundDimSuppression if true, the background stays transparent (no dimming)
 */

fun IncludeLoadingBg.showLoadingScreen(show: Boolean, preventUserInteraction: Boolean = true, dimAndSpinnerOnly: Boolean = false, forceBackgroundDimSuppression: Boolean = false) {

    // A clickable background takes the taps, so the views beneath it don't receive them.
    bg.isClickable = preventUserInteraction
    root.isVisible = true
    // At most one of card and spinner is visible; hiding turns both off at once while the
    // background is still fading.
    cardWrapper.isVisible = show && !dimAndSpinnerOnly
    spinnerOnly.isVisible = show && dimAndSpinnerOnly

    if (show) {

        bg.isVisible = true
        // Starts from transparent so the fade-in always runs its full 200ms, even if a fade-out
        // was in progress.
        bg.alpha = 0f
        bg.animate()
            .alpha(if (forceBackgroundDimSuppression) 0f else 1f)
            .setDuration(200L)
    } else {

        // The background is hidden only after the fade ends, so while clickable it keeps blocking
        // touches during the fade.
        bg.animate()
            .alpha(0f)
            .setDuration(200L)
            .withEndAction { bg.isVisible = false }
    }
}

typealias IncludeKtmLoadingBg = IncludeKtmLoadingBgBinding

/**
 * Same card-only visibility rule as the other binding.
 */
val IncludeKtmLoadingBg.isVisible get() = cardWrapper.isVisible

/**
 * Shows the loading screen
 * * if true, displays loading screen
 * * if false, hides loading screen
 * @param preventUserInteraction if true, blocks touch events
 * @param dimAndSpinnerOnly if true, displays spinner only and hides card
 */
fun IncludeKtmLoadingBg.showLoadingScreen(show: Boolean, preventUserInteraction: Boolean = true, dimAndSpinnerOnly: Boolean = false) {

    bg.isClickable = preventUserInteraction
    root.isVisible = true
    cardWrapper.isVisible = show && !dimAndSpinnerOnly
    spinnerOnly.isVisible = show && dimAndSpinnerOnly

    if (show) {

        bg.isVisible = true
        bg.alpha = 0f
        bg.animate()
            .alpha(1f)
            .setDuration(200L)
    } else {

        bg.animate()
            .alpha(0f)
            .setDuration(200L)
            .withEndAction { bg.isVisible = false }
    }
}
