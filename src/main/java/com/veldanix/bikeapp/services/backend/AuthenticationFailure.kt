/*
 * The failure of a backend call that could not get an access token: it carries the failed
 * authentication result (UserProfileRepository.AuthResult).
 */
package com.veldanix.bikeapp.services.backend

class AuthenticationFailure(val details: Any?) : Exception("authentication failed: $details")
