/*
 * Shows the settings screen: the activity hosts a preference fragment and both share one
 * DialogFactory through the static dialogsRef. The activity creates the factory before adding the
 * fragment. The fragment reads that factory to show the notice and link dialogs, and builds a new
 * one if the reference was cleared. Across recreation the activity saves whether each dialog was
 * showing and reopens it on restore, and it dismisses open dialogs on destroy. The fragment also
 * wires a store link, a biometric switch that changes only after authentication, and a
 * developer-hook switch that is disabled on launcher versions below a threshold.
 */
package com.velvedex.xposed.pmods;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.app.NavUtils;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.galnoria.BiometricAuth;
import app.galnoria.EdgeToEdgeHelper;
import app.galnoria.PackageUtils;
import databinding.ActivitySettingsBinding;

public class Settings extends AppCompatActivity {
    /**
     * Shared between the activity and its fragment. Only weakly held here; the activity holds its
     * own in dialogs, so it lasts as long as the activity.
     */
    private static WeakReference<DialogFactory> dialogsRef;
    private DialogFactory dialogs;
    /**
     * Bundle keys for whether each dialog was showing when state was saved: the terms key pairs
     * with the notice dialog and the about key with the link dialog.
     */
    private final String termsStateKey = "TERMS_STATE_KEY";
    private final String aboutStateKey = "ABOUT_STATE_KEY";

