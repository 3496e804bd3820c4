/*
 * A frame layout that grays everything it draws by rendering through a hardware layer whose paint
 * holds a saturation colour matrix. setDisabled jumps straight to zero or full saturation, while
 * setDisabledAnimated tweens there over 250 ms from the current value. Both cancel any running
 * tween first, so only one animator writes the shared saturation field. At full saturation the
 * layer is removed.
 */
package com.velvedex.xposed.pmods;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows its content desaturated (grayed) while disabled, in colour otherwise.
 */
public class GrayScale extends FrameLayout {
    private final Paint paint = new Paint();
    private ValueAnimator animator;
    /**
     * Starts at full colour and is the start point of the next tween, so a reversal mid-fade
     * continues from where it stopped.
     */
    private float saturation = 1f;

    public GrayScale(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisabled(boolean disabled) {
        // Cancelled first so a running tween cannot overwrite this value on its next frame.
        if (animator != null) animator.cancel();
        setSaturation(disabled ? 0f : 1f);
    }

    public void setDisabledAnimated(boolean disabled, boolean animate) {
        if (!animate) {
            setDisabled(disabled);
            return;
        }
        if (animator != null) animator.cancel();
        // For example, disabling at 0.6 mid-fade animates from 0.6 to 0.
        animator = ValueAnimator.ofFloat(saturation, disabled ? 0f : 1f);
        animator.setDuration(250);
        animator.addUpdateListener(a -> setSaturation((float) a.getAnimatedValue()));
        animator.start();
    }

    private void setSaturation(float value) {
        saturation = value;
        // Values of 1 or more need no filter, so the layer is dropped and the children draw
        // directly again.
        if (value >= 1f) {
            setLayerType(View.LAYER_TYPE_NONE, null);
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(value);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
