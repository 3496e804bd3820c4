/*
 * Plays a one-time circular reveal on a view at its next layout pass, growing from a bottom
 * corner, while its background colour fades to the surface colour. The caller's Runnable runs when
 * the reveal ends.
 */
package app.galnoria;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.google.android.material.elevation.SurfaceColors;

public abstract class CircularReveal {
   private static void applyAnimatedColor(View view, ValueAnimator animation) {
      view.setBackgroundColor((int) animation.getAnimatedValue());
   }

   /**
    * The reveal waits for a layout change because it needs the view's measured width and height.
    * The listener removes itself first, so later layouts do not replay the animation.
    */
   public static void circularReveal(View main, boolean fromLeft, Runnable endAction) {
      View.OnLayoutChangeListener revealListener = new View.OnLayoutChangeListener() {
         @Override
         public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            view.removeOnLayoutChangeListener(this);

            // The centre is in the view's own coordinates.
            int centerX = 0;
            int centerY = view.getHeight();
            
            // With fromLeft false the centre moves to the bottom-right corner, so the circle grows
            // from the opposite side.
            if (!fromLeft) {
               centerX = view.getWidth();
            }

            // Example: width 300 and height 400 give a radius of 500.
            double radius = Math.hypot(view.getWidth(), view.getHeight());

            var revealAnimator = ViewAnimationUtils.createCircularReveal(
                  view, centerX, centerY, 0f,
                  (float) radius);
            revealAnimator.setInterpolator(new DecelerateInterpolator(2f));
            revealAnimator.setDuration(350);
            revealAnimator.addListener(new AnimatorListenerAdapter() {
               @Override
               public void onAnimationEnd(Animator animator) {
                  // endAction runs only once the animator reports its end, and that also happens
                  // when the reveal is cancelled.
                  endAction.run();
                  super.onAnimationEnd(animator);
               }
            });
            revealAnimator.start();

            // The background fades from the resolved theme attribute to SurfaceColors.SURFACE_0 alongside
            // the reveal, over the same 350 ms.
            var theme = new TypedValue();
            main.getContext().getTheme().resolveAttribute(2130968839, theme, true);
            animateBackgroundColor(view, theme.data, SurfaceColors.SURFACE_0.getColor(main.getContext()), 350);
         }
      };
      main.addOnLayoutChangeListener(revealListener);
   }

   /**
    * ArgbEvaluator interpolates each colour channel on its own. Plain int interpolation of packed
    * colours would pass through unrelated hues. Each frame writes the current value through
    * applyAnimatedColor.
    */
   static void animateBackgroundColor(View view, int startColor, int endColor, int duration) {
      var anim = new ValueAnimator();
      anim.setIntValues(startColor, endColor);
      anim.setEvaluator(new ArgbEvaluator());
      anim.addUpdateListener(animation -> applyAnimatedColor(view, animation));
      anim.setDuration(duration);
      anim.start();
   }
}
