/* Stand-in for the map engine's installed custom places dataset record (outside code). */
package com.brilabex.sdk.places.data

data class InstalledDataset(val id: String, val name: String, val countryIso: String?, val recordCount: Int)
