/* Stand-in for the map engine's record of an install or update resumed after a restart (outside code). */
package com.brilabex.sdk.map.data

import com.brilabex.sdk.map.MapInstaller

data class ResumedMapInstallerOperation(val iso: String, val taskHandle: MapInstaller.Task)
