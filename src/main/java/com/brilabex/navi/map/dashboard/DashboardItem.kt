/*
 * Defines the fixed set of dashboard menu entries. Each subclass sets only its title string
 * resource and icon drawable, and keeps a null subtitle and the PRIMARY tint. Because the class is
 * sealed, code that receives an entry can tell which action it stands for just by checking its
 * type.
 */
package com.brilabex.navi.map.dashboard

import androidx.annotation.DrawableRes
import com.brilabex.navi.R
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.FormattedString

/**
 * Entries carry no data beyond their type. Consumers tell them apart with is-checks, and the shown
 * subclasses never override subtitle or iconTint.
 */
sealed class DashboardItem(val title: FormattedString, val subtitle: FormattedString? = null,
						   @DrawableRes val icon: Int, val iconTint: ColorInfo = ColorInfo.PRIMARY) {

	/**
	 * Open Manage Maps screen
	 */
	class ManageMaps : DashboardItem(FormattedString.from(R.string.manage_maps), icon = R.drawable.ic_maps)

	/**
	 * Open Settings screen
	 */
	class Settings : DashboardItem(FormattedString.from(R.string.settings), icon = R.drawable.ic_settings)

	/**
	 * Open Multiday Planner screen
	 */
	class MultidayPlanner : DashboardItem(FormattedString.from(R.string.multiday_planner), icon = R.drawable.ic_multiday_planner)

	/**
	 * Open Trip List screen
	 */
	class MultidayList : DashboardItem(FormattedString.from(R.string.multiday_list), icon = R.drawable.ic_trip_list)

	/**
	 * Import new GPX file
	 */
	class ImportGpx : DashboardItem(FormattedString.from(R.string.import_gpx), icon = R.drawable.ic_import_gpx)

	/**
	 * Open Track Planner screen
	 */
	class TrackPlanner : DashboardItem(FormattedString.from(R.string.track_planner), icon = R.drawable.ic_track_planner)

	/**
	 * Open Track List screen
	 */
	class TrackList : DashboardItem(FormattedString.from(R.string.track_list), icon = R.drawable.ic_track_list)

}
