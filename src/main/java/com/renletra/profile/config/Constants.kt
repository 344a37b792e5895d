/*
 * Holds app-wide string keys, timing values, account interruption states, the marketing consent
 * key and the error codes the app itself uses.
 */
package com.renletra.profile.config

const val UPDATE_THRESHOLD = 360000L
const val POLLING_DELAY = 10000L
const val PASSWORD = "password"
const val ADDITIONAL_DATA = "additionalData"
const val CONSENT = "consent"
const val ACTIVITY_TO_FINISH_AFTER_DONE = "activityToFinishAfterDone"
const val ONBOARDING_SUCCESSFUL = "OnboardingSuccessFul"
const val BROADCAST_ACTION_LOGGED_OUT = "loggedOut"

// account status
const val INTERRUPTION_NONE = 0
const val INTERRUPTION_MAIL_NOT_VERIFIED = 1
const val INTERRUPTION_ACCOUNT_VERIFIED = 2
const val INTERRUPTION_CONSENT_MISSING = 3
const val INTERRUPTION_ADDITIONAL_DATA_MISSING = 4
const val INTERRUPTION_ACCOUNT_LINKING_REQUIRED = 5
const val INTERRUPTION_ACCOUNTS_LINKED = 6
const val INTERRUPTION_MOBILE_IS_REGISTERED_MISSING = 7
const val INTERRUPTION_LOGGED_IN = 8


// consent
const val CONSENT_MARKETING = "marketing"


// error codes
// all codes the app itself handles
const val ERROR_GENERIC = 3000
const val ERROR_INVALID_LOGIN = 3001
const val ERROR_INVALID_PASSWORD = 3002
const val ERROR_NO_INTERNET = 3003
const val ERROR_MAIL_EXISTS = 3004
const val ERROR_INVALID_NEW_PASSWORD = 3005
const val ERROR_PASSWORD_USED_BEFORE = 3006
const val ERROR_INVALID_MAIL = 3007

const val SHOW_CHANGE_PASSWORD = "showChangePassword"
const val SHOW_ONBOARDING = "showOnboarding"
