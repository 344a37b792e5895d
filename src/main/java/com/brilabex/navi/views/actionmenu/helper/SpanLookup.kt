/*
 * Span size lookup of the action menu grid: ActionMenuView hands it the menu's items before the
 * adapter gets them, so the spans it gives match the list that is laid out.
 */
package com.brilabex.navi.views.actionmenu.helper

import androidx.recyclerview.widget.GridLayoutManager
import com.brilabex.navi.quickmenu.items.ActionMenuItem

abstract class SpanLookup : GridLayoutManager.SpanSizeLookup() {

    abstract fun setItems(items: Collection<ActionMenuItem<*, *>>)
}
