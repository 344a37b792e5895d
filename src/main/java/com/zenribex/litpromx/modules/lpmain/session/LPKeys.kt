/*
 * Names the keys for app settings and state, covering lap display options, auto-connect choices
 * and firmware versions for two kinds of paired device, profile and data-view choices, unit and
 * account-link flags, and timestamps that pace billing checks, rating prompts and image cache
 * refreshes.
 */
package com.zenribex.litpromx.modules.lpmain.session

enum class LPKeys {
	MOBILE_DEVICE_ACCESS,			//Mobile Device access | Setting
	LAP_SPEED_MULTIPLIER,			//Lap speed | Setting
	LAP_HEATMAP,					//Lap heatmap | Setting
	LAP_SECONDARY_METRIC,			//Shows elevation profile or other data in the lap card in the lap list
	LAP_GHOST_LAP_SYNC,				//Sync Ghost Lap between devices | Setting
	BIKEKIT_AUTOCONNECT,		//Auto connect BikeKit
	BIKEKIT_FWVERSION,			//BikeKit Firmware Version
	RACEBOX_AUTOCONNECT,		//Auto connect RaceBox
	RACEBOX_AUTOCONNECT_MODE,
	RACEBOX_AUTOCONNECT_MODE_UNTIL,
	RACEBOX_FWVERSION,
	PROFILE_PIC_FILE_PATH,
	DATA_VIEW_MODE_1,
	DATA_VIEW_MODE_2,
	BILLING_HELPER_LAST_SUCCESSFUL_RESPONSE_TIMESTAMP,
	PROMPT_APP_RATING,
	TIMESTAMP_OF_LAST_IAP_RATING_PROMPT,
	TIMESTAMP_OF_LAST_GLIDE_CACHE_REFRESH,
	GOLD_LAP_DATE_RANGE_KEY,
	DONT_SHOW_LINK_ATHLETE_NOTICE,
	DONT_SHOW_LINK_ATHLETE_NOTICE_ACCEPT,
	UNIT_TYPE_IS_IMPERIAL,
	HAS_LINKED_POLAR_ACCOUNT,
	HAS_LINKED_GARMIN_ACCOUNT,
	IS_IAP_WHITE_LISTED,
	VECTOR_MAP_PREFERENCE_KEY
}
