/*
 * Describes a favorites empty-state view with an image, optional texts and an optional button
 * whose click goes to the supplied callback.
 */
package com.brilabex.navi.favorites.data

import android.view.View
import androidx.annotation.DrawableRes

import com.brilabex.navi.utils.FormattedString

data class FavoriteEmptyStateViewComponent(
    @DrawableRes val image: Int,
    val title: FormattedString = FormattedString.empty(),
    val subtitle: FormattedString = FormattedString.empty(),
    val buttonTitle: FormattedString = FormattedString.empty(),
    private val onButtonClickCallback: () -> Unit = {}
) {
    // The button shows only when buttonTitle is not FormattedString.empty(), so by default it is
    // GONE.
    val buttonVisibility = if (buttonTitle != FormattedString.empty()) View.VISIBLE else View.GONE

    fun onButtonClick() {
        onButtonClickCallback()
    }
}
