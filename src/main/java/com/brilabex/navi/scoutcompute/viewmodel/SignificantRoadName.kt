/*
 * Wraps a single road name, which may be null.
 */
package com.brilabex.navi.scoutcompute.viewmodel

internal data class SignificantRoadName(val name: String?)
