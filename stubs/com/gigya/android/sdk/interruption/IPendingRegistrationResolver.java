/*
 * Stand-in for the Gigya sign-in SDK (com.gigya.android.sdk.interruption): finishes a sign-in that
 * stopped because the account misses required fields. See Gigya.java.
 */
package com.gigya.android.sdk.interruption;

import java.util.Map;

public interface IPendingRegistrationResolver {
    String getRegToken();

    void setAccount(Map<String, ?> params);
}
