/*
 * Shows a street name and a city name in two text views inflated into this LinearLayout. A null or
 * blank value hides the matching view, so each line only takes space when it has content.
 */
package com.brilabex.navi.views.mapinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.brilabex.navi.databinding.LayoutCurrentStreetBinding

class CurrentStreetView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    private var binding: LayoutCurrentStreetBinding

    init {
        binding = LayoutCurrentStreetBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    /**
     * A blank value hides the text view but keeps the old text.
     */
    fun setStreet(street: CharSequence?) {
        binding.streetName.apply {
            if (street.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                text = street
                visibility = View.VISIBLE
            }
        }
    }

    fun setCity(city: CharSequence?) {
        binding.cityName.apply {
            if (city.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                // orientation and HORIZONTAL refer to this LinearLayout. In a horizontal layout, a
                // leading space keeps the city from running into the street name. For example,
                // "Main St" and "Springfield" show as "Main St Springfield".
                text = if (orientation == HORIZONTAL) " $city" else city
                visibility = View.VISIBLE
            }
        }
    }

}
