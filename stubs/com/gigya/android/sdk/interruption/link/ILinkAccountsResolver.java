/*
 * Stand-in for the Gigya sign-in SDK (com.gigya.android.sdk.interruption.link): links a social
 * identity to an existing site account. See Gigya.java.
 */
package com.gigya.android.sdk.interruption.link;

public interface ILinkAccountsResolver {
    ConflictingAccounts getConflictingAccounts();

    void linkToSite(String loginID, String password);
}
