/*
 * Decides whether the three-app limit applies. A stored unlock flag in encrypted preferences
 * counts only when every signer of the installed module matches a fixed string and the package is
 * not debuggable. Both results are cached in static fields, shared by all instances for the life
 * of the process. saveLimitUnlock clears the limit cache so that the next isLimited call reads the
 * stored flag again.
 */
package com.velvedex.xposed.pmods;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;

class UnlockManager {
    private final SharedPreferences prefs;
    private final Context context;

    /**
     * Static, so one instance's result is reused by every other instance. The defaults are limited
     * and valid until the first check runs.
     */
    private static boolean limited = true;
    private static boolean limitChecked;
    
    private static boolean signatureValid = true;
    private static boolean signatureChecked;

    /**
     * Returns the cached result after the first call. Any signer that differs from the fixed
     * string, or a missing package, makes the result false.
     */
    boolean isSignatureValid() {
        if (signatureChecked) return signatureValid;
        
        try {
            boolean valid = true;

            Signature[] signers;

            // API 28 and later read signers from SigningInfo, and older versions use the
            // deprecated GET_SIGNATURES array.
            if (Build.VERSION.SDK_INT >= 28) {
                signers = context.getPackageManager().getPackageInfo(
                    "com.velvedex.xposed.pmods", PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
            } else {
                signers = context.getPackageManager().getPackageInfo(
                    "com.velvedex.xposed.pmods", PackageManager.GET_SIGNATURES).signatures;
            }
            
            for (Signature getCharsString : signers) {
                if (!getCharsString.toCharsString().equals("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAocM6e2kyan1xncSUI+eCMDkxiFT4OwFQ7hD9LO0ZFv1QtHrVOlfDUYGPO41PGF7Jb7YaDrBPpXxjAvTiLBmo7fl2ObJTux39lFTUOgbPEr82bLfK+doBxy8sWXlC2QM54InrZYlE47/pNJHMG8on1nuR6UNog34j6luqgYERqRI+8JZmGpgIAXm0/Gzv93OWyLauwc/Us30gEuyPKrdQPAlRFx4B6v9/gZ92hlPhnPoe2/O6oQdL8jKi4jh5nAI3A+5lT9X/dxuHqYywxFsCUF3BRjZcWK3N1KY9fycCrI0BVPi6+SDDqA8TXqLCcGNimHzQxJUKn2lgNP7ywbeN2wIDAQAB")) {
                    valid = false;
                    break;
                }
            }
            
            signatureValid = valid;
        } catch (PackageManager.NameNotFoundException ex) {
            signatureValid = false;
        }
        
        // The cached flag is set here. The debuggable test below can still clear the result before
        // it is returned.
        signatureChecked = true;

        // Debuggable builds are rejected
        try {
            signatureValid &= (context.getPackageManager().getApplicationInfo(
                "com.velvedex.xposed.pmods", 0).flags & ApplicationInfo.FLAG_DEBUGGABLE ) == 0;
        } catch (PackageManager.NameNotFoundException ex) {
            signatureValid = false;
        }
        return signatureValid;
    }

    /**
     * Limited whenever the signature check fails. Otherwise limited unless "pmods_unlock3apps" is
     * true. The result is cached until saveLimitUnlock resets it.
     */
    boolean isLimited() {
        if (limitChecked) return limited;
        if (!isSignatureValid())
            limited = true;
        else
            limited = !prefs.getBoolean("pmods_unlock3apps", false);
        limitChecked = true;
        return limited;
    }

    void clearLimitUnlock() {
        prefs.edit().remove("pmods_unlock3apps").apply();
    }

    /**
     * Resets the limit cache first. With an invalid signature the stored flag is removed instead
     * of being set.
     */
    void saveLimitUnlock() {
        limitChecked = false;
        if (!isSignatureValid())
            clearLimitUnlock();
        else
            prefs.edit().putBoolean("pmods_unlock3apps", true).apply();
    }

    /**
     * Throws if the encrypted preferences cannot be opened. Keys are encrypted with AES256_SIV and
     * values with AES256_GCM, under an AES256_GCM master key.
     */
    UnlockManager(Context context) throws IOException, GeneralSecurityException {
        this.context = context;
        prefs = EncryptedSharedPreferences.create(context, 
                "com.velvedex.xposed.pmods_enc-prefs", 
                new MasterKey.Builder(context).
                setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(), 
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, 
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
    }
}
