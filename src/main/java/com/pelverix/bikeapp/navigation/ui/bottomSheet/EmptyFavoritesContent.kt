/*
 * Renders the bottom-sheet placeholder shown when there are no favorites: a short title above a
 * longer hint. Both lines are centered and use the active text color at 60% alpha. The title uses
 * a larger typography style than the hint.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pelverix.bikeapp.navi.R
import com.pelverix.navdesign.global.AppTheme

internal class EmptyFavoritesContent(
	private val context: Context
) {

	@Composable
	operator fun invoke(scope: LazyItemScope) {
		// The title gets 100 dp of horizontal padding and the hint only 50 dp, so the title wraps
		// into a narrower centered column. Both strings are resolved through the held Context each
		// time this composes.
		Text(
			text = context.getString(R.string.no_favorites),
			modifier = Modifier
				.padding(horizontal = 100.dp),
			color = AppTheme.colors.textRegularActive.copy(alpha = 0.6f),
			textAlign = TextAlign.Center,
			style = MaterialTheme.typography.titleMedium
		)

		Text(
			text = context.getString(R.string.no_favorites_info),
			modifier = Modifier
				.padding(horizontal = 50.dp),
			color = AppTheme.colors.textRegularActive.copy(alpha = 0.6f),
			textAlign = TextAlign.Center,
			style = MaterialTheme.typography.bodyMedium
		)
	}
}
