/*
 * Collects the parameter keys, numeric error codes and API method names used by the request
 * builders in this package. The FIELD_ and PREFIX_ values name entries in flat parameter maps and
 * keys inside the JSON strings nested in them. For example, the builders store a Gson-encoded
 * profile under FIELD_PROFILE and a nested consent tree under PREFIX_FIELD_PREFERENCES. Each value
 * is a const val, so the compiler inlines it wherever it is used.
 */
package com.renletra.profile.config

// ciam response params
const val FIELD_UID = "UID"
const val FIELD_TOKEN = "id_token"
const val FIELD_REGISTRATION_TOKEN = "regToken"
const val FIELD_VERIFIED = "verified"
const val FIELD_ERROR_CODE = "errorCode"
const val FIELD_EMAILS = "emails"
const val FIELD_MOBILE = "mobile"
const val FIELD_IS_REGISTERED = "is_registered"
/**
 * Holds the same text as FIELD_MOBILE, which consentForSocialLogin and isRegisteredParam use as
 * the outer key of the data JSON around FIELD_IS_REGISTERED.
 */
const val PREFIX_FIELD_MOBILE = "mobile"
const val FIELD_PROFILE = "profile"
const val FIELD_LOCALE = "locale"
const val FIELD_VALIDATION_ERRORS = "validationErrors"
const val FIELD_FIELDS = "fields"

// preferences
const val FIELD_PREFERENCES = "preferences"
/**
 * Same text as FIELD_PREFERENCES. consentParam stores the JSON-encoded nested consent tree under
 * this key.
 */
const val PREFIX_FIELD_PREFERENCES = "preferences"
const val FIELD_IS_CONSENT_GRANTED = "isConsentGranted"
const val FIELD_SITE_CONSENT_DETAILS = "siteConsentDetails"
const val FIELD_TAGS = "tags"

// ciam params
const val FIELD_LANG = "lang"
const val FIELD_SUBSCRIPTIONS = "subscriptions"
const val FIELD_DATA = "data"
const val FIELD_REGSRC = "regSource"
const val FIELD_COUNTRY = "country"
const val FIELD_PASSWORD = "password"
const val FIELD_NEW_PASSWORD = "newPassword"
const val FIELD_EMAIL = "email"
const val FIELD_LOGIN_ID = "loginID"
const val FIELD_IS_SUBSCRIBED = "isSubscribed"

// user data
const val FIELD_NICKNAME = "nickname"
const val FIELD_FIRSTNAME = "firstName"
const val FIELD_LASTNAME = "lastName"
const val FIELD_GENDER = "gender"
const val FIELD_PHOTOURL = "photoUrl"
const val FIELD_INCLUDE = "include"
/**
 * updateProfileParams and registrationTokenParam pair this value with FIELD_INCLUDE, while
 * includeParam takes its include value from the caller.
 */
const val FIELD_INCLUDE_ALL = "all"

// password requirements
const val FIELD_PASSWORD_COMPLEXITY = "passwordComplexity"
const val FIELD_MIN_CHAR_GROUPS = "minCharGroups"
const val FIELD_MIN_LENGTH = "minLength"
// end of ciam params

const val FIELD_LEGAL_STATEMENTS = "legalStatements"
const val FIELD_PREFERENCES_SCHEMA = "preferencesSchema"
const val FIELD_SECTIONS = "sections"

//error codes
const val CIAM_ERROR_NO_INTERNET_CONNECTION = 400106
const val CIAM_ERROR_INVALID_LOGIN_ID_OR_PASSWORD = 403042
const val CIAM_ERROR_NO_USER_WITH_LOGIN_ID = 403047
const val CIAM_ERROR_INVALID_PASSWORD = 1000000
const val CIAM_ERROR_INVALID_NEW_PASSWORD = 1000001
const val CIAM_ERROR_PASSWORD_USED_BEFORE = 401030
const val CIAM_ERROR_MAIL_EXISTS = 400003
const val CIAM_ERROR_VALIDATION_FAILED = 400006
const val CIAM_ERROR_VALIDATION = 400009
const val CIAM_ERROR_EMAIL_NOT_VERIFIED = 400028
const val CIAM_ERROR_SESSION_NOT_FOUND = 403005
const val CIAM_ERROR_SET_PROFILE_ENGINE_SIZE = 413004
const val CIAM_ERROR_MISSING_REQUIRED_FIELDS = 206001

// api methods
const val HTTP_GET_ACCOUNT_INFO = "accounts.getAccountInfo"
const val HTTP_SET_ACCOUNT_INFO = "accounts.setAccountInfo"
const val HTTP_GET_SITE_CONSENT = "accounts.getSiteConsentDetails"
const val HTTP_FINALIZE_REGISTRATION = "accounts.finalizeRegistration"
const val HTTP_SET_PROFILE_PHOTO = "accounts.setProfilePhoto"
const val HTTP_PUBLISH_PROFILE_PHOTO = "accounts.publishProfilePhoto"
const val HTTP_DELETE_ACCOUNT = "accounts.deleteAccount"
const val HTTP_RESET_PASSWORD = "accounts.resetPassword"
const val HTTP_GET_JWT = "accounts.getJWT"
const val HTTP_GET_POLICIES = "accounts.getPolicies"
const val HTTP_RESEND_VERIFICATION_CODE = "accounts.resendVerificationCode"
const val HTTP_GET_SCHEMA = "accounts.getSchema"
