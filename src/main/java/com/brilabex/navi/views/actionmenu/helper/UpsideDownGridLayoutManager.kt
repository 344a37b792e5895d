/*
 * Lays out a grid in reverse order and flips the reported layout direction, so an upside-down
 * recycler view keeps its normal and right-to-left layouts mirrored.
 */
package com.brilabex.navi.views.actionmenu.helper

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

/**
 * GridLayoutManager for upside down recycler view
 *
 * Just mirrored logic of reverse layout and rtl layout to its pairs, so normal and rtl layout remains mirrored
 */
class UpsideDownGridLayoutManager(context: Context, spanCount: Int, orientation: Int)
    : GridLayoutManager(context, spanCount, orientation, true) {

    override fun isLayoutRTL(): Boolean {
        return !super.isLayoutRTL()
    }
}
