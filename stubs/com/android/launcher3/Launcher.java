// Stand-in for the Pixel launcher (the host app, not to be had here): only what LauncherHook touches.
package com.android.launcher3;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.launcher3.model.data.ItemInfo;

public class Launcher extends ContextWrapper {
    public Launcher(Context base) {
        super(base);
    }

    protected void onCreate(Bundle savedInstanceState) {
    }

    public boolean startActivitySafely(View v, Intent intent, ItemInfo item) {
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
