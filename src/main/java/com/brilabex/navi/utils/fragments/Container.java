/*
 * The view ids that BrilabexFragmentManager places fragments into (an Int-def of layout ids): the map screen's
 * fragment and map containers, and the content view of a screen that shows pages in itself (the search screen's
 * content, fragment_search, and the settings screen's).
 */
package com.brilabex.navi.utils.fragments;


import com.brilabex.navi.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Container {
    int FRAGMENT_CONTAINER = R.id.fragmentContainer;
    int CONTENT_CONTAINER = R.id.content;
    int MAP_CONTAINER = R.id.mapContainer;
}
