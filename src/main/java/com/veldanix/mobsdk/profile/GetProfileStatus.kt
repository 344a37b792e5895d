package com.veldanix.mobsdk.profile

import com.veldanix.mobsdk.login.LoginUserData

/**
 * Result of profile retrieval operation
 */
sealed class GetProfileStatus {
    /** Profile data successfully retrieved */
    class PROFILE_FOUND(val loginUserData: LoginUserData) : GetProfileStatus()
    
    /** Requested profile was not found */
    class PROFILE_NOT_FOUND() : GetProfileStatus()
    
    /** HTTP error occurred during retrieval operation */
    class HTTP_ERROR(val code: Int) : GetProfileStatus()
    
    /** Non-HTTP error occurred during retrieval operation */
    class OTHER_ERROR() : GetProfileStatus()
}
