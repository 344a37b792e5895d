package com.pelverix.bikeapp.navigation.ui.bottomSheet

class ItemKey2(
	private val key: (Int, Any) -> Any,
	private val items: List<Any>
) : (Int) -> Any {
	override fun invoke(index: Int): Any = key(index, items[index])
}
