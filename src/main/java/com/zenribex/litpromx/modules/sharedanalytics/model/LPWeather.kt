/*
 * Maps weather condition codes to conditions that have their own drawable icons, including
 * separate night variants. parse ignores case and underscores before it matches.
 */
package com.zenribex.litpromx.modules.sharedanalytics.model

import com.zenribex.litpromx.modules.sharedanalytics.R

enum class LPWeather(val iconResId: Int) {
    /**
     * Resource id 0 means no drawable, and parse never produces this value.
     */
    Invalid(0),
    Cloudy(R.drawable.ic_lp_weather_cloudy),
    PartlyCloudy(R.drawable.ic_lp_weather_partly_cloudy),
    PartlyCloudyNight(R.drawable.ic_lp_weather_partly_cloudy_night),
    Rainy(R.drawable.ic_lp_weather_rainy),
    Sleet(R.drawable.ic_lp_weather_sleet),
    Snowy(R.drawable.ic_lp_weather_snowy),
    Stormy(R.drawable.ic_lp_weather_stormy),
    Clear(R.drawable.ic_lp_weather_clear),
    ClearNight(R.drawable.ic_lp_weather_clear_night),
    ;

    /**
     * Night codes keep their own values, hazy counts as PartlyCloudy and wind as Clear, and any
     * unknown text also gives Clear. For example, "NT_CLEAR" becomes "ntclear", which gives
     * ClearNight.
     */
    companion object {
        // underscores are stripped before matching
        fun parse(type: String): LPWeather = when (type.lowercase().replace("_", "")) {
            "clear" -> Clear
            "ntclear" -> ClearNight

            "ntpartlycloudy" -> PartlyCloudyNight

            "partlycloudy" -> PartlyCloudy
            "hazy" -> PartlyCloudy

            "tstorms" -> Stormy

            "sleat" -> Sleet
            "sleet" -> Sleet
            "snow" -> Snowy

            "wind" -> Clear

            "rain" -> Rainy
            "mostlycloudy" -> Cloudy
            else -> Clear
        }
    }
}
