/*
 * The app's switchable features. FeatureToggleManager merges the base set, the whitelist, remote
 * config and local overrides into the set of enabled flags that callers test with isEnabled.
 */
package com.veldanix.bikeapp

enum class FeatureFlag {
    AllowEngineSettingsForUnclaimedBike,
    Bccu,
    Ccu3AppBikeSync,
    Cuo,
    CuoSuspensionSensorSetting,
    DeveloperOptions,
    GpxImport,
    KurvigerRouting,
    MapboxNavigation,
    NewGarage,
    RcmMenuTouch,
    RefactoredBikeAdd,
    RiderNewPastSyncUi,
    RidingCoachDebugOptions,
    RidingCoachPurchased,
    ServiceBooklet,
    WhitelistFeatures,
}