    /**
     * The parent comes from the manifest declaration; CLEAR_TOP with SINGLE_TOP returns to an
     * existing parent instance instead of stacking a new one. With no declared parent the click
     * does nothing.
     */
    private void navigateUp(View view) {
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        
        if (upIntent != null) {
            upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
            NavUtils.navigateUpTo(this, upIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the fragment transaction, so the fragment finds a live factory. Each
        // onCreate, including after rotation, points the static reference at a factory bound to
        // the new activity.
        dialogsRef = new WeakReference<>(dialogs = new DialogFactory(this));

        ActivitySettingsBinding v = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(v.getRoot());
        // System bar setup runs only on API 23 and up, while the insets listener below runs on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            EdgeToEdgeHelper.setupSystemBars(this);

        EdgeToEdgeHelper.applyWindowInsetsListener(v.content, 14, this);

        Toolbar toolbar = v.toolbar;
        toolbar.setNavigationIcon(R.drawable.arrow_back);

        toolbar.setNavigationOnClickListener(view -> this.navigateUp(view));
        toolbar.setTitle(getString(R.string.settings_and_help));
        // replace swaps out whatever fragment is already in the container, so a recreated activity
        // ends up showing one SettingsFragment.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment, new SettingsFragment())
                .commit();
    }

    @Override
    public void onDestroy() {
        // Each getter is null-checked because a dialog that was never created has nothing to
        // dismiss; open dialogs are closed before the activity goes away.
        if (dialogsRef.get() != null) {
            if (dialogsRef.get().getNoticeDialog() != null)
                dialogsRef.get().getNoticeDialog().dismiss();

            if (dialogsRef.get().getLinkDialog() != null)
                dialogsRef.get().getLinkDialog().dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If the factory has been collected, no dialog is reopened.
        if (dialogsRef.get() == null) return;

        // restore dialogs state
        if (savedInstanceState.getBoolean(termsStateKey))
            dialogsRef.get().createNoticeDialog().show();
        // getBoolean returns false for an absent key, so a dialog that had no saved key is not
        // reopened.
        if (savedInstanceState.getBoolean(aboutStateKey))
            dialogsRef.get().createLinkDialog().show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (dialogsRef.get() == null) return;

        // save dialogs state
        if (dialogsRef.get().getNoticeDialog() != null)
            outState.putBoolean(termsStateKey, dialogsRef.get().getNoticeDialog().isShowing());
        // A key is only written when its dialog exists; otherwise restore reads it as false.
        if (dialogsRef.get().getLinkDialog() != null)
            outState.putBoolean(aboutStateKey, dialogsRef.get().getLinkDialog().isShowing());
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {

        /**
         * Returning false reports the click as not handled after the ACTION_VIEW intent has been
         * started.
         */
        private boolean openStore(Preference preference) {
            Intent viewIntent =
                    new Intent("android.intent.action.VIEW",
                            Uri.parse(getString(R.string.url_store)));
            startActivity(viewIntent);
            return false;
        }

        /**
         * Returning false rejects the switch's own change, so the value only moves inside the
         * success callback. If authentication never succeeds, the switch and the stored value stay
         * as they were.
         */
        private boolean onBiometricToggled(SwitchPreferenceCompat s, Preference preference, Object newValue) {
            Main.setAuthPending(true);
            BiometricAuth.authenticate(requireActivity(),
                    new BiometricPrompt.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                            super.onAuthenticationSucceeded(result);

                            // the switch is only toggled once authentication succeeded
                            SharedPreferences.Editor e =
                                    getPreferenceManager().getSharedPreferences().edit();
                            // Both negations read the state from before setChecked, so an
                            // unchecked switch stores true and then becomes checked.
                            e.putBoolean("BIOMETRIC_ENABLE", !s.isChecked()).apply();
                            s.setChecked(!s.isChecked());
                        }
                    },
                    getString(R.string.biometric_enable_title),
                    ""
            );
            return false;
        }

        /**
         * Uses the shared factory, or builds one on the fragment's context when the weak reference
         * was cleared and stores it back. Returning true marks the click handled.
         */
        private boolean showTermsDialog(Preference preference) {
            DialogFactory dialogs = dialogsRef.get();
            if (dialogs == null)
                dialogsRef = new WeakReference<>(dialogs = new DialogFactory(requireContext()));
            dialogs.createNoticeDialog().show();
            return true;
        }

        /**
         * Same recovery path as showTermsDialog, but it shows the link dialog.
         */
        private boolean showAboutDialog(Preference preference) {
            DialogFactory dialogs = dialogsRef.get();
            if (dialogs == null)
                dialogsRef = new WeakReference<>(dialogs = new DialogFactory(requireContext()));
            dialogs.createLinkDialog().show();
            return true;
        }

        /**
         * The coordinates are ignored; every layout change of the list schedules an
         * overscroll-mode refresh.
         */
        private static void onLayoutChanged(View v, int left, int top, int right,
                                            int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            EdgeToEdgeHelper.refreshOverScrollModeLater(v);
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // The file name is set before inflating, so the preferences bind to it. The biometric
            // success callback writes through the same preference manager, so it writes to this
            // file too.
            getPreferenceManager().setSharedPreferencesName("com.velvedex.xposed.pmods_main-prefs");
            addPreferencesFromResource(R.xml.settings_screen);

            final Preference termsDialog = findPreference(getString(R.string.TERMS_DIALOG_KEY)),
                    aboutDialog = findPreference(getString(R.string.ABOUT_DIALOG_KEY));
            final SwitchPreferenceCompat biometricEnabled = findPreference(getString(R.string.BIOMETRIC_ENABLE_KEY)),
                    hookDeveloperEnable = findPreference(getString(R.string.HOOK_DEVELOPER_ENABLE_KEY));
            findPreference(getString(R.string.OTHERAPPS_KEY)).setOnPreferenceClickListener(this::openStore);

            // disable developer hook on incompatible launcher versions
            Map.Entry<Integer, String> versionEntry =
                    PackageUtils.getVersionEntry(requireContext().getPackageManager(),
                            "com.google.android.apps.nexuslauncher");
            // A null entry leaves the switch as defined in XML. An entry whose integer key is 700
            // is below 701, so the switch is disabled, unchecked and given an explanation.
            if (versionEntry != null && versionEntry.getKey() < 701) {
                hookDeveloperEnable.setEnabled(false);
                hookDeveloperEnable.setChecked(false);
                hookDeveloperEnable.setSummary(R.string.enable_developer_hook_not_compatible);
            }

            // Needs API 24 or higher, since the check is strictly above M. On older devices the
            // biometric switch gets no change listener, so toggling it saves directly without
            // authentication.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                // handle biometricEnabled
                BiometricManager biometricManager =
                        BiometricManager.from(requireContext());
                // Only success enables the switch, and a missing enrolment only changes the
                // summary. Any other result keeps the enabled state from XML, while the listener
                // below is attached in every case.
                switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK
                        | BiometricManager.Authenticators.DEVICE_CREDENTIAL)) {
                    case BiometricManager.BIOMETRIC_SUCCESS:
                        biometricEnabled.setEnabled(true);
                        biometricEnabled.setSummary(getString(R.string.enable_biometric_desc));
                        break;
                    case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                        biometricEnabled.setSummary(getString(R.string.enable_biometric_desc_not_enrolled));
                }
                biometricEnabled.setOnPreferenceChangeListener((preference, newValue) ->
                        onBiometricToggled(biometricEnabled, preference, newValue));
            }
            termsDialog.setOnPreferenceClickListener(this::showTermsDialog);
            aboutDialog.setOnPreferenceClickListener(this::showAboutDialog);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            setDivider(null);
            getListView().addOnLayoutChangeListener(SettingsFragment::onLayoutChanged);
            getListView().setFocusable(false);
            EdgeToEdgeHelper.applyWindowInsetsListener(getListView(), 26, null);
        }
    }
}
