/*
 * The animations a fragment transaction may use (an Int-def of anim resources; NONE for none).
 */
package com.brilabex.navi.utils.fragments;


import com.brilabex.navi.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FragmentAnim {
    int NONE = 0;
    int FADE_IN = R.anim.sy_fade_in;
    int FADE_OUT = R.anim.sy_fade_out;
}
