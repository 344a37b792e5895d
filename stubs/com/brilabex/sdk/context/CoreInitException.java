/* Stand-in for the map engine's init error (outside code; the native engine is not available here). */
package com.brilabex.sdk.context;

import androidx.annotation.NonNull;

public class CoreInitException extends Exception {
    public enum ErrorCode { NoLicense, RuntimeError, AlreadyInitializing }

    @NonNull
    private final ErrorCode code;

    public CoreInitException(@NonNull ErrorCode code, String message) {
        super(message);
        this.code = code;
    }

    @NonNull
    public ErrorCode getCode() {
        return code;
    }
}
