/* Stand-in for the map engine's hazardous-goods vehicle traits (outside code). */
package com.brilabex.sdk.vehicletraits

enum class HazmatType { None, Explosive, Gas, Flammable, Combustible, Organic, Poison, Radioactive, Corrosive, Other }

class HazmatSettings(val types: Set<HazmatType> = emptySet(), val tunnelCategory: HazmatTunnelCategory = HazmatTunnelCategory.None) {
    enum class HazmatTunnelCategory { None, B, C, D, E }
}
