/*
 * A recommended suspension value and whether it could be calculated (hasValue false: the bike
 * model lacks the data, the value is a zero placeholder and the screen hides it).
 */
package com.veldanix.bikeapp.util

data class CalculatedValue<T>(
    val value: T,
    val hasValue: Boolean = true,
)
