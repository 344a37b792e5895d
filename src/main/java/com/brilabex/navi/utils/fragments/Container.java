/*
 * The view ids that BrilabexFragmentManager places fragments into (an Int-def of layout ids).
 */
package com.brilabex.navi.utils.fragments;


import com.brilabex.navi.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Container {
    int FRAGMENT_CONTAINER = R.id.fragmentContainer;
    int CONTENT_CONTAINER = R.id.contentContainer;
    int MAP_CONTAINER = R.id.mapContainer;
}
