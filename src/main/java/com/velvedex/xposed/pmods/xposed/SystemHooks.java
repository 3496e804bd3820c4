/*
 * After the launcher activity's onCreate, tries to read all prefs through PrefsProvider. An
 * IllegalStateException from that read is taken to mean the prefs are unreachable, and ModHelper
 * then creates the prefs error channel using a context for the module's package. If that package
 * cannot be resolved, only a log line is written. Exceptions of any other type propagate out of
 * the hook.
 */
package com.velvedex.xposed.pmods.xposed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.galnoria.ModLogger;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import prefs.PrefsProvider;

/**
 * Once the launcher starts, checks that it can read the module's prefs through the provider; if
 * it can't, the module's notification channel is made to tell the user.
 */
abstract class SystemHooks {

    static void hookSystem(XC_LoadPackage.LoadPackageParam lpparam) {
        XposedHelpers.findAndHookMethod("com.android.launcher3.Launcher", lpparam.classLoader, "onCreate", Bundle.class, new XC_MethodHook() {
            @Override
            protected void afterHookedMethod(MethodHookParam param) {
                // The hooked Launcher instance serves as the Context.
                Context context = (Context) param.thisObject;
                try {
                    // Only whether the read succeeds matters; the returned map is discarded.
                    new PrefsProvider(context, "com.velvedex.xposed.pmods.PreferenceProvider",
                            "com.velvedex.xposed.pmods_main-prefs", true).getAll();
                } catch (IllegalStateException e) {
                    try {
                        // createModuleContext throws NameNotFoundException when the module's
                        // package is not installed.
                        ModHelper.createPrefsErrorChannel(context, ModHelper.createModuleContext(context));
                    } catch (PackageManager.NameNotFoundException ex) {
                        ModLogger.logMessage("Unable to find pmods pkg, did you uninstall the module?");
                    }
                }
            }
        });
    }
}
