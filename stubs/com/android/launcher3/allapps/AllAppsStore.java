// Stand-in for the Pixel launcher (the host app, not to be had here): only what LauncherHook touches.
// Before version 703 the store keeps a map by component, from 703 an array sorted by component.
package com.android.launcher3.allapps;

import com.android.launcher3.model.data.AppInfo;
import com.android.launcher3.util.ComponentKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Takes its apps once, at construction, as a map by component or, with arrayLayout, as an array
 * sorted for binary search; unlike the launcher's store, nothing changes them afterwards.
 */
public class AllAppsStore {
    private static final Comparator<AppInfo> BY_COMPONENT = Comparator.comparing(a -> a.toComponentKey().toString());
    private HashMap<ComponentKey, AppInfo> mComponentToAppMap;
    private AppInfo[] mApps;
    private final List<AlphabeticalAppsList> listeners = new ArrayList<>();

    public AllAppsStore(List<AppInfo> apps, boolean arrayLayout) {
        if (arrayLayout) {
            mApps = apps.toArray(AppInfo.EMPTY_ARRAY);
            Arrays.sort(mApps, BY_COMPONENT);
        } else {
            mComponentToAppMap = new HashMap<>();
            for (AppInfo app : apps) mComponentToAppMap.put(app.toComponentKey(), app);
        }
    }

    public List<AppInfo> getApps() {
        return mApps != null ? Arrays.asList(mApps) : new ArrayList<>(mComponentToAppMap.values());
    }

    public AppInfo getApp(ComponentKey key) {
        if (mComponentToAppMap != null) return mComponentToAppMap.get(key);
        int index = Arrays.binarySearch(mApps, new AppInfo(null, key.componentName, key.user), BY_COMPONENT);
        return index < 0 ? null : mApps[index];
    }

    void addUpdateListener(AlphabeticalAppsList listener) {
        listeners.add(listener);
    }

    public void notifyUpdate() {
        for (AlphabeticalAppsList listener : listeners) listener.onAppsUpdated();
    }
}
