/*
 * Declares one compile-time string constant, ACCOUNT_DELETE_ACCEPTED, for use as a shared key.
 */
package com.veldanix.bikeapp.ui.fragment

const val ACCOUNT_DELETE_ACCEPTED = "USER_ACCOUNT_DELETE_ACCEPTED"
