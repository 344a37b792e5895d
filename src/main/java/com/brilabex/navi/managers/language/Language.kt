/*
 * Enumerates the app's selectable languages, each pairing the code matched by fromIso with a title
 * string resource and a separate flag code. The flag code is its own field because it often
 * differs from the language code; for example, CZECH is "cs" but its flag is "cz", and BASQUE uses
 * the hyphenated "es-baq".
 */
package com.brilabex.navi.managers.language

import androidx.annotation.StringRes
import com.brilabex.navi.R

/**
 * List of supported languages in the app.
 *
 * ISO 639-1 codes are preferable but there are some exception for 3 letters codes: "kab","fil"
 *
 */
enum class Language(val langIso: String, @StringRes val title: Int, val flagIso: String) {

    /**
     * INDONESIA uses "in" and HEBREW uses "iw" as language codes; fromIso matches these exact
     * strings, so looking up "id" or "he" returns null.
     */
    INDONESIA("in", R.string.bahasa_indonesia, "id"),
    MALAY("ms", R.string.bahasa_malayu, "my"),
    BASQUE("eu", R.string.basque, "es-baq"),
    CATALAN("ca", R.string.catalan, "es-cat"),
    CZECH("cs", R.string.czech, "cz"),
    DANISH("da", R.string.danish, "dk"),
    GERMAN("de", R.string.german, "de"),
    /**
     * Regional variants use an underscore form such as "en_US"; fromIso matches only the full
     * string, so "en" alone finds nothing.
     */
    ENGLISH_US("en_US", R.string.english_us, "us"),
    ENGLISH_AU("en_AU", R.string.english_au, "au"),
    ENGLISH_GB("en_GB", R.string.english_gb, "gb"),
    SPANISH("es", R.string.spanish, "es"),
    ESTONIAN("et", R.string.estonian, "ee"),
    FRENCH("fr", R.string.french, "fr"),
    FRISIAN("fy", R.string.frisian, "nl-fry"),
    CROATIAN("hr", R.string.croatian, "hr"),
    ITALIAN("it", R.string.italian, "it"),
    JAPANESE("ja", R.string.japanese, "jp"),
    KABYLE("kab", R.string.kabyle, "dz-kab"),
    LATVIAN("lv", R.string.latvian, "lv"),
    LITHUANIAN("lt", R.string.lithuanian, "lt"),
    HUNGARIAN("hu", R.string.hungarian, "hu"),
    DUTCH("nl", R.string.dutch, "nl"),
    NORWEGIAN("no", R.string.norwegian, "no"),
    FILIPINO("fil", R.string.filipino, "ph"),
    POLISH("pl", R.string.polish, "pl"),
    PORTUGUESE_PT("pt_PT", R.string.portuguese_pt, "pt"),
    PORTUGUESE_BR("pt_BR", R.string.portuguese_br, "br"),
    ROMANIAN("ro", R.string.romanian, "ro"),
    SLOVAK("sk", R.string.slovak, "sk"),
    SLOVENE("sl", R.string.slovene, "si"),
    SERBIAN("sr", R.string.serbian, "rs"),
    FINNISH("fi", R.string.finnish, "fi"),
    SWEDISH("sv", R.string.swedish, "se"),
    VIETNAMESE("vi", R.string.vietnamese, "vn"),
    TURKISH("tr", R.string.turkish, "tr"),
    GREEK("el", R.string.greek, "gr"),
    BULGARIAN("bg", R.string.bulgarian, "bg"),
    KAZAKH("kk", R.string.kazakh, "kz"),
    RUSSIAN("ru", R.string.russian, "ru"),
    UKRAINIAN("uk", R.string.ukrainian, "ua"),
    HEBREW("iw", R.string.hebrew, "il"),
    URDU("ur", R.string.urdu, "pk"),
    ARABIC("ar", R.string.arabic, "sa"),
    FARSI("fa", R.string.farsi, "ir"),
    KURDISH("ku", R.string.kurdish, "iq-kur"),
    HINDI("hi", R.string.hindi, "in"),
    THAI("th", R.string.thai, "th"),
    KOREAN("ko", R.string.korean, "kr"),
    CHINESE_SIMPLIFIED("zh_CN", R.string.chinese_simplified, "cn"),
    CHINESE_TRADITIONAL_HKG("zh_HK", R.string.chinese_traditional_hkg, "hk"),
    CHINESE_TRADITIONAL_TWN("zh_TW", R.string.chinese_traditional_twn, "tw");

    companion object {
        /**
         * Built once from all entries and keyed by langIso; if two entries shared a code,
         * associateBy would keep only the last one.
         */
        private val map = values().associateBy(Language::langIso)

        /**
         * Null or empty input returns null without consulting the map, and an unknown code also
         * yields null, so callers must handle a missing language.
         */
        fun fromIso(iso: String?) = if (!iso.isNullOrEmpty()) {
            map[iso]
        } else {
            null
        }
    }

}
