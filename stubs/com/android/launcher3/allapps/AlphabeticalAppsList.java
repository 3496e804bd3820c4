// Stand-in for the Pixel launcher (the host app, not to be had here): only what LauncherHook touches.
package com.android.launcher3.allapps;

import com.android.launcher3.model.data.AppInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AlphabeticalAppsList {
    public static class AdapterItem {
        public final AppInfo appInfo;

        AdapterItem(AppInfo appInfo) {
            this.appInfo = appInfo;
        }

        @Override
        public String toString() {
            return appInfo.toString();
        }
    }

    private final AllAppsStore mAllAppsStore;
    private final ArrayList<AdapterItem> mAdapterItems = new ArrayList<>();

    public AlphabeticalAppsList(AllAppsStore store) {
        mAllAppsStore = store;
        store.addUpdateListener(this);
    }

    /** The drawer's items, rebuilt from the store sorted by title. */
    public void onAppsUpdated() {
        List<AppInfo> apps = new ArrayList<>(mAllAppsStore.getApps());
        apps.sort(Comparator.comparing(app -> app.title.toString()));
        mAdapterItems.clear();
        for (AppInfo app : apps) mAdapterItems.add(new AdapterItem(app));
    }

    public List<AdapterItem> getAdapterItems() {
        return mAdapterItems;
    }
}
