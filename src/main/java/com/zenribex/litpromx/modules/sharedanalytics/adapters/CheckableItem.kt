/*
 * Checkable list entry that pairs a data mode with a title and a subtitle. isChecked can be
 * changed.
 */
package com.zenribex.litpromx.modules.sharedanalytics.adapters

import com.zenribex.litpromx.modules.lpmain.models.DraggableDataMode

data class CheckableItem(val mode: DraggableDataMode, val title: String, val subtitle: String, var isChecked: Boolean)
