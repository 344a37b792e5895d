/*
 * Switch preference whose title shows the switch-on text when checked and the switch-off text when
 * not.
 */
package com.brilabex.navi.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.SwitchPreferenceCompat;

public class MasterSwitchPreference extends SwitchPreferenceCompat {

    public MasterSwitchPreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MasterSwitchPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(final boolean checked) {
        setTitle(checked ? getSwitchTextOn() : getSwitchTextOff());
        super.setChecked(checked);
    }
}
