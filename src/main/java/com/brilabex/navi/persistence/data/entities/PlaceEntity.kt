/*
 * Maps a Place to and from a Room row in the place table, with the address and coordinates
 * flattened into columns through embedded objects. createFromPlace builds a row from the model
 * plus a type and an optional id, and toPlace rebuilds the Place. The unique index on type allows
 * at most one row per type value.
 */
package com.brilabex.navi.persistence.data.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.brilabex.navi.persistence.model.Address
import com.brilabex.navi.persistence.model.Place

import java.util.Objects

@Entity(tableName = "place", indices = [Index(value = ["type"], unique = true)])
class PlaceEntity {

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    var title: String? = null

    var poiCategory: String = "SYUnknown"

    var type: Int = 0

    @Embedded(prefix = "address_")
    var address: AddressEntity? = null

    @Embedded
    var coordinates: CoordinatesEntity? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Requires the exact class, so a subclass instance never compares equal.
        if (other == null || PlaceEntity::class.java != other.javaClass) {
            return false
        }

        val that = other as PlaceEntity
        return !(id != that.id
                || type != that.type
                || title != that.title
                || poiCategory != that.poiCategory
                || address != that.address
                || coordinates != that.coordinates)
    }

    override fun hashCode(): Int {
        return Objects.hash(id, title, poiCategory, type, address, coordinates)
    }

    /**
     * Throws if coordinates is null, while a missing address becomes an empty Address.
     */
    fun toPlace() = Place(id, title, type, poiCategory, address?.toAddress()
            ?: Address(), coordinates!!.toGeoCoordinates())

    companion object {
        // placeIdOverride defaults to place.id; with autoGenerate, an id of 0 lets Room assign a
        // new one on insert.
        fun createFromPlace(place: Place, type: Int, placeIdOverride: Long = place.id): PlaceEntity =
                PlaceEntity().apply {
                    id = placeIdOverride
                    title = place.title
                    // Throws NullPointerException if the model's category is null.
                    poiCategory = Objects.requireNonNull(place.poiCategory)
                    this.type = type
                    address = AddressEntity.createFromAddress(place.address)
                    coordinates = CoordinatesEntity.createFromGeoCoordinates(place.coordinates)
                }
    }
}
