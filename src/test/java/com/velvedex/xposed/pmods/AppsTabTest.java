/*
 * Robolectric tests of Main's Apps tab. Device helpers install fake apps and launchers, and
 * TestApp helpers start Main and read the list titles. The tests check the launcher header line,
 * the sorted list, and toggling an app in and out of the chosen set stored under
 * PREF_CHOOSEN_APPS, including its grayscale fade. They also cover opening an app, the three-app
 * limit, live updates on install and removal, and that a recreated list view leaves no extra
 * observer or receiver.
 */
package com.velvedex.xposed.pmods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.materialswitch.MaterialSwitch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class AppsTabTest {
    @Before
    public void boot() {
        Device.boot();
    }

    /**
     * Reads the chosen set from the prefs the tab writes, empty when the key is absent.
     */
    private static Set<String> chosen() {
        return TestApp.prefs().getStringSet("PREF_CHOOSEN_APPS", new HashSet<>());
    }

    @Test
    public void listsSortedAppsTogglesAndOpensThem() throws Exception {
        Device.installLauncher(906);
        String maps = Device.installApp("com.example.maps", "Maps", 1).flattenToString();
        Device.installApp("com.example.zclock", "clock", 1);
        Main main = TestApp.startMain().get();
        // The header comes first, then entries sorted ignoring case: lowercase "clock" sorts
        // before "Maps", and the launcher itself is listed.
        assertEquals(Arrays.asList("Pixel launcher 906 (906.0) is supported", "clock", "Maps", "Pixel Launcher"),
                TestApp.titles(main));

        View card = TestApp.card(main, "Maps");
        // A tap adds the card's component to the chosen set and turns its switch off, so a chosen
        // app is shown as disabled.
        card.performClick();
        assertEquals(Set.of(maps), chosen());
        assertFalse(((MaterialSwitch) card.findViewById(R.id.list_toggle)).isChecked());
        // Idling past the 250 ms fade leaves saturation at 0, where the grayscale view keeps a
        // hardware layer.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.LAYER_TYPE_HARDWARE, card.findViewById(R.id.list_grayscale).getLayerType());
        card.performClick();
        assertTrue(chosen().isEmpty());
        assertTrue(((MaterialSwitch) card.findViewById(R.id.list_toggle)).isChecked());
        // Once the fade back to full saturation ends, the layer is removed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.LAYER_TYPE_NONE, card.findViewById(R.id.list_grayscale).getLayerType());

        card.findViewById(R.id.list_action).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(maps, opened.getComponent().flattenToString());
        // The open action reads the app from the card's tag; with the tag cleared it shows the
        // app_not_found toast instead.
        card.setTag(null);
        card.findViewById(R.id.list_action).performClick();
        assertEquals(main.getString(R.string.app_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFourthAppWhileLimitedBringsTheUnlockDialog() throws Exception {
        for (String app : new String[]{"Alpha", "Beta", "Gamma", "Delta"}) {
            Device.installApp("com.example." + app.toLowerCase(), app, 1);
        }
        Main main = TestApp.startMain().get();
        for (String app : new String[]{"Alpha", "Beta", "Gamma"}) TestApp.card(main, app).performClick();
        assertEquals(3, chosen().size());

        // With three apps already chosen and the app still limited, a fourth tap leaves the set at
        // three and shows the unlock dialog.
        TestApp.card(main, "Delta").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, chosen().size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.welcome3_confirm), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void headerTellsMissingUnsupportedAndSupportedLaunchers() throws Exception {
        // With no launcher installed the header says so. Version 600 is reported as unsupported
        // and 703 as supported, each shown as the code and again in parentheses.
        assertEquals("Pixel launcher not found", header());
        Device.installLauncher(600);
        assertEquals("Pixel launcher 600 (600.0) is not supported", header());
        Device.installLauncher(703);
        assertEquals("Pixel launcher 703 (703.0) is supported", header());
    }

    /**
     * Starts and closes its own Main, so each call reads the header for the current install state.
     */
    private static String header() throws Exception {
        ActivityController<Main> controller = TestApp.startMain();
        String header = TestApp.titles(controller.get()).get(0);
        TestApp.close(controller);
        return header;
    }

    @Test
    public void listFollowsInstallsAndRemovals() throws Exception {
        Device.installApp("com.example.maps", "Maps", 1);
        // The extra label gives this package a second entry, Alarm; removing the package drops
        // both Alarm and Clock.
        Device.installApp("com.example.clock", "Clock", 1, "Alarm");
        Main main = TestApp.startMain().get();
        // Installed after Main started, so Camera appearing shows the list follows installs live.
        Device.installApp("com.example.camera", "Camera", 1);
        assertEquals(Arrays.asList("Pixel launcher not found", "Alarm", "Camera", "Clock", "Maps"), TestApp.titles(main));
        Device.removeApp("com.example.clock");
        assertEquals(Arrays.asList("Pixel launcher not found", "Camera", "Maps"), TestApp.titles(main));
    }

    @Test
    public void theListComesBackAfterRecreation() throws Exception {
        Device.installApp("com.example.maps", "Maps", 1);
        ActivityController<Main> controller = TestApp.startMain();
        controller.recreate();
        // Waits for the list to load again in the recreated activity before reading titles.
        TestApp.awaitList(controller.get());
        assertEquals(Arrays.asList("Pixel launcher not found", "Maps"), TestApp.titles(controller.get()));
    }

    @Test
    public void aNewListViewLeavesNoObserverOrPackageReceiverBehind() throws Exception {
        Main main = TestApp.startMain().get();
        androidx.fragment.app.Fragment apps = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.navigation_apps));
        // Detaching destroys the tab's view, after which the view model's app LiveData must have
        // no observers. After re-attaching, exactly one receiver for ACTION_PACKAGE_FULLY_REMOVED
        // must be registered, so views do not stack receivers.
        main.getSupportFragmentManager().beginTransaction().detach(apps).commitNow();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(new androidx.lifecycle.ViewModelProvider(main).get(AppListAdapter.AppListViewModel.class).getApps(main).hasObservers());
        main.getSupportFragmentManager().beginTransaction().attach(apps).commitNow();
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf((android.app.Application) Device.context()).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction(Intent.ACTION_PACKAGE_FULLY_REMOVED)).count());
    }
}
