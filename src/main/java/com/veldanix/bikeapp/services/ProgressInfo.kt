/*
 * Immutable pair of a progress percentage and its user-facing description text.
 */
package com.veldanix.bikeapp.services

data class ProgressInfo(val percentage: Int, val description: String)
