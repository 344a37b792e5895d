/*
 * Maps a Recent to and from a Room row in the recent table, with the address and coordinates
 * embedded as columns. createFromRecent copies every model field and toRecent reverses the copy.
 * The unique index over poiName, latitude and longitude keeps one row per named location, and
 * timestamp has its own index.
 */
package com.brilabex.navi.persistence.data.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.brilabex.navi.persistence.model.Address
import com.brilabex.navi.persistence.model.Recent

import java.util.Objects

@Entity(tableName = "recent", indices = [Index(value = ["timestamp"]), Index(value = ["poiName", "latitude", "longitude"], unique = true)])
class RecentEntity {

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    var poiName: String? = null

    var poiCategory: String = "SYUnknown"

    var isFavorite = false

    var isContact = false

    var timestamp: Long = 0

    @Embedded(prefix = "address_")
    var address: AddressEntity? = null

    @Embedded
    var coordinates: CoordinatesEntity? = null

    /**
     * Throws if coordinates is null; a missing address becomes an empty Address.
     */
    fun toRecent() = Recent(id, poiName, poiCategory, isFavorite, isContact, timestamp, address?.toAddress()
            ?: Address(), coordinates!!.toGeoCoordinates())

    companion object {
        // idOverrride defaults to the model's id; with autoGenerate, 0 lets Room assign one.
        fun createFromRecent(recent: Recent, idOverrride: Long = recent.id): RecentEntity = RecentEntity().apply {
            id = idOverrride
            poiName = recent.poiName
            poiCategory = Objects.requireNonNull(recent.poiCategory)
            isFavorite = recent.isFavorite
            isContact = recent.isContact
            timestamp = recent.timestamp
            address = AddressEntity.createFromAddress(recent.address)
            coordinates = CoordinatesEntity.createFromGeoCoordinates(recent.coordinates)
        }
    }
}
