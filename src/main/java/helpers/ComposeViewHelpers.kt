/*
 * Helpers for fragments that show a ComposeView.
 */
package helpers

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

/** Before the fragment leaves its Compose screen: the keyboard the screen may have opened is closed. */
fun leaveComposeView(fragment: Fragment, composeView: ComposeView) {
    val inputMethodManager = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(composeView.windowToken, 0)
}
