/*
 * Draws a countdown either as a clockwise arc or as a bar, shrinking from max (10) toward 0.
 * Callers call setAutoCloseTick once per second with the seconds left. The view shows itself only
 * for ticks 1 to 10 while its parent is shown and not translated, then moves progress down by one
 * over 1000 ms. When animations are enabled an ObjectAnimator drives progress; otherwise a
 * CountDownTimer steps it every 200 ms. onMeasure fills rectF, which onDraw then uses.
 */
package com.brilabex.navi.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;

import com.brilabex.navi.R;
import com.brilabex.navi.utils.UIExtensionsKt;
import com.brilabex.navi.utils.UiUtils;

/**
 * A view to represent automatic closing of other view.
 */
public class AutoCloseProgressBar extends View {

    private static final int TYPE_CIRCULAR = 0;
    private static final int TYPE_LINE = 1;

    /**
     * Ticks above this value hide the view. It also serves as max, so progress 10 draws a full
     * ring or bar.
     */
    private final static int COUNTDOWN_VISIBLE_TO_USER_THRESHOLD = 10; // 10 seconds
    /**
     * Canvas angles start at three o'clock and run clockwise, so -90 starts the arc at twelve
     * o'clock.
     */
    private final static int START_ANGLE = -90;

    private float strokeWidth = 4f;
    private Paint backgroundPaint;
    private Paint foregroundPaint;
    @ColorInt
    private int color;
    /**
     * Measured in the same units as max (seconds), so the drawn fraction is progress divided by
     * 10.
     */
    private float progress = 0;
    private final int max = COUNTDOWN_VISIBLE_TO_USER_THRESHOLD;
    private int type = TYPE_CIRCULAR;
    private float backgroundAlpha;
    private RectF rectF;
    private ObjectAnimator objectAnimator;
    /**
     * Kept in a field so cancelRunningAnimation can stop the fallback timer.
     */
    private CountDownTimer noAnimFallback;

    public AutoCloseProgressBar(final Context context) {
        super(context);
        init(context, null);
    }

    public AutoCloseProgressBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AutoCloseProgressBar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Styled attributes are read only when attrs is non-null. The defaults are a circular type, a
     * 4 px stroke and a background alpha of 0.1.
     */
    private void init(final Context context, final AttributeSet attrs) {
        rectF = new RectF();
        color = UIExtensionsKt.toThemeColor(R.attr.primaryNaviTextColor, getContext());
        backgroundAlpha = 0.1f;
        if (attrs != null) {
            final TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AutoCloseProgressBar, 0, 0);
            try {
                type = arr.getInt(R.styleable.AutoCloseProgressBar_progressbarType, TYPE_CIRCULAR);
                color = arr.getInt(R.styleable.AutoCloseProgressBar_progressbarColor, UIExtensionsKt.toThemeColor(R.attr.primaryNaviTextColor, getContext()));
                strokeWidth = arr.getDimension(R.styleable.AutoCloseProgressBar_progressBarThickness, strokeWidth);
                backgroundAlpha = arr.getFloat(R.styleable.AutoCloseProgressBar_progressBarBackgroundAlpha, 0.1f);
            } finally {
                // Recycled in finally, so the TypedArray is released even if reading an attribute
                // throws.
                arr.recycle();
            }
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The track uses the same color at reduced alpha; with alpha 0.1 it is a faint ring
        // beneath the foreground arc.
        backgroundPaint.setColor(UIExtensionsKt.adjustAlpha(color, backgroundAlpha));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        foregroundPaint.setColor(color);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(strokeWidth);
        setClickable(false);
        // Starts at full progress, so the first tick shows a complete ring. Outside the layout
        // editor the view stays GONE until a valid tick arrives.
        setCircleProgress(COUNTDOWN_VISIBLE_TO_USER_THRESHOLD);
        if (!isInEditMode()) {
            setVisibility(View.GONE);
        }
    }

    /**
     * A parent that is not a View, such as the window root, counts as visible. A parent that is
     * shifted by any translation counts as hidden, so the countdown does not appear while its
     * panel is sliding.
     */
    private boolean isParentVisible() {
        if (!(getParent() instanceof View)) {
            return true;
        }

        final View parent = (View) getParent();
        return parent.isShown() && parent.getTranslationX() == 0 && parent.getTranslationY() == 0;
    }

