/*
 * Maps weather condition codes to a fixed set of conditions, each tied to a drawable icon. parse
 * ignores case and underscores before it matches the known codes.
 */
package com.zenribex.litpromx.modules.sharedanalytics.model

import com.zenribex.litpromx.modules.sharedanalytics.R

enum class KTMWeather(val iconResId: Int) {
    /**
     * An icon id of 0 is not a valid resource id, and parse never returns this value.
     */
    Invalid(0),
    Cloudy(R.drawable.ic_weather_cloudy),
    Foggy(R.drawable.ic_weather_foggy),
    PartlyCloudy(R.drawable.ic_weather_partly_cloudy),
    Rainy(R.drawable.ic_weather_rainy),
    Snowy(R.drawable.ic_weather_snowy),
    Stormy(R.drawable.ic_weather_stormy),
    Clear(R.drawable.ic_weather_clear),
    Windy(R.drawable.ic_weather_windy),
    ;

    /**
     * Unknown text falls back to Clear, and night codes share the day values. For example,
     * "Partly_Cloudy" becomes "partlycloudy", which gives PartlyCloudy.
     */
    companion object {
        // underscores are stripped before matching
        fun parse(type: String): KTMWeather = when (type.lowercase().replace("_", "")) {
            "clear" -> Clear
            "ntclear" -> Clear

            "ntpartlycloudy" -> PartlyCloudy
            "partlycloudy" -> PartlyCloudy

            "tstorms" -> Stormy

            "hazy" -> Foggy

            "sleat" -> Snowy
            "sleet" -> Snowy
            "snow" -> Snowy

            "wind" -> Windy

            "rain" -> Rainy

            "mostlycloudy" -> Cloudy

            else -> Clear
        }
    }
}
