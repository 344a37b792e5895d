/*
 * Implements OAuth sign-in with the AppAuth library and keeps the whole AuthState as JSON in a
 * private SharedPreferences file, so it survives restarts. Each operation reads the stored state,
 * updates it with the latest response or error, and writes it back before reporting to the caller.
 * The usual order is getAuthIntent, then the app launches the returned intent, then
 * handleAuthResult exchanges the returned code for tokens. refreshToken and performWithToken reuse
 * the saved state later. Storage and the AuthorizationService both need MobSdk.init to have
 * supplied a Context.
 */
package com.veldanix.mobsdk.auth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldanix.mobsdk.MobSdk;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.TokenResponse;

import org.json.JSONException;

public class AuthImpl implements Auth {

    private final String TAG = AuthImpl.class.getSimpleName();

    private static final String AUTH_SHARED_PREF_NAME = "auth";
    private static final String STATE_JSON_KEY = "stateJson";

    private AuthorizationService mAuthService = null;

    AuthImpl() {
    }

    /**
     * Creates the service lazily and shares a lock with dispose, so a call made after dispose or
     * logout gets a new service instead of the released one.
     */
    private synchronized AuthorizationService getAuthService() {
        if (mAuthService == null)
            mAuthService = new AuthorizationService(MobSdk.getContext());
        return mAuthService;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so the
     * next getState already sees this state.
     */
    private void setState(@NonNull AuthState state) {
        MobSdk.getContext().getSharedPreferences(AUTH_SHARED_PREF_NAME, Context.MODE_PRIVATE)
                .edit().putString(STATE_JSON_KEY, state.jsonSerializeString()).apply();
    }

    /**
     * The code exchange and the refresh share this callback. It reloads and updates the stored
     * state before the caller hears the result, so the caller never sees stale tokens. A null
     * callback only skips the notification.
     */
    private AuthorizationService.TokenResponseCallback getTokenResponseCallback(@Nullable Callback<AuthResult<String>> callback) {
        return (TokenResponse response, AuthorizationException ex) -> {
            AuthState state = getState();
            state.update(response, ex);
            setState(state);
            if (ex != null) Log.w(TAG, "getTokenResponseCallback.onTokenRequestCompleted", ex);
            if (callback != null) {
                if (ex != null) callback.onResult(new AuthResult<>(AuthResultStatus.ERROR, String.valueOf(ex)));
                else callback.onResult(new AuthResult<>(AuthResultStatus.OK, "OK"));
            }
        };
    }

    @Override
    public void getAuthIntent(AuthConfig authConfig, @NonNull Callback<AuthResult<Intent>> callback) {
        Uri uri = Uri.parse(authConfig.getDiscoveryUrl());

        // The discovery document is fetched asynchronously. On failure the callback gets ERROR
        // with a null Intent, so callers must check the status before launching anything.
        AuthorizationServiceConfiguration.fetchFromIssuer(uri, (conf, ex) -> {
            if (conf != null) {
                // Requests the authorization code flow with the configured scopes; prompt=login
                // asks the server to show its login page even if a session exists.
                AuthorizationRequest req = new AuthorizationRequest.Builder(
                        conf, authConfig.getClientId(), "code", Uri.parse(authConfig.getRedirectUrl())
                ).setScopes(authConfig.getScopes()).setPrompt("login").build();
                Intent authIntent = getAuthService().getAuthorizationRequestIntent(req);
                callback.onResult(new AuthResult<>(AuthResultStatus.OK, authIntent));
            } else callback.onResult(new AuthResult<>(AuthResultStatus.ERROR, null));
        });
    }

    @Override
    public synchronized void dispose() {
        if (mAuthService != null) {
            mAuthService.dispose();
            mAuthService = null;
        }
    }

    @NonNull
    @Override
    public AuthState getState() {
        SharedPreferences prefs = MobSdk.getContext().getSharedPreferences(AUTH_SHARED_PREF_NAME, Context.MODE_PRIVATE);
        String stateJson = prefs.getString(STATE_JSON_KEY, null);
        if (stateJson != null) {
            // A stored value that fails to parse is printed and ignored, and an empty AuthState is
            // returned in its place; the next setState overwrites the bad value.
            try { return AuthState.jsonDeserialize(stateJson); }
            catch (JSONException e) { e.printStackTrace(); }
        }
        return new AuthState();
    }

    @Override
    public void handleAuthResult(Intent data, @Nullable Callback<AuthResult<String>> callback) {
        // Either object may be null. When the response is null, the exception explains why, and no
        // token request is made.
        AuthorizationResponse response = AuthorizationResponse.fromIntent(data);
        AuthorizationException ex = AuthorizationException.fromIntent(data);
        AuthState state = getState();
        state.update(response, ex);
        setState(state);
        if (response != null) {
            getAuthService().performTokenRequest(
                    response.createTokenExchangeRequest(),
                    getTokenResponseCallback(callback));
        } else {
            Log.w(TAG, "handleAuthResponse", ex);
            if (callback != null) callback.onResult(new AuthResult<>(AuthResultStatus.ERROR, String.valueOf(ex)));
        }
    }

    @Override
    public void logout() {
        // The stored state is replaced with an empty one before disposing, so later getState calls
        // report no authorization.
        setState(new AuthState());
        this.dispose();
    }

    @Override
    public void performWithToken(AuthState.AuthStateAction action) {
        getState().performActionWithFreshTokens(getAuthService(), action);
    }

    @Override
    public void refreshToken(@Nullable Callback<AuthResult<String>> callback) {
        try {
            // Client authentication is resolved first, so an unsupported method is reported
            // through the callback before any network request starts.
            ClientAuthentication clientAuth = getState().getClientAuthentication();
            AuthorizationService.TokenResponseCallback tokenResponseCallback = getTokenResponseCallback(callback);
            getAuthService().performTokenRequest(getState().createTokenRefreshRequest(), clientAuth, tokenResponseCallback);
        } catch (ClientAuthentication.UnsupportedAuthenticationMethod ex) {
            Log.w(TAG, "refreshToken: Token request cannot be made, client authentication for the token endpoint could not be constructed", ex);
            if (callback != null) callback.onResult(new AuthResult<>(AuthResultStatus.ERROR, String.valueOf(ex)));
        }
    }

}
