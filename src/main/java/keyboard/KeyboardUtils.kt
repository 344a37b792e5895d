/*
 * Soft keyboard helpers for fragments.
 */
package keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

object KeyboardUtils {
    fun hideKeyboard(fragment: Fragment, view: View) {
        // A fragment that is not attached has no context; the as? cast and the ?. call then skip
        // hiding instead of throwing.
        val imm = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
