/*
 * The dashboard's menu as a grid of item_dashboard_grid tiles.
 */
package com.brilabex.navi.map.dashboard

import com.brilabex.navi.R
import javax.inject.Inject

class DashboardMenuGridAdapter @Inject constructor() : DashboardMenuAdapter(R.layout.item_dashboard_grid)
