/*
 * The RecyclerView of the search results list layout (its no-results view is a sibling the
 * binding shows or hides).
 */
package com.brilabex.navi.views.emptyviewrecycler

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

open class EmptyViewRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
