/*
 * Value type for a heart rate sensor, where both fields may be absent.
 */
package com.veldanix.mob.services

data class HeartRateSensor(val macAddress: String? = null, val name: String? = null)
