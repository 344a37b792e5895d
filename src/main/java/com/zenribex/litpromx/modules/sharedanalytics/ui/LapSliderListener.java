/*
 * Passes each value change from a Material slider to LapDetailFragment's static handler, along
 * with the fragment given to the constructor.
 */
package com.zenribex.litpromx.modules.sharedanalytics.ui;

import com.google.android.material.slider.Slider;

/** Forwards slider value changes to the owning {@link LapDetailFragment}. */
public final class LapSliderListener implements Slider.OnChangeListener {
    public final LapDetailFragment fragment;

    public LapSliderListener(LapDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // The handler is static, so the fragment has to be passed to it explicitly.
        LapDetailFragment.onLapSliderValueChange(this.fragment, slider, value, fromUser);
    }
}
