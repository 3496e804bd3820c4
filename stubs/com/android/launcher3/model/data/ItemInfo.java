// Stand-in for the Pixel launcher (the host app, not to be had here): only what LauncherHook touches.
package com.android.launcher3.model.data;

import android.content.ComponentName;
import android.os.UserHandle;

public class ItemInfo {
    public CharSequence title;
    public ComponentName componentName;
    public UserHandle user;

    public ItemInfo(CharSequence title, ComponentName componentName, UserHandle user) {
        this.title = title;
        this.componentName = componentName;
        this.user = user;
    }

    public ComponentName getTargetComponent() {
        return componentName;
    }

    @Override
    public String toString() {
        return String.valueOf(title);
    }
}
