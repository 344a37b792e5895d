/*
 * Stand-in for the Gigya sign-in SDK (com.gigya.android.sdk): the callback every request reports
 * through. The sign-in service is not rebuilt; see Gigya.java.
 */
package com.gigya.android.sdk;

import com.gigya.android.sdk.network.GigyaError;

public abstract class GigyaCallback<T> {
    public abstract void onSuccess(T obj);

    public abstract void onError(GigyaError error);
}
