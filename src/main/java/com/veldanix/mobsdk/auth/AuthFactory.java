/*
 * Hands out the SDK's one Auth.
 */
package com.veldanix.mobsdk.auth;

public final class AuthFactory {
    private static Auth auth;

    private AuthFactory() {
    }

    public static synchronized Auth getAuth() {
        if (auth == null) {
            auth = new AuthImpl();
        }
        return auth;
    }
}
