/*
 * One layer of feature settings: the flags it switches on and the flags it switches off.
 * FeatureToggleManager merges several layers, a later one overriding the earlier ones.
 */
package com.veldanix.bikeapp

data class FeatureSettings(
    val enabled: Set<FeatureFlag> = emptySet(),
    val disabled: Set<FeatureFlag> = emptySet(),
)
