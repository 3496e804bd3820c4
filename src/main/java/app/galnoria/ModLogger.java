/*
 * Writes prefixed messages to the Xposed log. Some methods log unconditionally; the IfEnabled ones
 * log only when a boolean preference, whose key is read from the module's own resources, is true.
 */
package app.galnoria;

import prefs.PrefsProvider;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.velvedex.xposed.pmods.R;

import de.robv.android.xposed.XposedBridge;

public abstract class ModLogger {
   private static SharedPreferences prefs;

   public static void logIfEnabled(Context ctx, String message) {
      logFormattedIfEnabled(ctx, "%s", message);
   }

   public static void logFormattedIfEnabled(Context ctx, String message,
         Object... args) {
      if (ctx == null) return;

      // The preference store is built once, from the first non-null context, and every later call
      // shares it.
      if (prefs == null) {
         prefs = new PrefsProvider(ctx,
               "com.velvedex.xposed.pmods.PreferenceProvider",
               "com.velvedex.xposed.pmods_main-prefs");
      }

      try {
         var pmodsRes = ctx.getPackageManager()
               .getResourcesForApplication("com.velvedex.xposed.pmods");

         // the preference key is read from the module's own resources
         var logPref = prefs.getBoolean(
               pmodsRes.getString(R.string.logging_key), false);

         if (!logPref) return;
      } catch (PackageManager.NameNotFoundException e) {
         // This message is logged regardless of the preference, and the caller's message is
         // dropped.
         logMessage("Unable to find pmods pkg, did you uninstall the module?");
         return;
      }

      logFormatted(message, args);
   }

   public static void logMessage(String message) {
      // The message is an argument, not the format, so a percent sign in it is logged as it is.
      logFormatted("%s", message);
   }

   public static void logFormatted(String message, Object... args) {
      // String.format throws if the format needs more arguments than were given.
      XposedBridge.log("[Pixel Mods] " + String.format(message, args));
   }
}
