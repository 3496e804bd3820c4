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
import androidx.databinding.DataBindingUtil;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import java.lang.ref.WeakReference;
import java.util.Map;

import databinding.ActivitySettingsBinding;
import utils.BiometricAuth;
import utils.LauncherVersionChecker;
import utils.ViewUtils;

public class Settings extends AppCompatActivity {
    /**
     * Shared between the activity and its fragment, and only weakly held, so it can be cleared at
     * any time; every use checks get() first.
     */
    private static WeakReference<DialogHolder> dialogsRef;
    private final String termsStateKey = "TERMS_STATE_KEY";
    private final String aboutStateKey = "ABOUT_STATE_KEY";

    private void navigateUp(View view) {
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        
        if (upIntent != null) {
            // Brings an existing parent instance to the front instead of stacking a new one.
            upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
            NavUtils.navigateUpTo(this, upIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new activity instance replaces the holder with one bound to itself.
        dialogsRef = new WeakReference<>(new DialogHolder(this));

        ActivitySettingsBinding v = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            ViewUtils.applyWindowFlags(this);

        ViewUtils.applyInsets(v.content, 14, this);

        Toolbar toolbar = v.toolbar;
        toolbar.setNavigationIcon(R.drawable.arrow_back);

        toolbar.setNavigationOnClickListener(view -> this.navigateUp(view));
        toolbar.setTitle(getString(R.string.settings_and_help));
        getSupportFragmentManager()
                .m()
                .p(R.id.fragment, new SettingsFragment())
                .h();
    }

    @Override
    public void onDestroy() {
        // Open dialogs are dismissed so none outlives this activity's window.
        if (dialogsRef.get() != null) {
            if (dialogsRef.get().currentTermsDialog() != null)
                dialogsRef.get().currentTermsDialog().dismiss();

            if (dialogsRef.get().currentAboutDialog() != null)
                dialogsRef.get().currentAboutDialog().dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // When the holder was cleared, no dialog is shown again, even if it was open when saved.
        if (dialogsRef.get() == null) return;

        // restore dialogs state
        if (savedInstanceState.getBoolean(termsStateKey))
            dialogsRef.get().termsDialog().show();
        if (savedInstanceState.getBoolean(aboutStateKey))
            dialogsRef.get().aboutDialog().show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A key is written only when that dialog exists; a missing key reads as false on restore,
        // so the dialog stays closed.
        if (dialogsRef.get() == null) return;

        // save dialogs state
        if (dialogsRef.get().currentTermsDialog() != null)
            outState.putBoolean(termsStateKey, dialogsRef.get().currentTermsDialog().isShowing());
        if (dialogsRef.get().currentAboutDialog() != null)
            outState.putBoolean(aboutStateKey, dialogsRef.get().currentAboutDialog().isShowing());
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {

        private boolean openStore(Preference preference) {
            Intent viewIntent =
                    new Intent("android.intent.action.VIEW",
                            Uri.parse(getString(R.string.url_store)));
            startActivity(viewIntent);
            return false;
        }

        private boolean onBiometricToggled(SwitchPreferenceCompat s, Preference preference, Object newValue) {
            Main.setAuthenticating(true);
            BiometricAuth.authenticate(requireActivity(),
                    new BiometricPrompt.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                            super.onAuthenticationSucceeded(result);

                            // the switch is only toggled once authentication succeeded
                            SharedPreferences.Editor e =
                                    i().j().edit();
                            // newValue is not used; the stored value is derived from the switch
                            // itself.
                            e.putBoolean("BIOMETRIC_ENABLE", !s.K0()).apply();
                            s.L0(!s.K0());
                        }
                    },
                    getString(R.string.biometric_enable_title),
                    ""
            );
            // Returning false rejects the tapped change, so the switch moves only when the success
            // callback sets it.
            return false;
        }

        private boolean showTermsDialog(Preference preference) {
            // If the holder was cleared, rebuild it from the fragment's context before showing.
            if (dialogsRef.get() == null)
                dialogsRef = new WeakReference<>(new DialogHolder(requireContext()));
            dialogsRef.get().termsDialog().show();
            return true;
        }

        private boolean showAboutDialog(Preference preference) {
            if (dialogsRef.get() == null)
                dialogsRef = new WeakReference<>(new DialogHolder(requireContext()));
            dialogsRef.get().aboutDialog().show();
            return true;
        }

        private static void onLayoutChanged(View v, int left, int top, int right,
                                            int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Runs on every layout pass of the list, not only the first.
            ViewUtils.adjustLayout(v);
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            i().q("com.velvedex.xposed.pmods_main-prefs");
            addPreferencesFromResource(R.xml.settings_screen);

            final Preference termsDialog = findPreference(getString(R.string.TERMS_DIALOG_KEY)),
                    aboutDialog = findPreference(getString(R.string.ABOUT_DIALOG_KEY));
            final SwitchPreferenceCompat biometricEnabled = findPreference(getString(R.string.BIOMETRIC_ENABLE_KEY)),
                    hookDeveloperEnable = findPreference(getString(R.string.HOOK_DEVELOPER_ENABLE_KEY));
            findPreference(getString(R.string.OTHERAPPS_KEY)).setOnPreferenceClickListener(this::openStore);

            // disable developer hook on incompatible launcher versions
            Map.Entry<Integer, String> versionEntry =
                    LauncherVersionChecker.getVersion(requireContext().getPackageManager(),
                            "com.google.android.apps.nexuslauncher");
            // A null entry leaves the developer hook untouched; otherwise versions up to 700 are
            // disabled and 701 or later are kept.
            if (versionEntry != null && versionEntry.getKey() < 701) {
                hookDeveloperEnable.q0(false);
                hookDeveloperEnable.L0(false);
                hookDeveloperEnable.A0(R.string.enable_developer_hook_not_compatible);
            }

            // Strictly greater than M: on M itself the biometric switch is left as inflated and
            // gets no change listener.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                // handle biometricEnabled
                BiometricManager biometricManager =
                        BiometricManager.from(requireContext());
                // Succeeds with either a weak biometric or the device credential.
                switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK
                        | BiometricManager.Authenticators.DEVICE_CREDENTIAL)) {
                    case BiometricManager.BIOMETRIC_SUCCESS:
                        biometricEnabled.q0(true);
                        biometricEnabled.B0(getString(R.string.enable_biometric_desc));
                        break;
                    // Only the description changes here; any other result leaves the switch as
                    // inflated.
                    case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                        biometricEnabled.B0(getString(R.string.enable_biometric_desc_not_enrolled));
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
            s(null);
            h().addOnLayoutChangeListener(SettingsFragment::onLayoutChanged);
            h().setFocusable(false);
            ViewUtils.applyMargin(h(), 26);
        }
    }
}
