/*
 * Mutable holder for a favorite's id and texts, routable by default.
 */
package com.brilabex.navi.navigation.tbt

data class FavoriteData(var id: String = "", var title: String = "", var subtitle: String = "",
                        var description: String = "", var isRoutable: Boolean = true)
