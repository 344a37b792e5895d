/*
 * A view that starts fully transparent and whose clickability follows its alpha. Every setAlpha
 * call requests clickable again, and setClickable passes true only when alpha is at least 0.1. For
 * example, alpha 0.05 leaves the view non-clickable, while 0.5 makes it clickable.
 */
package com.brilabex.navi.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 *  Invisible layer view that starts fully transparent.
 *
 *  NOTE: a clickable view consumes touches even when its alpha is zero, so this view
 *  is clickable only while its alpha reaches the tolerance.
 */
public class LayerView extends View {

    private static final float CLICKABLE_TOLERANCE = 0.1f;

    public LayerView(final Context context) {
        super(context);
        init();
    }

    public LayerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LayerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setAlpha(0f);
    }

    @Override
    public void setAlpha(final float alpha) {
        super.setAlpha(alpha);
        // Re-evaluates clickability on every alpha change, so fading in past 0.1 turns clicks on
        // and fading out turns them off.
        setClickable(true);
    }

    @Override
    public void setClickable(final boolean clickable) {
        super.setClickable(clickable && getAlpha() >= CLICKABLE_TOLERANCE);
    }
}
