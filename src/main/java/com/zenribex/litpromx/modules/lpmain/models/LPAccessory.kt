/*
 * Builds device identifiers from a hash of the account email plus a device tag, and classifies
 * identifiers by searching them for uppercase tags such as "-BK" or "-XGPS". The builders and the
 * single-tag checks share these tags, so a UDID made by deviceUDIDForXGPSAccessory is later
 * recognized by isDeviceXGPSAccessoryType. getDeviceTypeString and the grouping checks combine the
 * single-tag predicates. For watch types it reads localized text through
 * LPSessionManager.appContext, which must be available before it is called.
 */
package com.zenribex.litpromx.modules.lpmain.models

import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.ShaOne

class LPAccessory {
    companion object {
        private fun isDeviceHDGPSAccessoryType(deviceUDID: String): Boolean {
            return deviceUDID.contains("-LP")
        }

        /**
         * The hash is lowercased, so its letters never match the case-sensitive uppercase tags
         * below; for example "LITPro BK01" yields "<hash>-BK01", which
         * isDeviceBikeKitAccessoryType accepts.
         */
        fun deviceUDIDForBKAccessory(deviceName: String, email: String): String {
            return "${ShaOne.hash(email).lowercase()}-${deviceName.replace("LITPro ", "")}"
        }

        fun deviceUDIDForXGPSAccessory(
            deviceName: String,
            deviceAddress: String?,
            email: String,
        ): String {
            // When the name's first eight characters are "XGPS160-", takeUnless yields null and
            // the name's suffix is used; otherwise the address is used, or an empty string when it
            // is null. For example "XGPS160-4A2B" gives "<hash>-XGPS4A2B", and another name with a
            // null address gives "<hash>-XGPS".
            val identifierAddress: String =
                deviceAddress.orEmpty().takeUnless { deviceName.take(8) == "XGPS160-" }
                    ?: deviceName.replace("XGPS160-", "")
            return "${ShaOne.hash(email).lowercase()}-XGPS$identifierAddress"
        }

        fun getDeviceTypeString(deviceUDID: String): String {
            val context = LPSessionManager.appContext
            // Checks run in order and the first contained tag wins, so a UDID holding both "-LP"
            // and "-RB" reads as "LITPro HDGPS+"; anything with no known tag becomes "UNKNOWN".
            val deviceTypeText: String = when {
                isDeviceHDGPSAccessoryType(deviceUDID) -> "LITPro HDGPS+"
                isDeviceRaceBoxAccessoryType(deviceUDID) -> "RaceBox"
                isDeviceBikeKitAccessoryType(deviceUDID) -> "LITPro BIKE KIT"
                isDeviceXGPSAccessoryType(deviceUDID) -> "XGPS160"

                isDeviceMobileType(deviceUDID) -> "MOBILE GPS"

                isDeviceAppleWatchType(deviceUDID) ->
                    context.getString(R.string.apple_watch).uppercase()
                isDevicePolarWatchType(deviceUDID) ->
                    context.getString(R.string.polar_watch).uppercase()
                isDeviceGarminWatchType(deviceUDID) ->
                    context.getString(R.string.garmin_watch).uppercase()

                isDeviceCCUAccessoryType(deviceUDID) ->
                    "Connectivity Unit Offroad".uppercase()
                isDeviceGOPROType(deviceUDID) -> "GOPRO"
                isDeviceDemoDataType(deviceUDID) -> "DEMO"

                else -> "UNKNOWN"
            }

            return deviceTypeText
        }

        /**
         * Covers external GPS-style hardware only; mobile, watch and demo identifiers return
         * false.
         */
        fun isDeviceAnyPrecisionType(deviceUDID: String): Boolean {
            return isDeviceRaceBoxAccessoryType(deviceUDID) ||
                    isDeviceHDGPSAccessoryType(deviceUDID) ||
                    isDeviceXGPSAccessoryType(deviceUDID) ||
                    isDeviceCCUAccessoryType(deviceUDID) ||
                    isDeviceGOPROType(deviceUDID) ||
                    isDeviceBikeKitAccessoryType(deviceUDID)
        }

        fun isDeviceAnyWatchType(deviceUDID: String): Boolean {
            return isDevicePolarWatchType(deviceUDID) ||
                    isDeviceGarminWatchType(deviceUDID) ||
                    isDeviceAppleWatchType(deviceUDID)
        }

        fun isDeviceAppleWatchType(deviceUDID: String): Boolean {
            return deviceUDID.contains("-APPLEWATCH")
        }

        fun isDeviceBikeKitAccessoryType(deviceUDID: String): Boolean {
            return deviceUDID.contains("-BK")
        }

        /**
         * Three different tags map to this one type, and getDeviceTypeString reports all of them
         * under the same label.
         */
        fun isDeviceCCUAccessoryType(deviceUDID: String): Boolean {
            return deviceUDID.contains("-KTM") || deviceUDID.contains("-HQV") || deviceUDID.contains("-GAS")
        }

        /**
         * Both "-PRO" and "-DEMO" count as demo data; "-GOPRO" does not contain "-PRO", so GoPro
         * identifiers are not caught here.
         */
        fun isDeviceDemoDataType(deviceUDID: String): Boolean {
            return deviceUDID.contains("-PRO") || deviceUDID.contains("-DEMO")
        }

        fun isDeviceGOPROType(deviceUDID: String): Boolean {
            return deviceUDID.contains("-GOPRO")
        }

        fun isDeviceGarminWatchType(deviceUDID: String): Boolean {
            return deviceUDID.contains("-GARMIN")
        }

        fun isDeviceMobileType(deviceUDID: String): Boolean {
            return deviceUDID.contains("-MOBILE")
        }

        fun isDevicePolarWatchType(deviceUDID: String): Boolean {
            return deviceUDID.contains("-POLAR")
        }

        fun isDeviceRaceBoxAccessoryType(deviceUDID: String): Boolean {
            return deviceUDID.contains("-RB")
        }

        fun isDeviceXGPSAccessoryType(deviceUDID: String): Boolean {
            return deviceUDID.contains("-XGPS")
        }

        /**
         * Apple Watch, HDGPS+ and demo identifiers are not in this list and return false.
         */
        fun isSupportedOnAndroid(deviceUDID: String): Boolean {
            return isDevicePolarWatchType(deviceUDID) ||
                    isDeviceGarminWatchType(deviceUDID) ||
                    isDeviceXGPSAccessoryType(deviceUDID) ||
                    isDeviceBikeKitAccessoryType(deviceUDID) ||
                    isDeviceCCUAccessoryType(deviceUDID) ||
                    isDeviceGOPROType(deviceUDID) ||
                    isDeviceMobileType(deviceUDID) ||
                    isDeviceRaceBoxAccessoryType(deviceUDID)
        }
    }
}
