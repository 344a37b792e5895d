/*
 * Sorts places newest first by comparing second.creationTime against first. A place with time 3
 * therefore follows one with time 7.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import com.pelverix.navigation.data.Place

class CreationTimeComparator2 : Comparator<Place> {
	override fun compare(first: Place, second: Place): Int {
		return compareValues(second.creationTime, first.creationTime)
	}
}
