/*
 * Builds the parameter maps sent with account requests, encoding nested values such as profile,
 * preferences, subscriptions and data as Gson JSON strings inside a flat String-to-Any map.
 * consentParam does the core work: it sets the request language, turns dot-separated consent keys
 * into a nested preferences tree and, when marketing consent is true, adds a newsletter
 * subscription. The profile, registration and social-login builders call consentParam and then add
 * their own keys to the mutable map it returns.
 */
package com.renletra.profile.config

import android.content.Context
import com.google.gson.Gson
import com.renletra.profile.utils.getNewsletterKey
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

/**
 * consentParam matches on the language code alone, so a default locale of de_AT yields "de".
 */
val ALLOWED_LANGUAGES = listOf(Locale.ENGLISH, Locale.FRENCH, Locale.ITALIAN, Locale("de"), Locale("es"))

internal fun includeParam(fields: String, regToken: String?): Map<String, Any> {
    val response = mutableMapOf<String, Any>().apply {
        put(FIELD_INCLUDE, fields)
        put("extraProfileFields", FIELD_LOCALE)
    }
    regToken?.let { response[FIELD_REGISTRATION_TOKEN] = it }
    return response
}

internal fun updateProfileParams(
    params: Map<String, String>,
    consent: Map<String, Boolean>? = null,
    context: Context?

): MutableMap<String, Any> {
    // With consent, the profile keys are added on top of consentParam's map, and the inner return
    // leaves the function directly. Without consent, the map holds only profile, include and
    // extraProfileFields.
    return consent?.let{
        return consentParam(consent, context).apply {
            val profile = mutableMapOf<String, Any>().also { map -> params.forEach {
                map[it.key] = it.value
            } }
            set(FIELD_PROFILE, Gson().toJson(profile))
            set(FIELD_INCLUDE, FIELD_INCLUDE_ALL)
            set("extraProfileFields", FIELD_LOCALE)
        }
    } ?: mutableMapOf<String, Any>().apply {
        val profile = mutableMapOf<String, Any>().also { map -> params.forEach {
            map[it.key] = it.value
        } }
        set(FIELD_PROFILE, Gson().toJson(profile))
        set(FIELD_INCLUDE, FIELD_INCLUDE_ALL)
        set("extraProfileFields", FIELD_LOCALE)
    }
}

/**
 * Removes the marketing entry only when it is explicitly false; true or missing entries pass
 * through. For example, {marketing=false, terms=true} becomes {terms=true}, so the declined flag
 * is not written into preferences.
 */
internal fun removeMarketingConsentForRegistration(consents: Map<String, Boolean>): Map<String, Boolean> {
    return consents.takeIf {
        consents[CONSENT_MARKETING] == false
    }?.let { consents.minus(CONSENT_MARKETING) } ?: consents
}

internal fun consentParamWithUserParams(
    consent: HashMap<String, Boolean>,
    firstname: String,
    lastname: String,
    gender: String,
    language: String,
    country: String,
    regSrc: String,
    context: Context?
): Map<String, Any> {
    val regConsent = removeMarketingConsentForRegistration(consent)
    return consentParam(regConsent, context).apply {
        val profile = mutableMapOf<String, String>().also { map ->
            map[FIELD_LASTNAME] = lastname
            map[FIELD_FIRSTNAME] = firstname
            map[FIELD_GENDER] = gender
            map[FIELD_LOCALE] = language
            map[FIELD_COUNTRY] = country
        }
        set(FIELD_PROFILE, Gson().toJson(profile))
        set(FIELD_REGSRC, regSrc)
    }
}

/**
 * Unlike the other registration builders, this one passes the consent on unchanged, so a false
 * marketing entry still reaches preferences.
 */
internal fun consentParamWithRegToken(consent: HashMap<String, Boolean>, regToken: String, context: Context?): Map<String, Any> =
    consentParam(consent, context).apply { set(FIELD_REGISTRATION_TOKEN, regToken) }

internal fun consentForSocialLogin(consent: Map<String, Boolean>, context: Context?): MutableMap<String, Any> {
    val regConsent = removeMarketingConsentForRegistration(consent)
    return consentParam(regConsent, context).apply {
        set(FIELD_DATA, Gson().toJson(mutableMapOf<String, Map<String, Boolean>>().apply {
            put(FIELD_MOBILE, mutableMapOf<String, Boolean>().apply {
                put(FIELD_IS_REGISTERED, true)
            })
        }))
    }
}

internal fun consentParam(consent: Map<String, Boolean>, context: Context?): MutableMap<String, Any> {
    return mutableMapOf<String, Any>().apply {
        set(FIELD_LANG, (ALLOWED_LANGUAGES.firstOrNull { it.language == Locale.getDefault().language } ?: Locale.US).language)
        val preferences = LinkedHashMap<String, Any>()

        // dynamic for each subcategory
        consent.forEach { cat ->
            val keys = cat.key.split(".")
            var object_ = HashMap<String, Any>()

            keys.forEachIndexed { i, key ->
                object_ = if (i == 0) preferences.apply{ if (!containsKey(keys[i])) put(keys[i], mutableMapOf<String, Boolean>()) } else (object_[keys[i - 1]] as HashMap<String, Any>).apply{
                    if (!containsKey(keys[i])) put(keys[i], mutableMapOf<String, Boolean>()) }

                if (i == keys.size - 1) {
                    // object_ now contains the last part of the key path
                    (object_[keys[i]] as HashMap<String, Any>)[FIELD_IS_CONSENT_GRANTED] = cat.value
                }
            }
        }
        set(PREFIX_FIELD_PREFERENCES, Gson().toJson(preferences))

        // newsletter via tag
        if (consent[CONSENT_MARKETING] == true) {
            // The subscription is added only if a newsletter key exists for the context. Otherwise
            // the marketing consent is recorded in preferences alone.
            getNewsletterKey(context)?.let {newsletterKey ->
                set(FIELD_SUBSCRIPTIONS, Gson().toJson(mapOf(
                    newsletterKey to mapOf(
                        FIELD_EMAIL to mapOf(
                            FIELD_TAGS to listOf<String?>(),
                            FIELD_IS_SUBSCRIBED to true
                        )
                    )
                )))
            }
            
        }
    }
}

internal fun registrationTokenParam(requestToken: String): Map<String, Any> {
    return mutableMapOf<String,Any>().apply {
        put(FIELD_REGISTRATION_TOKEN, requestToken)
        put(FIELD_INCLUDE, FIELD_INCLUDE_ALL)
    }
}

internal fun isRegisteredParam(regToken: String, isRegistered: Boolean): Map<String, Any> {
    return mutableMapOf<String, Any>().apply {
        put(FIELD_REGISTRATION_TOKEN, regToken)
        put(FIELD_DATA, Gson().toJson(mutableMapOf<String, Map<String, Boolean>>().apply {
            put(FIELD_MOBILE, mutableMapOf<String, Boolean>().apply { put(FIELD_IS_REGISTERED, isRegistered) })
        }))
    }
}

internal fun changePasswordParams(
    password: String,
    newPassword: String
): Map<String, Any> {
    return mutableMapOf<String, Any>()
        .apply {
            put(FIELD_PASSWORD, password)
            put(FIELD_NEW_PASSWORD, newPassword)
        }
}
