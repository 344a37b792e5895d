/*
 * Orders model years for the bike search's year filter: the newest year first, as the product
 * search lists its models.
 */
package com.veldanix.bikeapp.services.backend

class YearComparator : Comparator<Int> {
    override fun compare(first: Int, second: Int): Int = second.compareTo(first)
}
