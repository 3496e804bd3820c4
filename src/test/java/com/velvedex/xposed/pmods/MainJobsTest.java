/*
 * Robolectric tests of Main's other jobs: the Settings tab's dialogs, links and switches, the
 * Credits tab, the feedback menu and the biometric lock. startLocked stores BIOMETRIC_ENABLE,
 * reports a sensor, starts Main, hands over the splash screen and polls until a biometric prompt
 * appears. The lock tests then complete or fail that prompt through ShadowBiometricPrompt. Other
 * tests check what a pause and stop broadcast, and what survives recreation.
 */
package com.velvedex.xposed.pmods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import host.Device;
import ui.CreditsFragment;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    @Before
    public void boot() {
        Device.boot();
    }

    private static SettingsFragment settingsTab(Main main) {
        // Tab fragments are looked up by their menu item id turned into a string, the tag under
        // which Main adds them.
        TestApp.selectTab(main, R.id.navigation_settings);
        return (SettingsFragment) main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.navigation_settings));
    }

    private static AlertDialog latestDialog() {
        // Idles first so a dialog posted to the main looper is showing before it is read.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void settingsTabShowsDialogsLinksAndTheLoggingSwitch() throws Exception {
        Main main = TestApp.startMain().get();
        SettingsFragment settings = settingsTab(main);
        assertEquals("Settings", main.getTitle().toString());

        // more_settings opens a dialog titled notice; pref_about_mods opens one whose positive
        // button opens the url string.
        settings.findPreference(main.getString(R.string.more_settings)).performClick();
        assertEquals(main.getString(R.string.notice), ((TextView) latestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        settings.findPreference(main.getString(R.string.pref_about_mods)).performClick();
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.url), shadowOf(main).getNextStartedActivity().getDataString());

        settings.findPreference(main.getString(R.string.pref_oss_key)).performClick();
        assertEquals(main.getString(R.string.help_link_url), shadowOf(main).getNextStartedActivity().getDataString());

        assertTrue(settings.findPreference(main.getString(R.string.logging_key)) instanceof SwitchPreferenceCompat);
    }

    @Test
    public void biometricSwitchFollowsTheSensorAndChangesThroughThePrompt() throws Exception {
        ((ShadowBiometricManager) Shadow.extract(Device.context().getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        // The first Main, started without a sensor, shows the switch disabled. It is closed before
        // the sensor is reported, so the second Main starts with the sensor present.
        ActivityController<Main> first = TestApp.startMain();
        SwitchPreferenceCompat noSensor = settingsTab(first.get()).findPreference(first.get().getString(R.string.biometric_auth));
        assertFalse(noSensor.isEnabled());
        TestApp.close(first);

        sensor();
        Main main = TestApp.startMain().get();
        SwitchPreferenceCompat biometric = settingsTab(main).findPreference(main.getString(R.string.biometric_auth));
        assertTrue(biometric.isEnabled());
        assertEquals(main.getString(R.string.biometric_auth_summary), biometric.getSummary());

        // A click alone does not flip the switch; it stays off until the prompt succeeds, and only
        // then is BIOMETRIC_ENABLE stored.
        biometric.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(biometric.isChecked());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper();
        assertTrue(biometric.isChecked());
        assertTrue(TestApp.prefs().getBoolean("BIOMETRIC_ENABLE", false));
    }

    @Test
    public void creditsTabShowsTheCredits() throws Exception {
        Main main = TestApp.startMain().get();
        TestApp.selectTab(main, R.id.navigation_credits);
        assertEquals("Credits", main.getTitle().toString());
        CreditsFragment credits = (CreditsFragment) main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.navigation_credits));
        assertEquals(main.getString(R.string.credits_text), ((TextView) credits.getView()).getText().toString());
    }

    @Test
    public void feedbackGoesToAMailAppOrTellsThereIsNone() throws Exception {
        Main main = TestApp.startMain().get();
        // With no activity able to handle the mail intent, the error toast is shown.
        shadowOf(main).clickMenuItem(R.id.menu_email);
        assertEquals(main.getString(R.string.error_cant_start_email_apps), ShadowToast.getTextOfLatestToast());

        // The fake mail app registers both a SENDTO filter for mailto and a SEND filter; the
        // started intent is a SEND whose selector carries mailto:.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(mail, filter);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(mail, send);
        shadowOf(main).clickMenuItem(R.id.menu_email);
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("mailto:", sent.getSelector().getDataString());
    }

    private static void sensor() {
        ((ShadowBiometricManager) Shadow.extract(Device.context().getSystemService(BiometricManager.class))).setCanAuthenticate(true);
    }

    private static ActivityController<Main> startLocked() throws Exception {
        TestApp.prefs().edit().putBoolean("BIOMETRIC_ENABLE", true).commit();
        sensor();
        ActivityController<Main> controller = TestApp.startMain();
        Main main = controller.get();
        Device.handOverSplashScreen(main);
        // Polls up to 100 times with 10 ms sleeps, about a second, because the prompt appears
        // after the splash hand-over. It returns even if no prompt appeared.
        for (int i = 0; i < 100 && ShadowBiometricPrompt.getCurrentPrompt() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return controller;
    }

    @Test
    public void biometricLockHidesTheAppUntilAuthenticated() throws Exception {
        Main main = startLocked().get();
        // contentView is the covering view here: visible while locked and gone once authentication
        // succeeds.
        assertEquals(View.VISIBLE, main.contentView.getVisibility());
        assertFalse(main.authenticated);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(main.authenticated);
        assertEquals(View.GONE, main.contentView.getVisibility());
    }

    @Test
    public void biometricErrorTenClosesTheApp() throws Exception {
        Main main = startLocked().get();
        // Error code 10 with the message "canceled" makes Main finish.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(10, "canceled");
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }

    @Test
    public void leavingTheAppRefiltersTheLauncherAndLocksAgain() throws Exception {
        ActivityController<Main> controller = startLocked();
        Main main = controller.get();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Stopping sends the pmods_ra broadcast and clears authenticated. Starting again shows a
        // new prompt, hence the check that it is not the same object.
        controller.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shadowOf((android.app.Application) Device.context()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.velvedex.xposed.pmods_ra".equals(i.getAction())));
        assertFalse(main.authenticated);

        Object before = ShadowBiometricPrompt.getCurrentPrompt();
        controller.start().resume();
        ShadowLooper.idleMainLooper();
        assertNotSame(before, ShadowBiometricPrompt.getCurrentPrompt());
    }

    @Test
    public void recreationKeepsTheOpenDialogAndTheTab() throws Exception {
        ActivityController<Main> controller = TestApp.startMain();
        settingsTab(controller.get()).findPreference(controller.get().getString(R.string.pref_about_mods)).performClick();
        assertTrue(latestDialog().isShowing());
        // The process lifecycle's observer count must be the same after recreation, so recreating
        // Main leaves no extra observer behind.
        int observers = ((androidx.lifecycle.LifecycleRegistry) androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle()).getObserverCount();
        controller.recreate();
        ShadowLooper.idleMainLooper();
        Main recreated = controller.get();
        AlertDialog restored = latestDialog();
        assertTrue(restored.isShowing());
        // The restored dialog is the pref_about_mods one, titled restrict_title. The Settings tab
        // stays selected, and the never-visited Credits fragment is not created.
        assertEquals(recreated.getString(R.string.restrict_title), ((TextView) restored.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(R.id.navigation_settings, ((com.google.android.material.bottomnavigation.BottomNavigationView) recreated.findViewById(R.id.nav_view)).getSelectedItemId());
        assertNull(recreated.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.navigation_credits)));
        assertEquals(observers, ((androidx.lifecycle.LifecycleRegistry) androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle()).getObserverCount());
    }
}
