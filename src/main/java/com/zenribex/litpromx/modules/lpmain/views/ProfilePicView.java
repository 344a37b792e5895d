/*
 * A round rider picture: the image is clipped to a circle, with an optional ring for pro riders
 * and an optional thumbs-up badge. Written in Java so that Kotlin callers reach the two flags both
 * as setHasProRing(...) and as the hasProRing property.
 */
package com.zenribex.litpromx.modules.lpmain.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper;

public class ProfilePicView extends AppCompatImageView {

    /**
     * Both badges start off; each setter stores its flag and invalidates so that onDraw runs again
     * with the new value.
     */
    private boolean hasProRing = false;
    private boolean hasThumbsUp = false;
    private final Path clip = new Path();
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProfilePicView(Context context) {
        this(context, null);
    }

    public ProfilePicView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfilePicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Center crop fills the whole box, so no empty band shows inside the circle after the
        // clip.
        setScaleType(ScaleType.CENTER_CROP);
        ringPaint.setStyle(Paint.Style.STROKE);
        badgePaint.setStyle(Paint.Style.FILL);
    }

    public boolean getHasProRing() {
        return hasProRing;
    }

    public void setHasProRing(boolean hasProRing) {
        this.hasProRing = hasProRing;
        invalidate();
    }

    public boolean getHasThumbsUp() {
        return hasThumbsUp;
    }

    public void setHasThumbsUp(boolean hasThumbsUp) {
        this.hasThumbsUp = hasThumbsUp;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The circle fits the shorter side: a 100 × 80 view gives centre (50, 40) and radius 40.
        float radius = Math.min(cx, cy);
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        // Only the picture is clipped; restoring before the extras lets the badge, which reaches
        // past the circle, draw outside it.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (hasProRing) {
            float stroke = radius / 8f;
            ringPaint.setStrokeWidth(stroke);
            ringPaint.setColor(KTMThemeHelper.INSTANCE.getHighlightTextColor());
            // Drawn at radius minus half the stroke so the ring's outer edge meets the clip edge:
            // radius 40 gives a stroke of 5 spanning 35 to 40.
            canvas.drawCircle(cx, cy, radius - stroke / 2f, ringPaint);
        }
        if (hasThumbsUp) {
            badgePaint.setColor(Color.rgb(67, 160, 71));
            // The badge centre lies 0.7 r along each axis, about 0.99 r from the middle, with
            // radius r / 4, so it overlaps the rim.
            canvas.drawCircle(cx + radius * 0.7f, cy + radius * 0.7f, radius / 4f, badgePaint);
        }
    }
}
