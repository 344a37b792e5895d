/*
 * Click listener of the favourite lists whose items can be selected (the long click starts selecting).
 */
package com.brilabex.navi.favorites.listener

interface FavoriteSelectableOnClickListener<T> : FavoriteOnClickListener<T>
