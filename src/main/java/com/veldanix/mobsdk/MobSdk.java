/*
 * Static holder from which the rest of the SDK reads the application Context and the profile
 * flavor. init must run first; until then getContext and getFlavor return null.
 */
package com.veldanix.mobsdk;

import android.annotation.SuppressLint;
import android.content.Context;

import com.veldanix.mobsdk.profile.ProfileFlavor;

public class MobSdk {

    @SuppressLint("StaticFieldLeak")
    public static String version = "4.0.0";

    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    @SuppressLint("StaticFieldLeak")
    private static ProfileFlavor flavor;

    private MobSdk() { }

    public static void init(Context context, ProfileFlavor profileFlavor) {
        // The application Context is kept rather than the passed one, so an Activity handed in is
        // not retained by this static field.
        sContext = context.getApplicationContext();
        flavor = profileFlavor;
    }

    public static Context getContext() {
        return sContext;
    }

    public static ProfileFlavor getFlavor() {
        return flavor;
    }

}
