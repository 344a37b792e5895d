package com.pelverix.bikeapp.navigation.ui.bottomSheet

class ItemContentType2(
	private val items: List<Any>
) : (Int) -> Any? {
	override fun invoke(index: Int): Any? = items[index]?.let { null }
}
