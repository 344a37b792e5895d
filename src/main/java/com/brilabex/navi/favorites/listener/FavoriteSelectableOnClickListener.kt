/*
 * Click listener of the favourite lists whose items can be selected (the long click starts selecting).
 */
package com.brilabex.navi.favorites.listener

import com.brilabex.navi.utils.results.SelectableDraggableAdapter

interface FavoriteSelectableOnClickListener<T> : FavoriteOnClickListener<T>, SelectableDraggableAdapter.Listener<T>
