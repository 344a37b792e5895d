/*
 * The profile backend: reads and saves a rider's profile by consumer id.
 */
package com.veldanix.mobsdk.profile;

import androidx.lifecycle.MutableLiveData;

import com.veldanix.mobsdk.login.LoginUserData;

public interface ProfileApi {
    void getProfile(String consumerId, MutableLiveData<GetProfileStatus> result);

    void saveProfile(String consumerId, LoginUserData profileDataToSave, MutableLiveData<SaveProfileStatus> result, boolean emailConsent);
}
