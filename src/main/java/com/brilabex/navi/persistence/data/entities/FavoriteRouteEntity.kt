/*
 * Stores a saved route as a Room row, keeping its brief as a JSON string whose unique index
 * forbids two rows with the same brief.
 */
package com.brilabex.navi.persistence.data.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.brilabex.navi.persistence.model.FavoriteRoute

@Entity(tableName = "favorite_routes", indices = [Index("briefJson", unique = true)])
class FavoriteRouteEntity {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    /**
     * All three strings are lateinit, so reading one before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var title: String
    lateinit var subtitle: String
    lateinit var briefJson: String
    var order: Int = 0

    fun toFavoriteRoute(): FavoriteRoute {
        // The constructor takes id last, after order.
        return FavoriteRoute(title, subtitle, briefJson, order, id)
    }

    companion object {
        fun createFromFavorite(favoriteRoute: FavoriteRoute): FavoriteRouteEntity {
            return FavoriteRouteEntity().apply {
                id = favoriteRoute.id
                title = favoriteRoute.title
                subtitle = favoriteRoute.subtitle
                briefJson = favoriteRoute.briefJson
                order = favoriteRoute.order
            }
        }
    }
}
