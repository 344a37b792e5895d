/*
 * Holds the tables that turn AppErrors codes into display text: one of string resources, and one
 * of plain-text fallbacks for codes that have no resource.
 */
package com.veldanix.bikeapp.errors

import com.veldanix.R

class ErrorMessageTables {
    companion object {
        /**
         * The keys are fresh factory results, so lookups depend on AppErrors comparing equal by
         * value. All four wrong-brand codes share wrong_brand, whose text takes the app name as an
         * argument.
         */
        private val errorCodeToStringRes: Map<AppErrors, Int> = mapOf(
            AppErrors.nicknameAlreadyChosen() to R.string.settings_nickname_already_choosen,
            AppErrors.nicknameTooLong() to R.string.settings_nickname_too_long,
            AppErrors.dcnInUse() to R.string.dcn_in_use,
            AppErrors.dcnInvalid() to R.string.dcn_invalid,
            AppErrors.vinInUse() to R.string.addBike_list_vin_in_use,
            AppErrors.invalidVin() to R.string.addbike_list_invalid_vin,
            AppErrors.vinCorrespondsToAnotherBike() to R.string.vin_corresponds_to_another_bike,
            AppErrors.wrongBrand() to R.string.wrong_brand,
            AppErrors.wrongBrandKtmExp() to R.string.wrong_brand,
            AppErrors.wrongBrandHqvExp() to R.string.wrong_brand,
            AppErrors.wrongBrandGgExp() to R.string.wrong_brand,
            AppErrors.unsupportedVin() to R.string.addbike_list_unsupported_vin,
        )

        /**
         * deviceIdInUse has no resource entry, so this English text is what users see.
         */
        private val errorCodeToFallbackText: Map<AppErrors, String> = mapOf(
            AppErrors.deviceIdInUse() to "DeviceId already in use",
        )

        fun getErrorStringResIds(): Map<AppErrors, Int> = errorCodeToStringRes

        fun getErrorFallbackTexts(): Map<AppErrors, String> = errorCodeToFallbackText
    }
}
