/*
 * Stand-in for the Gigya sign-in SDK: the existing account a social sign-in conflicts with.
 * See Gigya.java.
 */
package com.gigya.android.sdk.interruption.link;

public class ConflictingAccounts {
    private final String loginID;

    public ConflictingAccounts(String loginID) {
        this.loginID = loginID;
    }

    public String getLoginID() {
        return loginID;
    }
}
