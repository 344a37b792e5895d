/*
 * Feeds a three-page pager of places, routes and contacts, mapping each fixed page index to both a
 * fragment and a tab title. The open factory methods let a subclass substitute the fragment for
 * any page without touching the index mapping.
 */
package com.brilabex.navi.favorites.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.brilabex.navi.R
import com.brilabex.navi.favorites.fragment.ContactsFragment
import com.brilabex.navi.favorites.fragment.PlacesFragment
import com.brilabex.navi.favorites.fragment.RoutesFragment

open class FavoritesPagerAdapter(context: Context,
                                 fragmentManager: FragmentManager)
	: FragmentPagerAdapter(fragmentManager) {

	/**
	 * Titles are resolved once in the constructor from the given context, so they stay in the
	 * language that was current at that moment.
	 */
	private val favoritesListTitle = context.getString(R.string.places)

	private val favoriteRoutesListTitle = context.getString(R.string.routes)

	private val contactsListTitle = context.getString(R.string.contacts)

	open fun createPlacesFragment(): Fragment = PlacesFragment()

	open fun createRoutesFragment(): Fragment = RoutesFragment()

	open fun createContactsFragment(): Fragment = ContactsFragment()

	/**
	 * FragmentPagerAdapter calls this only when it holds no fragment yet for the position, so a
	 * new instance is created per page, not per swipe.
	 */
	override fun getItem(position: Int): Fragment {
		return when (position) {
			PAGE_INDEX_FAVORITES_LIST -> createPlacesFragment()
			PAGE_INDEX_FAVORITE_ROUTES_LIST -> createRoutesFragment()
			PAGE_INDEX_FAVORITE_CONTACTS_LIST -> createContactsFragment()
			else -> throw IllegalArgumentException("Invalid pager position: $position")
		}
	}

	/**
	 * The count is derived from the last index: 2 + 1 gives 3 pages, so indices must stay
	 * contiguous from zero and any new page must become the highest index.
	 */
	override fun getCount(): Int =
		PAGE_INDEX_FAVORITE_CONTACTS_LIST + 1

	override fun getPageTitle(position: Int): CharSequence {
		return when (position) {
			PAGE_INDEX_FAVORITES_LIST -> favoritesListTitle
			PAGE_INDEX_FAVORITE_ROUTES_LIST -> favoriteRoutesListTitle
			PAGE_INDEX_FAVORITE_CONTACTS_LIST -> contactsListTitle
			else -> throw IllegalArgumentException("Invalid pager position: $position")
		}
	}

	companion object {

		const val PAGE_INDEX_FAVORITES_LIST = 0

		const val PAGE_INDEX_FAVORITE_ROUTES_LIST = 1

		const val PAGE_INDEX_FAVORITE_CONTACTS_LIST = 2
	}
}
