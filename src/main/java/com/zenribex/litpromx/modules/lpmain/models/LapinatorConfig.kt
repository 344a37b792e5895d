/*
 * The server's automatic lap detection settings kept with a track configuration.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class LapinatorConfig(val settings: JsonObject? = null)
