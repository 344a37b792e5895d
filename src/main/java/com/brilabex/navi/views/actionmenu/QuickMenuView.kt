/*
 * A view that adds nothing of its own and reuses ActionMenuView, typed to QuickMenuViewModel and
 * QuickMenuItem.
 */
package com.brilabex.navi.views.actionmenu

import android.content.Context
import android.util.AttributeSet

import com.brilabex.navi.quickmenu.items.QuickMenuItem
import com.brilabex.navi.quickmenu.viewmodel.QuickMenuViewModel

class QuickMenuView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ActionMenuView<QuickMenuViewModel, QuickMenuItem>(context, attrs, defStyleAttr)
