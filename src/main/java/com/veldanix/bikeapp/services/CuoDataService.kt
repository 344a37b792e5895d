package com.veldanix.bikeapp.services

/**
 * The CUO's data service. Its callers in the build read only the outcome of checking the VIN the CUO
 * reports against the bike in the garage.
 */
class CuoDataService {
    enum class VinCheckResult {
        VALID,
        NO_VIN,
        VIN_MISMATCH,
        WRONG_MODEL,
        VIN_UNKNOWN,
        INVALID_BIKE_TYPE,
        UNKNOWN_BIKE_TYPE,
        UNDEFINED,
        WRONG_BRAND,
        WRONG_BRAND_GG_EXP,
        WRONG_BRAND_HQV_EXP,
        WRONG_BRAND_KTM_EXP,
    }

    /** The outcome of checking a paired CUO, as the pairing state holds it: the result and the VIN the CUO reported. */
    class ServiceItem(val checkResult: VinCheckResult, val vin: String?)
}
