/*
 * Robolectric tests of the Settings activity, started from an explicit intent. The screen helper
 * idles the main looper and fetches the PreferenceFragmentCompat in R.id.fragment. The tests use
 * it to click the dialog and store preferences, check the developer hook switch against the
 * installed launcher's version, change the biometric switch through a successful prompt, and see
 * an open dialog restored after recreation.
 */
package com.velvedex.xposed.pmods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Before
    public void boot() {
        Device.boot();
    }

    private static ActivityController<Settings> start() {
        // setup drives the activity through create, start, resume and visible.
        return Robolectric.buildActivity(Settings.class, new Intent(Device.context(), Settings.class)).setup();
    }

    private static PreferenceFragmentCompat screen(Settings settings) {
        // Idles first so the preference fragment's transaction has committed before the lookup.
        ShadowLooper.idleMainLooper();
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    private static SwitchPreferenceCompat developerHook(Settings settings) {
        return screen(settings).findPreference(settings.getString(R.string.HOOK_DEVELOPER_ENABLE_KEY));
    }

    @Test
    public void screenOpensDialogsTheStoreAndNavigatesUp() throws Exception {
        // Version 701 enables the developer hook, while 700 in the next test disables it.
        Device.installLauncher(701);
        Settings settings = start().get();
        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        assertEquals(settings.getString(R.string.settings_and_help), toolbar.getTitle().toString());
        assertTrue(developerHook(settings).isEnabled());

        screen(settings).findPreference(settings.getString(R.string.TERMS_DIALOG_KEY)).performClick();
        // TERMS_DIALOG_KEY shows notice_dialog, ABOUT_DIALOG_KEY shows restrict_dialog, and
        // OTHERAPPS_KEY opens url_store.
        assertEquals(settings.getString(R.string.notice_dialog), TestApp.message((AlertDialog) ShadowDialog.getLatestDialog()));
        screen(settings).findPreference(settings.getString(R.string.ABOUT_DIALOG_KEY)).performClick();
        assertEquals(settings.getString(R.string.restrict_dialog), TestApp.message((AlertDialog) ShadowDialog.getLatestDialog()));
        screen(settings).findPreference(settings.getString(R.string.OTHERAPPS_KEY)).performClick();
        assertEquals(settings.getString(R.string.url_store), shadowOf(settings).getNextStartedActivity().getDataString());

        // Clicks every ImageButton in the toolbar, which includes the up button; Settings'
        // declared parent activity must be Main.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertEquals(Main.class.getName(), NavUtils.getParentActivityIntent(settings).getComponent().getClassName());
    }

    @Test
    public void developerHookIsOffForLaunchersBelow701() throws Exception {
        Device.installLauncher(700);
        Settings settings = start().get();
        // Below 701 the switch is disabled, unchecked and carries the not-compatible summary.
        assertFalse(developerHook(settings).isEnabled());
        assertFalse(developerHook(settings).isChecked());
        assertEquals(settings.getString(R.string.enable_developer_hook_not_compatible), developerHook(settings).getSummary());
    }

    @Test
    public void biometricSwitchChangesThroughThePrompt() {
        ((ShadowBiometricManager) Shadow.extract(Device.context().getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        Settings settings = start().get();
        SwitchPreferenceCompat biometric = screen(settings).findPreference(settings.getString(R.string.BIOMETRIC_ENABLE_KEY));
        assertEquals(settings.getString(R.string.enable_biometric_desc), biometric.getSummary());
        // The switch becomes checked only after the prompt succeeds, and BIOMETRIC_ENABLE is then
        // stored as true.
        biometric.performClick();
        ShadowLooper.idleMainLooper();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper();
        assertTrue(biometric.isChecked());
        assertTrue(TestApp.prefs().getBoolean("BIOMETRIC_ENABLE", false));
    }

    @Test
    public void anOpenDialogComesBackAfterRecreation() {
        ActivityController<Settings> controller = start();
        screen(controller.get()).findPreference(controller.get().getString(R.string.ABOUT_DIALOG_KEY)).performClick();
        // The ABOUT_DIALOG_KEY dialog opened before recreate must be showing again afterwards with
        // the same restrict_dialog message.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        AlertDialog restored = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(restored.isShowing());
        assertEquals(controller.get().getString(R.string.restrict_dialog), TestApp.message(restored));
    }
}
