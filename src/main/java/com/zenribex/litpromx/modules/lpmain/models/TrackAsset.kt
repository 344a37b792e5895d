/*
 * Holds a track's map URL, optional route points and a loading-finished flag.
 */
package com.zenribex.litpromx.modules.lpmain.models

data class TrackAsset(var mapUrl: String?, var routePoints: List<XYCoord>?, var finishedLoading: Boolean)
