/*
 * Pairs a road name with its length as an integer.
 */
package com.brilabex.navi.scoutcompute.viewmodel

internal data class RoadLength(val roadName: String, val length: Int)
