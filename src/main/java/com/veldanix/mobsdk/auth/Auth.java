/*
 * Sign-in of the SDK: the authorization intent, its result, the stored auth state, token refresh
 * and actions run with fresh tokens.
 */
package com.veldanix.mobsdk.auth;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.openid.appauth.AuthState;

public interface Auth {
    void getAuthIntent(AuthConfig authConfig, @NonNull Callback<AuthResult<Intent>> callback);

    void dispose();

    @NonNull
    AuthState getState();

    void handleAuthResult(Intent data, @Nullable Callback<AuthResult<String>> callback);

    void logout();

    void performWithToken(AuthState.AuthStateAction action);

    void refreshToken(@Nullable Callback<AuthResult<String>> callback);
}
