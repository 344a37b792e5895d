package com.pelverix.bikeapp.navigation.ui.bottomSheet

class ItemContentType3(
	private val items: List<Any>
) : (Int) -> Any? {
	override fun invoke(index: Int): Any? = items[index]?.let { null }
}
