/*
 * Two string constants used as keys, visible only within this module.
 */
package com.veldanix.bikeapp.ui.fragment

/**
 * Keys for the data of an RSA case review.
 */

internal const val CASE_REVIEW_TIMESTAMP_KEY = "RSA_CASE_REVIEW_TIMESTAMP"
internal const val CASE_REVIEW_ID_KEY = "RSA_CASE_REVIEW_ID"
