/*
 * One automatically found lap layout of a track configuration.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class LapConfig(val config: JsonObject? = null)
