/*
 * A list row that SwipeToHideCallback leaves alone: rows of this holder type cannot be swiped.
 */
package com.zenribex.litpromx.modules.sharedanalytics.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class NonSwipableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
