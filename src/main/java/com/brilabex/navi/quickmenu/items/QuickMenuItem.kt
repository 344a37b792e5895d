/*
 * An item of the map's quick menu: an ActionMenuItem acted on by the QuickMenuViewModel.
 */
package com.brilabex.navi.quickmenu.items

import com.brilabex.navi.quickmenu.viewmodel.QuickMenuViewModel

abstract class QuickMenuItem : ActionMenuItem<QuickMenuViewModel, QuickMenuItem>()
