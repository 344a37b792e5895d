/* Stand-in for the map engine's device helpers (outside code). */
package com.brilabex.sdk.low;

import android.content.ContentResolver;
import android.provider.Settings;

public final class LowDevice {
    private LowDevice() {}

    /** The device's Android id. */
    public static String getId(ContentResolver resolver) {
        String id = Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }
}
