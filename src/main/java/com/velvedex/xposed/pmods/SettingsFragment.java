/*
 * The main settings screen, backed by a named shared preferences file and built from an XML
 * resource. Click listeners open a help link and show two dialogs through a DialogFactory that can
 * be set only once. The biometric switch rejects direct changes: it starts an authentication
 * prompt instead, and BiometricToggleCallback flips the switch after success. Once the view
 * exists, the list is restyled and a circular reveal is started with a callback that tells a Main
 * host that the license is ready.
 */
package com.velvedex.xposed.pmods;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.biometric.BiometricManager;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import app.galnoria.BiometricAuth;
import app.galnoria.CircularReveal;
import app.galnoria.EdgeToEdgeHelper;

public class SettingsFragment extends androidx.preference.PreferenceFragmentCompat {
    private DialogFactory dialogHost;
    private boolean initialized = false;

    private boolean openHelpLink(Preference preference){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.help_link_url)));
        startActivity(intent);
        // Returning false reports the click as not handled to the preference framework.
        return false;
    }

    /**
     * Returning false vetoes the change, so the switch keeps its state until the callback flips it
     * after authentication succeeds.
     */
    private boolean onBiometricToggled(SwitchPreferenceCompat compat, Preference preference, Object o) {
        Main.setAuthPending(true);
        BiometricAuth.authenticate(requireActivity(), new BiometricToggleCallback(this, compat), getString(R.string.confirm_biometric_toggle), "");
        return false;
    }

    private boolean onInfoClicked(Preference preference){
        if (dialogHost != null) {
            dialogHost.createNoticeDialog().show();
        }
        // The click counts as handled even when no dialog host has been set.
        return true;
    }

    private boolean onAboutClicked(Preference preference){
        if (dialogHost != null) {
            dialogHost.createLinkDialog().show();
        }
        return true;
    }

    private static void onLayoutChanged(View v, int left, int top, int right, int bottom,
                                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Runs on every layout change of the list, such as a resize.
        EdgeToEdgeHelper.refreshOverScrollModeLater(v);
    }

    private void notifyMainActivity() {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        // Does nothing unless the host activity is Main.
        if (activity instanceof Main) {
            ((Main) activity).onLicenseReady();
        }
    }

    public void setDialogHost(DialogFactory host) {
        // Only the first call takes effect, even when it passes null; later calls are ignored.
        if (initialized) return;
        this.dialogHost = host;
        initialized = true;
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        // Set before the XML is added so the inflated preferences read and write this named file.
        getPreferenceManager().setSharedPreferencesName("com.velvedex.xposed.pmods_main-prefs");
        addPreferencesFromResource(R.xml.main_settings);

        final Preference moreSettings = findPreference(getString(R.string.more_settings));
        final Preference aboutMods = findPreference(getString(R.string.pref_about_mods));
        final SwitchPreferenceCompat biometricAuth =  findPreference(getString(R.string.biometric_auth));

        final Preference oss = findPreference(getString(R.string.pref_oss_key));
        oss.setOnPreferenceClickListener(this::openHelpLink);

        // The check is strictly greater than M, so on API 23 and below the switch keeps its XML
        // state and gets no change listener, and a toggle is then not routed through the prompt.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            int bioSupport = BiometricManager.from(requireContext()).canAuthenticate(
                    BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
            // Only success and no enrolled credential change the switch; any other value leaves it as declared.
            switch (bioSupport) {
                case BiometricManager.BIOMETRIC_SUCCESS:
                    biometricAuth.setEnabled(true);
                    biometricAuth.setSummary(getString(R.string.biometric_auth_summary));
                    break;
                // This case changes only the summary; the enabled state stays as declared in the
                // XML.
                case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                    biometricAuth.setSummary(getString(R.string.biometric_toggle_disabled_no_cred));
            }
            biometricAuth.setOnPreferenceChangeListener((preference, o) -> onBiometricToggled(biometricAuth, preference, o));
        }

        moreSettings.setOnPreferenceClickListener(this::onInfoClicked);
        aboutMods.setOnPreferenceClickListener(this::onAboutClicked);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null divider removes the lines between list items.
        setDivider(null);
        getListView().addOnLayoutChangeListener(SettingsFragment::onLayoutChanged);
        getListView().setFocusable(false);
        // notifyMainActivity is passed as the reveal's callback.
        CircularReveal.circularReveal(view, false, this::notifyMainActivity);
    }
}
