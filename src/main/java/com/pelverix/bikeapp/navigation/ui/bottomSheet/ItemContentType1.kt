/*
 * Gives every item a null content type, so all rows share one type.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

class ItemContentType1(
	private val items: List<Any>
) : (Int) -> Any? {
	override fun invoke(index: Int): Any? = items[index]?.let { null }
}
