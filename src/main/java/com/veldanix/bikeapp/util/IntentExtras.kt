/*
 * Holds the string keys that the sender and the receiver of an intent extra both refer to, so they
 * read the same key. The nested NotificationTypes object holds the notification type strings.
 */
package com.veldanix.bikeapp.util

object IntentExtras {
    /**
     * Each value is the key string itself. Changing a value breaks any code that reads or writes
     * that key as a literal instead of through the constant.
     */
    const val GARAGE_ENTRY_ID_EXTRA = "garageEntryId"
    const val GARAGE_TITLE_EXTRA = "garageTitle"
    const val ENGINE_MAP_ID_EXTRA = "engineMapId"
    const val DEVICE_ID_EXTRA = "deviceId"
    const val SELECTED_BIKE_MODEL_EXTRA = "selectedBikeModel"
    const val BIKE_ID_EXTRA = "bikeId"
    const val ARTICLE_ID_EXTRA = "articleId"
    const val LOG_ID_EXTRA = "logId"
    const val SUSPENSION_SETTINGS_ID_EXTRA = "suspensionSettingsId"
    const val SHOULD_NAVIGATE_TO_BRILABEX_EXTRA = "shouldNavigateToBrilabex"
    const val SHOULD_NAVIGATE_TO_RIDING_COACH_EXTRA = "shouldNavigateToRidingCoach"
    const val FINISH_ON_BACK_EXTRA = "finishOnBack"
    const val CASE_ID_EXTRA = "caseId"
    const val LAUNCH_SOURCE_EXTRA = "launchSource"
    const val HIDE_TOOL_BAR_EXTRA = "hideToolBar"
    const val SYNC_ID_EXTRA = "syncId"
    const val NAV_FROM_SETTINGS_EXTRA = "navFromSettings"

    const val TITLE_RES_ID_EXTRA = "titleResId"
    const val BODY_RES_ID_EXTRA = "bodyResId"
    const val UNIT_RES_ID_EXTRA = "unitResId"


    object NotificationTypes {
        const val RIDER_MONTHLY_NOTIFICATION_TYPE = "RIDER_MONTHLY_NOTIFICATION"
        const val CUO_FIRMWARE_NOTIFICATION_TYPE = "CUO_FIRMWARE_NOTIFICATION"
        const val RCM_NAVI_SETUP_TYPE = "RCM_NAVI_SETUP"
    }
}
