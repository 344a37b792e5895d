/*
 * Sorts places by creationTime, newest first, because the arguments to compareValues are swapped.
 * For times 5 and 9 the result is positive, so 5 sorts after 9.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import com.pelverix.navigation.data.Place

class CreationTimeComparator1 : Comparator<Place> {
	override fun compare(first: Place, second: Place): Int {
		return compareValues(second.creationTime, first.creationTime)
	}
}
