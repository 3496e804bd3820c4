/*
 * Lets activity windows draw behind the system bars and pads views by the insets they would
 * otherwise sit under. setupSystemBars sets up the window and the bar icon colours.
 * applyWindowInsetsListener requests an insets pass and, on every pass, pads the view from its
 * first-seen padding; it can also recolour the navigation bar. Two RecyclerView helpers adjust
 * smooth-scroll timing and the overscroll effect.
 */
package app.galnoria;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.velvedex.xposed.pmods.R;

public abstract class EdgeToEdgeHelper {
   public static void setupSystemBars(Activity act) {
      var controller = new WindowInsetsControllerCompat(
            act.getWindow(),
            act.getWindow().getDecorView());

      // WindowCompat.setDecorFitsSystemWindows(window, false) is called only on API 27 and above.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
         WindowCompat.setDecorFitsSystemWindows(act.getWindow(), false);

      // Dark-icon bars are requested only in the explicit not-night mode. An undefined night mode
      // leaves the bar appearance unchanged.
      if ((act.getResources()
            .getConfiguration()
            .uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO) {
         controller.setAppearanceLightStatusBars(true);
         // Light navigation bars are gated to API 27 and above; light status bars are not.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
            controller.setAppearanceLightNavigationBars(true);
      }
   }

   /**
    * A View holds a single OnApplyWindowInsetsListener, so calling this again replaces the earlier
    * listener and the flags of the latest call win.
    */
   public static void applyWindowInsetsListener(View v, int flags,
                                                Activity act) {
      // requestApplyInsets runs now if the view is attached, otherwise once, on first attach.
      if (v.isAttachedToWindow()) {
         ViewCompat.requestApplyInsets(v);
      } else {
         v.addOnAttachStateChangeListener(
               new View.OnAttachStateChangeListener() {
                  @Override
                  public void onViewAttachedToWindow(View view) {
                     // Removed first so a later detach and reattach does not request insets again.
                     view.removeOnAttachStateChangeListener(this);
                     ViewCompat.requestApplyInsets(view);
                  }

                  @Override
                  public void onViewDetachedFromWindow(View view) {
                     // noop
                  }
               });
      }

      v.setOnApplyWindowInsetsListener((view, insets) ->
            applyInsetPadding(flags, act, view, insets));
   }

   private static WindowInsets applyInsetPadding(int flags, Activity act,
                                                 View v, WindowInsets insets) {
      // the original padding is kept in view tags so insets are not added twice
      var leftPadding = (Integer) v.getTag(348935239);
      var topPadding = (Integer) v.getTag(348935240);
      var rightPadding = (Integer) v.getTag(348935241);
      var bottomPadding = (Integer) v.getTag(348935242);

      // The first pass records the view's padding as the base, and every later pass adds insets to
      // that base rather than to the padded value. Example: base left 16, flag 2 and inset 24 give
      // 40; a later pass with inset 0 gives 16 again.
      if (leftPadding == null) {
         leftPadding = v.getPaddingLeft();
         v.setTag(348935239, leftPadding);
      }
      if (topPadding == null) {
         topPadding = v.getPaddingTop();
         v.setTag(348935240, topPadding);
      }
      if (rightPadding == null) {
         rightPadding = v.getPaddingRight();
         v.setTag(348935241, rightPadding);
      }
      if (bottomPadding == null) {
         bottomPadding = v.getPaddingBottom();
         v.setTag(348935242, bottomPadding);
      }

      // flag bits: 2 = left, 4 = top, 8 = right, 16 = bottom
      if ((flags & 2) == 2)
         leftPadding += insets.getSystemWindowInsetLeft();
      if ((flags & 4) == 4)
         topPadding += insets.getSystemWindowInsetTop();
      if ((flags & 8) == 8)
         rightPadding += insets.getSystemWindowInsetRight();
      if ((flags & 16) == 16)
         bottomPadding += insets.getSystemWindowInsetBottom();

      v.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);

      // A null act skips the colouring. The colour is set only when both side flags are present (2
      // and 8, for instance flags 10) and a side inset is non-zero, as when the navigation bar
      // sits at a side.
      if (act != null) {
         if ((flags & 2) == 2 &&
               (flags & 8) == 8) {
            if (insets.getSystemWindowInsetLeft() != 0 ||
                  insets.getSystemWindowInsetRight() != 0) {
               act.getWindow().setNavigationBarColor(
                     ResourcesCompat.getColor(act.getResources(),
                           R.color.nav_bar, null));

               // setNavigationBarDividerColor exists only from API 28.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                  act.getWindow().setNavigationBarDividerColor(
                        ResourcesCompat.getColor(
                              act.getResources(),
                              R.color.nav_bar_divider, null));
               }
            }
         }
      }

      // The insets are returned unconsumed, so child views still receive them.
      return insets;
   }

   /**
    * The returned LinearSmoothScroller takes at least 100 ms to scroll and snaps to the start.
    */
   public static RecyclerView.SmoothScroller createSmoothScroller(Context ctx) {
      return new LinearSmoothScroller(ctx) {
         @Override
         protected int calculateTimeForScrolling(int pixels) {
            // Example: if the default computes 40 ms for a short distance, 100 ms is used instead;
            // longer scrolls keep their computed time.
            return Math.max(super.calculateTimeForScrolling(pixels), 100);
         }

         @Override
         protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
         }
      };
   }

   public static void refreshOverScrollModeLater(View v) {
      // Posting defers the check until after pending layout, so canScrollVertically reflects the
      // current content.
      v.post(() -> updateOverScrollMode(v));
   }

   private static void updateOverScrollMode(View v) {
      // Content that cannot scroll either way gets no overscroll effect.
      if (!v.canScrollVertically(-1) && !v.canScrollVertically(1))
         v.setOverScrollMode(View.OVER_SCROLL_NEVER);
      else
         v.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
   }
}
