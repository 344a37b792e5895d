/*
 * The regions of one installed split country, listed like the installed maps (selectable for
 * deletion).
 */
package com.brilabex.navi.managemaps.adapter

import javax.inject.Inject

open class OfflineCountrySplitMapAdapter @Inject constructor() : OfflineMapEntriesAdapter()
