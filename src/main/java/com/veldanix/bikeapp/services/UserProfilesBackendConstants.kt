/*
 * Groups private string constants: two HTTP header names, a query-parameter prefix for user ids,
 * and a log tag.
 */
package com.veldanix.bikeapp.services

object UserProfilesBackendConstants {
  private const val SUBSCRIPTION_KEY_HEADER = "Ocp-Apim-Subscription-Key"
  private const val AUTHORIZATION_HEADER = "Authorization"
  private const val USER_IDS_PREFIX = "userIds="
  private const val LOG_TAG = "[UserProfilesBackendService]"
}
