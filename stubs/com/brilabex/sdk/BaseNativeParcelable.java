/* Stand-in for the map engine's base of parcelable engine values (outside code). */
package com.brilabex.sdk;

import android.os.Parcelable;

public abstract class BaseNativeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
