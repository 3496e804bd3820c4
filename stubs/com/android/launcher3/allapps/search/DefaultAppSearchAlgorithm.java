// Stand-in for the Pixel launcher (the host app, not to be had here): only what LauncherHook touches.
package com.android.launcher3.allapps.search;

import com.android.launcher3.model.data.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class DefaultAppSearchAlgorithm {
    protected final List<AppInfo> mApps;

    public DefaultAppSearchAlgorithm(List<AppInfo> apps) {
        mApps = apps;
    }

    public ArrayList<AppInfo> getTitleMatchResult(String query) {
        ArrayList<AppInfo> result = new ArrayList<>();
        for (AppInfo app : mApps) {
            if (app.title.toString().toLowerCase().contains(query.toLowerCase())) result.add(app);
        }
        return result;
    }
}
