/*
 * Checks the module's parts that other processes reach: the preference provider, which gives the
 * chosen apps only to the launcher package and refuses writes; the licence receiver, which answers
 * a request token with the limit state; and what starting the launcher does, namely the
 * notification channel, the module's entry opening Main, and logging behind a preference. Each
 * test boots a fresh device with one chosen app stored.
 */
package com.velvedex.xposed.pmods.xposed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationManagerCompat;

import com.velvedex.xposed.pmods.R;

import de.robv.android.xposed.XposedHelpers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentProvider;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Set;

import host.Device;
import host.LauncherStart;
import prefs.PrefsProvider;

@RunWith(RobolectricTestRunner.class)
public class ModuleServicesTest {
    private static final String AUTHORITY = "com.velvedex.xposed.pmods.PreferenceProvider";
    private static final String PREFS = "com.velvedex.xposed.pmods_main-prefs";

    @Before
    public void boot() {
        Device.boot();
        Device.context().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putStringSet("PREF_CHOOSEN_APPS", Set.of("com.example.maps/.Main")).commit();
    }

    private static void callAs(String pkg) {
        // Acquiring the client makes Robolectric build the provider if needed; the shadow's
        // calling package then applies to the calls that follow.
        Object provider = Device.context().getContentResolver().acquireContentProviderClient(AUTHORITY).getLocalContentProvider();
        ((ShadowContentProvider) Shadow.extract(provider)).setCallingPackage(pkg);
    }

    @Test
    public void providerServesTheLauncherOnlyAndReadOnly() {
        callAs(Device.LAUNCHER);
        assertEquals(Set.of("com.example.maps/.Main"), new PrefsProvider(Device.context(), AUTHORITY, PREFS).getStringSet("PREF_CHOOSEN_APPS", null));
        ContentValues values = new ContentValues();
        values.put("BIOMETRIC_ENABLE", true);
        // Writes are refused with SecurityException even for the launcher.
        assertThrows(SecurityException.class, () ->
                Device.context().getContentResolver().insert(Uri.parse("content://" + AUTHORITY + "/" + PREFS), values));

        callAs("com.example.other");
        // Any other caller gets null for the same key.
        assertNull(new PrefsProvider(Device.context(), AUTHORITY, PREFS).getStringSet("PREF_CHOOSEN_APPS", null));
        assertThrows(IllegalStateException.class, () -> new PrefsProvider(Device.context(), AUTHORITY, PREFS, true).getAll());
    }

    private static Intent answer(double token) {
        // Sends a request with the token, runs receivers on the main looper, then returns the last
        // answer broadcast, or null if none was sent.
        Device.context().sendBroadcast(new Intent("com.velvedex.xposed.pmods_rls").putExtra("com.velvedex.xposed.pmods_rid", token));
        ShadowLooper.idleMainLooper();
        Intent answer = null;
        // The list holds every broadcast sent since boot, so the loop keeps the last matching one.
        for (Intent sent : shadowOf((Application) Device.context()).getBroadcastIntents()) {
            if ("com.velvedex.xposed.pmods_ra".equals(sent.getAction())) answer = sent;
        }
        return answer;
    }

    @Test
    public void licenceReceiverAnswersTheTokenWithTheLimitState() throws Exception {
        Intent limited = answer(0.25);
        assertEquals(0.25, limited.getDoubleExtra("com.velvedex.xposed.pmods_rid", 0), 0);
        // The default true makes a missing lres extra fail; with one chosen app stored the answer
        // is false.
        assertFalse(limited.getBooleanExtra("com.velvedex.xposed.pmods_lres", true));
    }

    @Test
    public void launcherWithoutAccessToThePrefsGetsTheNotificationChannel() throws Throwable {
        callAs("com.example.other");
        Device.installLauncher(906);
        LauncherStart.start(906);
        // The channel exists after a start by a launcher without access; after reboot and deleting
        // it, a start with access leaves it absent.
        assertNotNull(NotificationManagerCompat.from(Device.context()).getNotificationChannel("234988232t42u"));

        // Device.boot clears statics and registered hooks, so the second start sets the hooks up
        // afresh.
        Device.boot();
        NotificationManagerCompat.from(Device.context()).deleteNotificationChannel("234988232t42u");
        LauncherStart.callAsLauncher();
        LauncherStart.start(906);
        assertNull(NotificationManagerCompat.from(Device.context()).getNotificationChannel("234988232t42u"));
    }

    @Test
    public void theModuleEntryInTheLauncherOpensTheApp() throws Throwable {
        Device.installLauncher(906);
        LauncherStart.PixelLauncher pixel = LauncherStart.start(906);
        XposedHelpers.callMethod(pixel.launcher, "startActivitySafely", null, new Intent().setComponent(
                new ComponentName("com.velvedex.xposed.pmods", "com.velvedex.xposed.pmods.InfoActivityAlias")), null);
        // The alias is started from inside the launcher, yet the next started activity is Main.
        Intent opened = shadowOf((Application) Device.context()).getNextStartedActivity();
        assertEquals("com.velvedex.xposed.pmods.Main", opened.getComponent().getClassName());
    }

    @Test
    public void theModuleLogsOnlyWithTheLoggingSwitchOn() throws Throwable {
        LauncherStart.callAsLauncher();
        Device.installLauncher(906);
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // System.out is swapped to capture the module's lines; finally restores it even if a start
        // throws.
        System.setOut(new PrintStream(log, true));
        try {
            LauncherStart.start(906);
            // The first start runs with the logging key unset; the second, after it is set true,
            // must print the prefixed line.
            assertFalse(log.toString().contains("entering OAU"));
            Device.context().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putBoolean(Device.context().getString(R.string.logging_key), true).commit();
            LauncherStart.start(906);
        } finally {
            System.setOut(out);
        }
        assertTrue(log.toString().contains("[Pixel Mods] entering OAU"));
    }
}
