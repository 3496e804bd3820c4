/*
 * An authentication callback that, after a successful biometric prompt, flips the given switch
 * preference and stores the new state under BIOMETRIC_ENABLE. Failures and errors keep the
 * superclass behavior, so the switch and the stored value stay as they were.
 */
package com.velvedex.xposed.pmods;

import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.biometric.BiometricPrompt;
import androidx.preference.SwitchPreferenceCompat;

class BiometricToggleCallback extends BiometricPrompt.AuthenticationCallback {
    final SettingsFragment settings;
    final SwitchPreferenceCompat compat;

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        SharedPreferences preferences = settings.getPreferenceManager().getSharedPreferences();
        // Without a shared preferences file, only a toast is shown and the switch keeps its state.
        if (preferences == null) {
            Toast.makeText(settings.requireContext(), R.string.no_shared_prefs, Toast.LENGTH_SHORT).show();
            return;
        }
        // The preference is written before setChecked runs, so both steps negate the same isChecked result.
        preferences.edit().putBoolean("BIOMETRIC_ENABLE", !compat.isChecked()).apply();
        compat.setChecked(!compat.isChecked());
    }

    BiometricToggleCallback(SettingsFragment settings, SwitchPreferenceCompat compat) {
        this.settings = settings;
        this.compat = compat;
    }
}
