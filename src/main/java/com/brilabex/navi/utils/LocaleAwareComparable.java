package com.brilabex.navi.utils;

/**
 * An item that is sorted by its name in the user's language (see localeAwareSort).
 */
public interface LocaleAwareComparable {
    String getLocalizedName();
}
