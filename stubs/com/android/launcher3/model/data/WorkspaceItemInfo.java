// Stand-in for the Pixel launcher (the host app, not to be had here): only what LauncherHook touches.
package com.android.launcher3.model.data;

import android.content.ComponentName;
import android.os.UserHandle;

public class WorkspaceItemInfo extends ItemInfo {
    public WorkspaceItemInfo(CharSequence title, ComponentName componentName, UserHandle user) {
        super(title, componentName, user);
    }
}
