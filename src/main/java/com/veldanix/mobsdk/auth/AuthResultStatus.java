/*
 * Status of an Auth operation: OK on success, ERROR otherwise.
 */
package com.veldanix.mobsdk.auth;

public enum AuthResultStatus {
    OK,
    ERROR
}
