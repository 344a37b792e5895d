package com.pelverix.bikeapp.navigation.ui.bottomSheet

class ItemKey3(
	private val key: (Int, Any) -> Any,
	private val items: List<Any>
) : (Int) -> Any {
	override fun invoke(index: Int): Any = key(index, items[index])
}
