/*
 * Lists the help desk topics, each optionally tagged with a string resource used as its link click
 * event.
 */
package com.zenribex.litpromx.modules.lpmain.util

import com.zenribex.litpromx.modules.lpmain.R

//help desk keywords; eventKey is an optional string resource for the link click event
enum class HelpdeskKeywords(val eventKey: Int? = null) {
    /**
     * Entries without an argument have a null eventKey.
     */
    BEGIN_ALL_RECEIVERS(),
    BEGIN_RACEBOX(),
    BEGIN_POLAR(),
    BEGIN_GARMIN(),
    BEGIN_MOBILE(),
    /**
     * The three shop entries share the same event resource.
     */
    SHOP_ALL_RECEIVERS(R.string.link_click_shop),
    SHOP_RACEBOX(R.string.link_click_shop),
    SHOP_GARMIN(R.string.link_click_shop),
    GARMIN_CUSTOM_ACTIVITY(),
    IMPROVE_GPS(R.string.link_click_improve_gps)

}
