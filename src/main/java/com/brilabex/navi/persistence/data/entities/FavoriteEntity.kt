/*
 * Stores a saved favorite place, with its coordinates and address embedded as columns of the
 * favorites row. The unique index on latitude, longitude and poiCategory allows only one favorite
 * per point and category. Address columns get the "address_" prefix, while the coordinate columns
 * keep their names, so the index can refer to them.
 */
package com.brilabex.navi.persistence.data.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.brilabex.navi.persistence.model.Address
import com.brilabex.navi.persistence.model.Favorite

import java.util.Objects

@Entity(
    tableName = "favorites",
    indices = [Index("title"),
        Index(value = ["latitude", "longitude", "poiCategory"], unique = true)]
)
class FavoriteEntity {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var title: String? = null
    var order: Int = 0
    /**
     * Default category for rows that are built without one.
     */
    var poiCategory: String = "SYUnknown"
    @Embedded
    var coordinates: CoordinatesEntity? = null
    @Embedded(prefix = "address_")
    var address: AddressEntity? = null

    fun toFavorite(): Favorite {
        return Favorite(
            id,
            order,
            poiCategory,
            title,
            if (address == null) Address() else address!!.toAddress(),
            coordinates!!.toGeoCoordinates()
        )
    }

    companion object {
        fun createFromFavorite(favorite: Favorite): FavoriteEntity {
            return FavoriteEntity().apply {
                id = favorite.id
                order = favorite.order
                // Throws NullPointerException when the favorite's category is null rather than
                // storing null.
                poiCategory = Objects.requireNonNull(favorite.poiCategory)
                title = favorite.title
                address = AddressEntity.createFromAddress(favorite.address)
                coordinates = CoordinatesEntity.createFromGeoCoordinates(favorite.coordinates)
            }
        }
    }
}
