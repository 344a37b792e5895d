/*
 * Errors of the CCU services, as result codes with a description.
 */
package com.veldanix.mob.ccu;

import com.veldanix.kmrc.request_response.ResponseCode;

/**
 * Lists the errors a CCU service run can end with; each constant carries a fixed readable
 * description, which description() returns, and VinChecker builds its refusal Result from
 * VIN_ERROR.
 */
public enum CcuServiceError implements ResponseCode {
    TRANSPORT_PROTOCOL_NOT_SUPPORTED("the transport protocol is not supported by this service"),
    INVALID_CCU_IDENTIFIER("the CCU identifier is not valid"),
    BIKE_MODEL_DOES_NOT_SUPPORT_CONNECTIVITY_SERVICE("the bike model does not support the connectivity service"),
    BIKE_CLAIMED_BY_OTHER_USER("the bike is claimed by another user"),
    TOO_MANY_FAILED_LOGIN_TRIALS("too many failed login trials"),
    CONNECTION_LOST("the connection to the CCU was lost"),
    login_failed("login to the CCU failed"),
    VIN_ERROR("the CCU reports no VIN or not the expected one"),
    LOG_SERVICE_INTERNAL_ERROR("internal error of the log service"),
    LOG_SERVICE_STOP_LOGGING("the CCU is logging, logging has to be stopped first"),
    LOG_SERVICE_NO_BUCKETS_AVAILABLE("no log buckets available");

    /**
     * Set once for each constant by the constructor, when the enum class loads.
     */
    private final String description;

    CcuServiceError(String description) {
        this.description = description;
    }

    public String description() {
        return description;
    }
}
