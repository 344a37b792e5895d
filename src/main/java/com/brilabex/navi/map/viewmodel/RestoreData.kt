/*
 * Holds the positive and negative button listeners for a dialog.
 */
package com.brilabex.navi.map.viewmodel

import android.content.DialogInterface

data class RestoreData(
        val positive: DialogInterface.OnClickListener,
        val negative: DialogInterface.OnClickListener
)
