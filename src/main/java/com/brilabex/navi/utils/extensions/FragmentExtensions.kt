/*
 * Fragment helpers: one looks up a tag and climbs through the parent fragments, and the other
 * returns to a launcher activity named in the hosting activity's intent.
 */
package com.brilabex.navi.utils.extensions

import android.content.Intent
import androidx.fragment.app.Fragment
import com.brilabex.navi.quickmenu.viewmodel.ActionMenuViewModel

const val LAUNCHER_ACTIVITY = "launcher_activity"

// Looks up the tag in this fragment's manager, then walks up through the parent fragments
fun <T : Fragment> Fragment.findFragmentByTag(tag: String): T? =
    (fragmentManager?.findFragmentByTag(tag) ?: parentFragment?.findFragmentByTag<T>(tag)) as T?

fun Fragment.navigateBackToLauncherActivity(actionViewModel: ActionMenuViewModel<*, *>? = null) {
    actionViewModel?.onCloseActionMenu()
    // Throws when the activity intent has no extras or no LAUNCHER_ACTIVITY string. Otherwise the
    // named class is loaded by reflection and brought forward with REORDER_TO_FRONT.
    requireActivity().intent?.extras?.run {
        (getString(LAUNCHER_ACTIVITY)?.let { Class.forName(it) })?.also {
            startActivity(Intent(activity, it).apply {
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            })
        }
    } ?: throw IllegalStateException("You must set a LAUNCHER_ACTIVITY in the startActivity() intent!")
}
