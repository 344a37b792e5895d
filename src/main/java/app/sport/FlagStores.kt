/*
 * Switches read across the app under the names its callers use. FlagStore (remote model lookup in
 * the garage) is the shared flag SharedFlag, FlagStoreA (the VIN check of customer service) is the
 * shared switch SharedSwitch, and FlagStoreB tells whether the roadside-assistance progress screen
 * is in front, which it sets itself while resumed.
 */
package app.sport

object FlagStore {
    fun isEnabled(): Boolean = SharedFlag.enabled
}

object FlagStoreA {
    val isEnabled: Boolean
        get() = SharedSwitch.enabled
}

object FlagStoreB {
    @get:JvmName("isEnabledValue")
    var isEnabled: Boolean = false

    fun isEnabled(): Boolean = isEnabled
}
