package com.velvedex.xposed.pmods;

import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.preference.SwitchPreferenceCompat;

class BiometricToggleCallback extends m.f_2.a_2 {
    final SettingsFragment settings;
    final SwitchPreferenceCompat compat;

    @Override
    public void c(m.f_2.b_2 result) {
        super.c(result);
        // Without stored preferences the switch stays as it was and only a toast is shown.
        SharedPreferences preferences = settings.s().j();
        if (preferences == null) {
            Toast.makeText(settings.requireContext(), R.string.no_shared_prefs, Toast.LENGTH_SHORT).show();
            return;
        }
        // The preference is written before F0 runs, so both steps negate the same E0 result.
        preferences.edit().putBoolean("BIOMETRIC_ENABLE", !compat.E0()).apply();
        compat.F0(!compat.E0());
    }

    BiometricToggleCallback(SettingsFragment settings, SwitchPreferenceCompat compat) {
        this.settings = settings;
        this.compat = compat;
    }
}
