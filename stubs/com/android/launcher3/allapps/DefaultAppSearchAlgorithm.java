// Stand-in for the Pixel launcher (the host app, not to be had here): only what LauncherHook touches.
// Up to version 204 the search class lived in this package.
package com.android.launcher3.allapps;

import com.android.launcher3.model.data.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class DefaultAppSearchAlgorithm extends com.android.launcher3.allapps.search.DefaultAppSearchAlgorithm {
    public DefaultAppSearchAlgorithm(List<AppInfo> apps) {
        super(apps);
    }

    @Override
    public ArrayList<AppInfo> getTitleMatchResult(String query) {
        return super.getTitleMatchResult(query);
    }
}
