/*
 * Stand-in for the Gigya sign-in SDK (com.gigya.android.sdk.account.models): the base of an
 * app's account class, filled by Gson from the stand-in's account JSON. See Gigya.java.
 */
package com.gigya.android.sdk.account.models;

import java.util.List;

public class GigyaAccount {
    private String UID;
    private String regSource;
    private boolean isVerified;
    private boolean isRegistered;
    private boolean isActive;
    private Profile profile;
    private Emails emails;

    public static class Emails {
        private List<String> verified;
        private List<String> unverified;

        public List<String> getVerified() { return verified; }
        public List<String> getUnverified() { return unverified; }
    }

    public String getUID() { return UID; }
    public void setUID(String UID) { this.UID = UID; }
    public String getRegSource() { return regSource; }
    public boolean isVerified() { return isVerified; }
    public void setVerified(boolean verified) { isVerified = verified; }
    public boolean isRegistered() { return isRegistered; }
    public boolean isActive() { return isActive; }
    public Profile getProfile() { return profile; }
    public void setProfile(Profile profile) { this.profile = profile; }
    public Emails getEmails() { return emails; }
}
