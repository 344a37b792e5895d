/*
 * Stand-in for the Gigya sign-in SDK (com.gigya.android.sdk): the callback of login and register
 * requests, with the interruption hooks a sign-in can stop on. See Gigya.java.
 */
package com.gigya.android.sdk;

import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.interruption.IPendingRegistrationResolver;
import com.gigya.android.sdk.interruption.link.ILinkAccountsResolver;

public abstract class GigyaLoginCallback<T> extends GigyaCallback<T> {
    public void onPendingRegistration(GigyaApiResponse response, IPendingRegistrationResolver resolver) {
    }

    public void onConflictingAccounts(GigyaApiResponse response, ILinkAccountsResolver resolver) {
    }

    public void onOperationCanceled() {
    }
}
