/*
 * Where and as whom to sign in: the issuer's discovery URL, the client id, the redirect URL and
 * the scopes asked for.
 */
package com.veldanix.mobsdk.auth;

public class AuthConfig {
    private final String discoveryUrl;
    private final String clientId;
    private final String redirectUrl;
    private final String scopes;

    public AuthConfig(String discoveryUrl, String clientId, String redirectUrl, String scopes) {
        this.discoveryUrl = discoveryUrl;
        this.clientId = clientId;
        this.redirectUrl = redirectUrl;
        this.scopes = scopes;
    }

    public String getDiscoveryUrl() {
        return discoveryUrl;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getScopes() {
        return scopes;
    }
}
