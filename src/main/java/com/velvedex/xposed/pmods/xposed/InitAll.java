/*
 * An Xposed entry point that acts only when the Pixel launcher package loads. It reads the
 * launcher's version code, logs a start-up line, and installs the launcher and system hooks, then
 * the Pixel hooks on API 23 and above. If the version cannot be read, the error is logged and no
 * hooks are installed.
 */
package com.velvedex.xposed.pmods.xposed;

import android.os.Build;

import app.galnoria.ModLogger;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

public class InitAll implements IXposedHookLoadPackage {
    @Override
    public void handleLoadPackage(XC_LoadPackage.LoadPackageParam lpparam) {
        // Initialize hooks for the Pixel launcher only
        if (!"com.google.android.apps.nexuslauncher".equals(lpparam.packageName)) {
            return;
        }

        int packageVersion;
        // getPackageVersion rethrows reflection failures unchecked, so catching Throwable is what
        // stops initialization here.
        try {
            // Get launcher pkg version
            packageVersion = ModHelper.getPackageVersion(lpparam);
        } catch (Throwable e) {
            ModLogger.logMessage("Can't find pkg version! Aborting initialization");
            return;
        }

        ModLogger.logFormatted("%s version %s. Starting up for pkg: %s with version: %s...", "Pixel Mods", 25, lpparam.packageName, packageVersion);
        LauncherHook.hookLauncher(lpparam);
        SystemHooks.hookSystem(lpparam);
        // The Pixel hooks run last and only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PixelHooks.hookPixel(lpparam);
    }
}
