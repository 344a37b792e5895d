package com.veldanix.mobsdk.profile

/**
 * Result of profile save operation
 */
sealed class SaveProfileStatus {
    /**
     * Profile successfully saved
     */
    class SUCCESS(val mailUsage: String) : SaveProfileStatus()
    
    /** HTTP error occurred during save operation */
    class HTTP_ERROR(val code: Int) : SaveProfileStatus()
    
    /** Non-HTTP error occurred during save operation */
    class OTHER_ERROR() : SaveProfileStatus()
}
