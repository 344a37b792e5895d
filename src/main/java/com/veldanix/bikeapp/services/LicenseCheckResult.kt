/*
 * Names the three possible outcomes of a license check.
 */
package com.veldanix.bikeapp.services

/**
 * Outcome of a license check.
 */
enum class LicenseCheckResult {
    OK,
    BadLicense,
    CheckFailed
}
