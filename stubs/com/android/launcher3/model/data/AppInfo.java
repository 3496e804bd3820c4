// Stand-in for the Pixel launcher (the host app, not to be had here): only what LauncherHook touches.
package com.android.launcher3.model.data;

import android.content.ComponentName;
import android.os.UserHandle;

import com.android.launcher3.util.ComponentKey;

public class AppInfo extends ItemInfo {
    public static final AppInfo[] EMPTY_ARRAY = new AppInfo[0];

    public AppInfo(CharSequence title, ComponentName componentName, UserHandle user) {
        super(title, componentName, user);
    }

    public ComponentKey toComponentKey() {
        return new ComponentKey(componentName, user);
    }
}
