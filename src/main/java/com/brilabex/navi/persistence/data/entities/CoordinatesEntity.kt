/*
 * Stores a latitude and longitude pair for Room and converts it to and from GeoCoordinates with no
 * rounding or range check.
 */
package com.brilabex.navi.persistence.data.entities

import androidx.room.Entity
import androidx.room.Ignore

import com.brilabex.sdk.position.GeoCoordinates

@Entity(tableName = "coordinates")
class CoordinatesEntity {

    var latitude = 0.0
    var longitude = 0.0

    constructor()

    @Ignore
    constructor(latitude: Double, longitude: Double) {
        this.latitude = latitude
        this.longitude = longitude
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || CoordinatesEntity::class.java != other.javaClass) {
            return false
        }

        val that = other as CoordinatesEntity
        // Double.compareTo counts NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (that.latitude.compareTo(latitude) != 0) {
            return false
        }
        return that.longitude.compareTo(longitude) == 0
    }

    override fun hashCode(): Int {
        // Folds each 64-bit pattern into 32 bits by xoring its high and low halves, which matches
        // the bitwise equality that compareTo applies.
        val latitudeBits = java.lang.Double.doubleToLongBits(latitude)
        var result = (latitudeBits xor latitudeBits.ushr(32)).toInt()
        val longitudeBits = java.lang.Double.doubleToLongBits(longitude)
        result = 31 * result + (longitudeBits xor longitudeBits.ushr(32)).toInt()
        return result
    }

    fun toGeoCoordinates(): GeoCoordinates {
        return GeoCoordinates(latitude, longitude)
    }

    companion object {
        fun createFromGeoCoordinates(geoCoordinates: GeoCoordinates): CoordinatesEntity {
            return CoordinatesEntity(geoCoordinates.latitude, geoCoordinates.longitude)
        }
    }

}
