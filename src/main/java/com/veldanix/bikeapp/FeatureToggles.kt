/*
 * FeatureToggles is the feature toggle service under the name its users inject:
 * FeatureToggleManager (isEnabled, enabledFeatures).
 */
package com.veldanix.bikeapp

typealias FeatureToggles = FeatureToggleManager