    /**
     * All drawn progress changes pass through here, so invalidate schedules a redraw on each
     * fallback timer step.
     */
    private void setProgress(final float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Resets progress without invalidating; setCircleProgress follows with setProgress, which
     * triggers the redraw.
     */
    public void cancelRunningAnimation() {
        if (noAnimFallback != null) {
            noAnimFallback.cancel();
        }
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        this.progress = 0;
    }

    public int getColor() {
        return color;
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        switch (type) {
            case TYPE_LINE:
                canvas.drawRect(rectF, backgroundPaint);
                // The foreground bar is anchored on the right edge. For example, with width 300
                // and progress 4 it starts at (1 - 0.4) * 300 = 180 and fills 180 to 300, which is
                // 40 percent.
                canvas.drawRect(rectF.left + (1 - progress / max) * rectF.right, rectF.top, rectF.right, rectF.bottom, foregroundPaint);
                break;
            case TYPE_CIRCULAR:
                canvas.drawOval(rectF, backgroundPaint);
                // With progress 4 the sweep is 4 * 360 / 10 = 144 degrees clockwise from the top.
                final float angle = progress * 360 / max;
                canvas.drawArc(rectF, START_ANGLE, angle, false, foregroundPaint);
                break;
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int minh = getSuggestedMinimumHeight();
        final int minw = getSuggestedMinimumWidth();
        final int h = View.getDefaultSize(minh, heightMeasureSpec);
        final int w = View.getDefaultSize(minw, widthMeasureSpec);
        // The line type takes the full measured size. The circular type is forced square at the
        // smaller side and inset by half the stroke so the stroke is not clipped. For example, 100
        // x 60 with stroke 4 gives a 60 x 60 view and an oval from 2 to 58.
        switch (type) {
            case TYPE_LINE:
                // super.onMeasure computes the same default sizes from the suggested minimums, so
                // the rect matches the final measured size.
                rectF.set(0, 0, w, h);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
            case TYPE_CIRCULAR:
                int size = Math.min(w, h);
                setMeasuredDimension(size, size);
                rectF.set(0 + strokeWidth / 2, 0 + strokeWidth / 2, size - strokeWidth / 2, size - strokeWidth / 2);
                break;
        }
    }

    /**
     * Set progress bar to show given time in seconds. e.g. setAutoCloseTick(10) will set progress bar to 10 and will animate down to 0.
     * Fire it periodically with interval of 1s to animate progress bar.
     *
     * @param autoCloseTick - time left till close in seconds.
     */
    public void setAutoCloseTick(final int autoCloseTick) {
        // Only 1 to 10 is shown. A tick of 15 or of 0 sets the view to GONE.
        if (autoCloseTick > max || autoCloseTick <= 0) {
            setVisibility(View.GONE);
        } else if (isParentVisible()) {
            // On the first visible tick, progress jumps to the tick value without animating, so
            // the animation does not start from a stale value.
            if (getVisibility() != View.VISIBLE) {
                setVisibility(View.VISIBLE);
                setCircleProgress(autoCloseTick);
            }
            // Animates one unit down over one second, matching the tick interval. For example,
            // tick 7 animates progress from 7 to 6. If the parent is hidden, neither visibility
            // nor progress changes.
            setProgressWithAnimation(autoCloseTick - 1, 1000);
        }
    }

    public void setProgressWithAnimation(final float progress, final long animationDuration) {
        setProgressWithAnimation(progress, animationDuration, null);
    }

    @SuppressLint("ObjectAnimatorBinding")
    public void setProgressWithAnimation(final float progress, final long animationDuration, final Animator.AnimatorListener listener) {
        if (UiUtils.isAnimationEnabled(getContext())) {

            // Linear interpolation makes progress drop at a constant rate across the duration.
            objectAnimator = ObjectAnimator.ofFloat(this, new Property<AutoCloseProgressBar, Float>(Float.class, "progress") {
                @Override
                public Float get(final AutoCloseProgressBar view) {
                    return view.getProgress();
                }

                @Override
                public void set(final AutoCloseProgressBar view, final Float value) {
                    view.setProgress(value);
                }
            }, progress);
            objectAnimator.setDuration(animationDuration);

            if (listener != null) {
                objectAnimator.addListener(listener);
            }

            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.start();
        } else {
            // Fallback used when UiUtils reports animations disabled: it applies progress in 200
            // ms steps.
            noAnimFallback = new CountDownTimer(animationDuration, 200) {
                // The delta is captured when the timer is built, from the current progress to the
                // target; with progress 7 and target 6 it is -1.
                private final float delta = progress - getProgress();
                private long lastTick = animationDuration;

                private void update(final float fraction) {
                    setProgress(getProgress() + delta * fraction);
                }

                @Override
                public void onFinish() {
                    // Applies the remaining fraction, so the steps sum exactly to delta. The
                    // listener receives null because there is no Animator.
                    update((float) lastTick / animationDuration);
                    if (listener != null) {
                        listener.onAnimationEnd(null);
                    }
                }

                @Override
                public void onTick(final long millisUntilFinished) {
                    // Applies the share of the duration elapsed since the last tick. For example,
                    // with 1000 ms, a first tick at 800 ms left gives 0.2, so progress moves by
                    // -0.2 when delta is -1.
                    final float fraction = (float) (lastTick - millisUntilFinished) / animationDuration;
                    lastTick = millisUntilFinished;
                    update(fraction);
                }
            }.start();
        }
    }

    /**
     * Displays progress to some number immediately.
     *
     * @param progress progress to show
     */
    public void setCircleProgress(final float progress) {
        // Cancels first, so a running animation cannot overwrite the value set next.
        cancelRunningAnimation();
        setProgress(progress);
    }

    public void setColor(@ColorInt final int color) {
        this.color = color;
        // The track keeps backgroundAlpha applied to the new color, so both paints stay in sync.
        backgroundPaint.setColor(UIExtensionsKt.adjustAlpha(color, backgroundAlpha));
        foregroundPaint.setColor(color);
        invalidate();
        requestLayout();
    }
}
