/*
 * Where the map engine keeps its data on this device.
 */
package com.brilabex.navi.managers.storage

interface AppDataStorageManager {

    /**
     * The folder chosen for the engine's data, or null when none was chosen (the engine default applies).
     */
    fun getCurrentPath(): String?
}
