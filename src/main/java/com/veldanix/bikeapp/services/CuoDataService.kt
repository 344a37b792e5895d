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

    /** One service of the CUO's service list, as the pairing state holds it. */
    class ServiceItem
}
