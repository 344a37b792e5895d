/*
 * Settings a shell keeps between runs: the CCU it connects to and the password it logs in with;
 * and, for this run, the access token the gatekeeper gave it.
 */
package com.veldanix.mob.kshrc;

public interface KshRc {
    String getCcuIdentifier();

    void setCcuIdentifier(String ccuIdentifier);

    String getPassword();

    void setPassword(String password);

    String getAccessToken();

    void setAccessToken(String accessToken);
}
