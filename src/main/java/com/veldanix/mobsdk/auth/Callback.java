/*
 * Receives the result of an asynchronous Auth operation.
 */
package com.veldanix.mobsdk.auth;

public interface Callback<T> {
    void onResult(T result);
}
