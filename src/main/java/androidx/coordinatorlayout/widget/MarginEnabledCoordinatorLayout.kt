/*
 * The CoordinatorLayout the older navigation module's screens (search result, restore route) use as
 * their root; children keep their layout margins as in any CoordinatorLayout.
 */
package androidx.coordinatorlayout.widget

import android.content.Context
import android.util.AttributeSet

open class MarginEnabledCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr)
