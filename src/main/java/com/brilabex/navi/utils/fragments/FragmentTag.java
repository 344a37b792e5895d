/*
 * Marks a String used as a fragment's tag (and its back stack entry name).
 */
package com.brilabex.navi.utils.fragments;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FragmentTag {
}
