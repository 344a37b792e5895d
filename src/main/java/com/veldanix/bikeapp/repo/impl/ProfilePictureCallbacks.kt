/*
 * The two answers of the profile picture upload that ProfileRepositoryImpl starts
 * (AuthenticationManager.setProfilePicture): success and error (with the sign-in service's message),
 * each logged through the repository's logger.
 */
package com.veldanix.bikeapp.repo.impl

internal class ProfilePictureSuccessCallback(private val repository: ProfileRepositoryImpl) : () -> Unit {
    override fun invoke() {
        repository.logger?.info("profile picture uploaded")
    }
}

internal class ProfilePictureErrorCallback(private val repository: ProfileRepositoryImpl) : (String) -> Unit {
    override fun invoke(message: String) {
        repository.logger?.error("profile picture upload failed: $message")
    }
}
