/*
 * Hooks the launcher's startActivitySafely so that launching the module's InfoActivityAlias
 * component runs ModHelper.openModuleApp instead. Its result becomes the hooked method's return
 * value, and every other launch passes through unchanged.
 */
package com.velvedex.xposed.pmods.xposed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

/**
 * The module's own entry in the launcher (InfoActivityAlias) opens the module's app.
 */
abstract class PixelHooks {

    static void hookPixel(XC_LoadPackage.LoadPackageParam lpparam) {
        XposedHelpers.findAndHookMethod("com.android.launcher3.Launcher", lpparam.classLoader, "startActivitySafely",
                View.class, Intent.class, "com.android.launcher3.model.data.ItemInfo", new XC_MethodHook() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) {
                // args[1] is the Intent parameter; an intent without an explicit component is left
                // alone.
                ComponentName component = ((Intent) param.args[1]).getComponent();
                if (component != null && component.equals(new ComponentName("com.velvedex.xposed.pmods",
                        "com.velvedex.xposed.pmods.InfoActivityAlias"))) {
                    // Calling setResult before the method runs skips the original, so the launcher
                    // never starts the alias itself.
                    param.setResult(ModHelper.openModuleApp((Context) param.thisObject));
                }
            }
        });
    }
}
