/* Stand-in for the map engine library's BuildConfig (outside code). */
package com.brilabex.sdk;

public final class BuildConfig {
    public static final boolean HTTP_DIAG = false;
}
