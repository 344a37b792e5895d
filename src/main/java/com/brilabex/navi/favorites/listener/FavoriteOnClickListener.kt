/*
 * Declares click and long-click callbacks for a favorite of type T, both no-ops by default, so
 * implementers override only what they need.
 */
package com.brilabex.navi.favorites.listener

import android.view.View

interface FavoriteOnClickListener<T> {

    /**
     * Executed when user clicks on item.
     *
     * @param favorite instance of selected item.
     */
    fun onFavoriteClick(favorite: T) {}

    /**
     * Executed when user long-clicks on item.
     *
     * @param view pressed item view
     * @param favorite instance of selected item.
     *
     * @return true, if click event has been handled, false otherwise.
     */
    fun onFavoriteLongClick(view: View, favorite: T) = false

}
