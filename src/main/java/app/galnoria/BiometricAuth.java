package app.galnoria;

import android.os.Build;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.velvedex.xposed.pmods.R;

/**
 * Static helpers around BiometricPrompt; callers keep the returned object to refer to the prompt later.
 */
public abstract class BiometricAuth {
   public static BiometricPrompt authenticate(
         FragmentActivity owner, BiometricPrompt.AuthenticationCallback listener, String title,
         String subtitle) {
      // Uses a fixed flag set; callers needing other bits go through authenticateWithFlags.
      return authenticateWithFlags(owner, listener, title, subtitle,
            BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
   }

   public static BiometricPrompt authenticateWithFlags(
         FragmentActivity owner, BiometricPrompt.AuthenticationCallback listener, String title,
         String subtitle, int flags) {
      var executor = ContextCompat.getMainExecutor(owner);
      var prompt = new BiometricPrompt(owner, executor, listener);

      var promptInfo = new BiometricPrompt.PromptInfo
            .Builder()
            .setTitle(title)
            .setSubtitle(subtitle);

      // Below API 30 the flags are not passed on whole; only DEVICE_CREDENTIAL is carried over,
      // through setDeviceCredentialAllowed(true).
      if (Build.VERSION.SDK_INT < 30) {
         if ((flags & BiometricManager.Authenticators.DEVICE_CREDENTIAL) > 0) {
            promptInfo.setDeviceCredentialAllowed(true);
         }
      } else {
         promptInfo.setAllowedAuthenticators(flags);
      }

      // The resource string is set only when DEVICE_CREDENTIAL is clear, on every API level.
      if ((flags & BiometricManager.Authenticators.DEVICE_CREDENTIAL) == 0) {
         promptInfo.setNegativeButtonText(owner.getString(R.string.auth_cancel));
      }

      prompt.authenticate(promptInfo.build());

      return prompt;
   }
}
