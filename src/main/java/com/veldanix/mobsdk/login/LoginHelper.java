/*
 * Login of the SDK: turns the sign-in result into the rider's profile, and saves a profile.
 */
package com.veldanix.mobsdk.login;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

public interface LoginHelper {
    void doLoginObtainProfile(Intent data, MutableLiveData<ObtainProfileResult> obtainProfileResult);

    void saveProfile(LoginUserData idTokenUserData, MutableLiveData<ObtainProfileResult> profileResult, boolean emailConsent);
}
