/*
 * Builds the map traffic-sign settings for speed limits in two signage styles, world and American,
 * which share one text style and one anchor point. The ResourcesManager is only obtained through
 * the injected Lazy when speedLimitSettings is first read. Both configurations then take their
 * colours, strings and pixel sizes from it, and the pair is cached for every later read.
 */
package com.brilabex.navi.speed

import android.graphics.PointF
import com.brilabex.navi.R
import com.brilabex.navi.managers.resources.ResourcesManager
import com.brilabex.navi.utils.bitmapfactory.BitmapWithTextFactory
import com.brilabex.navi.utils.bitmapfactory.DrawableBitmapFactory
import com.brilabex.sdk.map.TrafficSignSettings
import com.brilabex.sdk.map.TrafficSignSettings.CountrySignage
import com.brilabex.sdk.map.TrafficSignSettings.SignType
import com.brilabex.sdk.map.`object`.DynamicLabelStyle
import com.brilabex.sdk.map.`object`.StyledText
import dagger.Lazy
import javax.inject.Inject

class SpeedLimitSettingProvider @Inject constructor(
    lazyResourcesManager: Lazy<ResourcesManager>
) {
    /**
     * Delegating to lazy defers Lazy.get until the first resource lookup inside
     * speedLimitSettings, then reuses that instance.
     */
    private val resourcesManager: ResourcesManager by lazy(lazyResourcesManager::get)

    /**
     * Computed once on first access, so every caller receives the same SpeedLimitSettings object.
     */
    val speedLimitSettings: SpeedLimitSettings by lazy {
        val style = StyledText.MapTextStyle().apply {
            setTextColor(resourcesManager.getColor(R.color.speedLimitTextColor))
            setFontFamily("sans-serif-condensed")
        }
        // Both configurations use this point; the US one swaps only its second point for (0.5,
        // 0.65).
        val anchor = PointF(0.5f, 0.5f)

        // The world sign is square, with width and height both taken from
        // mapSpeedLimitDimensionWorld. Its label style passes dpToPx(8) and dpToPx(48).
        val world = TrafficSignSettings(
                SignType.SpeedLimit,
                CountrySignage.World,
                DrawableBitmapFactory(R.drawable.speed_limit_sign_eu_bg,
                        R.dimen.mapSpeedLimitDimensionWorld,
                        R.dimen.mapSpeedLimitDimensionWorld),
                anchor,
                anchor,
                DynamicLabelStyle(
                        style,
                        resourcesManager.dpToPx(8),
                        resourcesManager.dpToPx(48)))

        // The US sign draws the "limit" string over its background at its own width, height and
        // text size. Its label style differs from the world one only in dpToPx(40) instead of 48.
        val us = TrafficSignSettings(
                SignType.SpeedLimit,
                CountrySignage.America,
                BitmapWithTextFactory(R.drawable.speed_limit_sign_us_bg,
                        resourcesManager.getString(R.string.limit),
                        R.color.speedLimitTextColor,
                        R.dimen.mapSpeedLimitUsTextSize,
                        widthRes = R.dimen.mapSpeedLimitWidthUs,
                        heightRes = R.dimen.mapSpeedLimitHeightUs),
                anchor,
                PointF(0.5f, 0.65f),
                DynamicLabelStyle(
                        style,
                        resourcesManager.dpToPx(8),
                        resourcesManager.dpToPx(40)))


        SpeedLimitSettings(world, us)
    }

    data class SpeedLimitSettings(
            val world: TrafficSignSettings,
            val us: TrafficSignSettings
    )
}
