/*
 * Turns a list index into its lazy-list key via key(index, items[index]).
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

class ItemKey1(
	private val key: (Int, Any) -> Any,
	private val items: List<Any>
) : (Int) -> Any {
	override fun invoke(index: Int): Any = key(index, items[index])
}
