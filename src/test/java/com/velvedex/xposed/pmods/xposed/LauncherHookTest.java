/*
 * Runs the module's launcher hooks against the launcher classes in host.LauncherStart at version
 * codes from each range the hooks tell apart: below 502, 502 to 702, and above. Each test installs
 * five apps, stores the chosen components in the app's preference file, starts the launcher and
 * then delivers its pending broadcasts, which is when the licence answer arrives and chosen apps
 * get hidden. The checks read the drawer, search results, prediction row, hotseat and the store's
 * lookup, and also cover the app limit and a refused answer token.
 */
package com.velvedex.xposed.pmods.xposed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.android.launcher3.model.data.AppInfo;
import com.android.launcher3.model.data.ItemInfo;
import com.android.launcher3.util.ComponentKey;

import de.robv.android.xposed.XposedHelpers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import host.Device;
import host.LauncherStart;
import host.LauncherStart.PixelLauncher;

@RunWith(RobolectricTestRunner.class)
public class LauncherHookTest {
    /**
     * Flattened names in install order, Alpha to Epsilon, so index 1 is Beta and index 3 is Delta.
     */
    private final List<String> components = new ArrayList<>();

    @Before
    public void boot() {
        Device.boot();
        for (String app : new String[]{"Alpha", "Beta", "Gamma", "Delta", "Epsilon"}) {
            components.add(Device.installApp("com.example." + app.toLowerCase(), app, 1).flattenToString());
        }
        LauncherStart.callAsLauncher();
    }

    private static void choose(String... chosen) {
        // With no arguments this stores an empty set, clearing every choice; commit makes it
        // visible before the next broadcast.
        Device.context().getSharedPreferences("com.velvedex.xposed.pmods_main-prefs", Context.MODE_PRIVATE)
                .edit().putStringSet("PREF_CHOOSEN_APPS", new HashSet<>(Arrays.asList(chosen))).commit();
    }

    private static PixelLauncher launcher(int version) throws Throwable {
        Device.installLauncher(version);
        return LauncherStart.start(version);
    }

    private static void appLeft() {
        // An answer action with no token or result extras, delivered at once; used after the
        // choice is cleared.
        Device.context().sendBroadcast(new Intent("com.velvedex.xposed.pmods_ra"));
        LauncherStart.deliverBroadcasts();
    }

    @Test
    public void chosenAppsLeaveTheLauncherAfterTheLicenceAnswerAndComeBack() throws Throwable {
        choose(components.get(3));
        PixelLauncher pixel = launcher(906);
        // No answer has been delivered yet, so Delta still shows.
        assertTrue(LauncherStart.drawer(pixel).contains("Delta"));
        LauncherStart.deliverBroadcasts();
        // Six drawer entries, the five apps and the launcher's own, minus Delta, in title order.
        assertEquals(Arrays.asList("Alpha", "Beta", "Epsilon", "Gamma", "Pixel Launcher"), LauncherStart.drawer(pixel));
        assertFalse(pixel.predictionRow.getShownApps().toString().contains("Delta"));
        assertFalse(pixel.hotseat.getHotseatItems().toString().contains("Delta"));

        choose();
        appLeft();
        assertTrue(LauncherStart.drawer(pixel).contains("Delta"));
        // the restored app stands first in the store's array, out of order: the lookup falls back
        for (String component : components) {
            assertNotNull(XposedHelpers.callMethod(pixel.store, "getApp",
                    new ComponentKey(ComponentName.unflattenFromString(component), Process.myUserHandle())));
        }
    }

    @Test
    public void belowVersion502TheDrawerItemsAndSearchAreFiltered() throws Throwable {
        choose(components.get(1));
        // Version 400 is in the oldest range, where drawer items and search are filtered.
        PixelLauncher pixel = launcher(400);
        LauncherStart.deliverBroadcasts();
        assertFalse(LauncherStart.drawer(pixel).contains("Beta"));
        List<AppInfo> apps = new ArrayList<>(pixel.store.getApps());
        Object search = new com.android.launcher3.allapps.search.DefaultAppSearchAlgorithm(apps);
        // The letter a occurs in Alpha, Beta, Gamma, Delta and the launcher's label but not in
        // Epsilon; with Beta chosen and the launcher's entry stripped by the replace calls, Alpha,
        // Gamma and Delta remain.
        assertEquals("[Alpha, Gamma, Delta]", XposedHelpers.callMethod(search, "getTitleMatchResult", "a").toString()
                .replace("Pixel Launcher, ", "").replace(", Pixel Launcher", ""));
    }

    @Test
    public void from502To702TheStoreMapIsFiltered() throws Throwable {
        choose(components.get(2));
        PixelLauncher pixel = launcher(600);
        LauncherStart.deliverBroadcasts();
        assertFalse(LauncherStart.drawer(pixel).contains("Gamma"));
        assertEquals(5, pixel.store.getApps().size());
    }

    @Test
    public void whileLimitedOnlyThreeAppsAreHidden() throws Throwable {
        // Six entries with all five apps chosen, yet three remain: 6 - 3 = 3, so the limit hides
        // only three.
        choose(components.toArray(new String[0]));
        PixelLauncher pixel = launcher(906);
        LauncherStart.deliverBroadcasts();
        assertEquals(3, LauncherStart.drawer(pixel).size());
    }

    @Test
    public void anAnswerWithAnotherTokenIsRefused() throws Throwable {
        choose(components.get(0));
        PixelLauncher pixel = launcher(906);
        LauncherStart.deliverBroadcasts();
        choose(components.get(0), components.get(1));
        // Token 0.5 is not the one the filter sent, so this answer is refused: the update below
        // still shows Beta, and only the later delivered broadcasts hide it.
        Device.context().sendBroadcast(new Intent("com.velvedex.xposed.pmods_ra")
                .putExtra("com.velvedex.xposed.pmods_rid", 0.5).putExtra("com.velvedex.xposed.pmods_lres", true));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        XposedHelpers.callMethod(pixel.appsList, "onAppsUpdated");
        assertTrue(LauncherStart.drawer(pixel).contains("Beta"));
        LauncherStart.deliverBroadcasts();
        assertFalse(LauncherStart.drawer(pixel).contains("Beta"));
    }

    @Test
    public void predictionsSkipItemsThatAreNotWorkspaceItems() throws Throwable {
        choose(components.get(0));
        PixelLauncher pixel = launcher(906);
        @SuppressWarnings("unchecked")
        List<ItemInfo> predicted = (List<ItemInfo>) XposedHelpers.getObjectField(pixel.predictionRow, "mPredictedApps");
        // Same component as Alpha but another title; it must stay shown while Alpha itself is
        // hidden.
        predicted.add(new ItemInfo("Alpha folder", ComponentName.unflattenFromString(components.get(0)), Process.myUserHandle()));
        LauncherStart.deliverBroadcasts();
        Set<String> shown = new HashSet<>();
        for (ItemInfo item : pixel.predictionRow.getShownApps()) shown.add(item.toString());
        assertTrue(shown.contains("Alpha folder"));
        assertFalse(shown.contains("Alpha"));
    }
}
