/*
 * Static helpers for hook code running in the launcher process. They set up a notification channel
 * for preference load errors, build a context for the module package, and read an APK's version
 * code through the hidden PackageParser by reflection. They also launch the module's Main
 * activity. getPackageVersion turns any failure into an undeclared throw through propagate, which
 * is why callers such as InitAll catch Throwable.
 */
package com.velvedex.xposed.pmods.xposed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;

import com.velvedex.xposed.pmods.Main;
import com.velvedex.xposed.pmods.R;

import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import java.io.File;

abstract class ModHelper {

    static void createPrefsErrorChannel(Context launcherCtx, Context moduleCtx) {
        final NotificationManagerCompat notificationMgr = NotificationManagerCompat.from(launcherCtx);
        final String CHANNEL_ID = "234988232t42u";
        // Deleting first means the check below normally finds no channel, so it is built again
        // from the module's current strings on each call.
        notificationMgr.deleteNotificationChannel(CHANNEL_ID);
        // Returns early when the channel is found, so nothing is posted in that case.
        if (notificationMgr.getNotificationChannel(CHANNEL_ID) != null) return;
        // setSound(null, null) makes the channel silent.
        NotificationChannelCompat.Builder n = new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(moduleCtx.getString(R.string.couldnt_load_prefs))
                .setDescription(moduleCtx.getString(R.string.couldnt_load_prefs_body))
                .setSound(null, null);
        notificationMgr.createNotificationChannel(n.build());
    }

    static Context createModuleContext(Context launcherCtx) throws PackageManager.NameNotFoundException {
        // CONTEXT_IGNORE_SECURITY lets the launcher process load the module's resources; on API
        // 24+ a device-protected storage context is returned, so its storage can be reached before
        // the user unlocks the device.
        Context ctx = launcherCtx.createPackageContext("com.velvedex.xposed.pmods", Context.CONTEXT_IGNORE_SECURITY);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? ctx.createDeviceProtectedStorageContext() : ctx;
    }

    protected static int getPackageVersion(XC_LoadPackage.LoadPackageParam lpparam) {
        try {
            final File apkFile = new File(lpparam.appInfo.sourceDir);
            Object result;
            Class<?> classPackageParser = XposedHelpers.findClass("android.content.pm.PackageParser", lpparam.classLoader);
            String fieldName;
            // On R and above the static parsePackageLite result has versionCode; earlier releases
            // need a parser instance, and their parsePackage result has mVersionCode. Both calls
            // pass 0 as flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                result = XposedHelpers.callStaticMethod(classPackageParser, "parsePackageLite", apkFile, 0);
                fieldName = "versionCode";
            } else {
                final Object parser = classPackageParser.newInstance();
                result = XposedHelpers.callMethod(parser, "parsePackage", apkFile, 0);
                fieldName = "mVersionCode";
            }

            return XposedHelpers.getIntField(result, fieldName);
        } catch (Throwable e) {
            // propagate always throws, so this statement never completes; the throw only closes
            // the method's return path.
            throw propagate(e);
        }
    }

    static boolean openModuleApp(Context ctx) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName("com.velvedex.xposed.pmods",
                Main.class.getName()));
        // The activity is resolved first so a missing target shows a toast instead of failing in
        // startActivity.
        if (ctx.getPackageManager().resolveActivity(intent, 0) != null) {
            ctx.startActivity(intent);
        } else Toast.makeText(ctx, "No app installed that can perform this action", Toast.LENGTH_SHORT).show();
        // The result is always false, whether or not the activity was started.
        return false;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException propagate(Throwable throwable) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not, is
        // thrown unchanged and no value is ever returned.
        throw (T)throwable;
    }
}
