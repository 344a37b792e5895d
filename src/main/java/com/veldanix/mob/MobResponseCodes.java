/*
 * Response codes of the CCU services (mob layer).
 */
package com.veldanix.mob;

import com.veldanix.kmrc.request_response.ResponseCode;

/**
 * Lists every outcome the CCU service layer can report through the KMRC ResponseCode interface,
 * from success through password, authorization, protocol, key lookup and write failures.
 */
public enum MobResponseCodes implements ResponseCode {
    SUCCESS,
    UNKNOWN_HOSTNAME,
    RESPONSE_PROTOCOL,
    SERVICE_COMMUNICATION_ERROR,
    INCORRECT_PASSWORD,
    SET_PASSWORD_REQUIRED,
    UNAUTHORIZED,
    KEY_DOES_NOT_EXIST,
    PROTOCOL_ARG,
    PROTOCOL_DATA,
    UNKNOWN_REQUEST,
    UNKNOWN_RESPONSE,
    WRITE_ERROR
}
