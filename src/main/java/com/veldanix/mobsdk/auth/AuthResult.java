/*
 * The outcome of an Auth operation: its status and the value it produced.
 */
package com.veldanix.mobsdk.auth;

public class AuthResult<T> {
    private final AuthResultStatus status;
    private final T value;

    public AuthResult(AuthResultStatus status, T value) {
        this.status = status;
        this.value = value;
    }

    public AuthResultStatus getStatus() {
        return status;
    }

    public T getValue() {
        return value;
    }
}
