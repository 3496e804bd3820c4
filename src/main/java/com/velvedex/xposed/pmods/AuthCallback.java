/*
 * Handles the biometric prompt result: a user cancel finishes the activity. A success marks the
 * session authenticated, clears the prompt flag so requestAuth can show a prompt again, and fades
 * out the splash content view.
 */
package com.velvedex.xposed.pmods;

import androidx.biometric.BiometricPrompt;

class AuthCallback extends BiometricPrompt.AuthenticationCallback {

	final Main main;

	AuthCallback(Main main) {
		this.main = main;
	}

	@Override
	public void onAuthenticationError(int errorCode, CharSequence errString) {
		super.onAuthenticationError(errorCode, errString);

		// Canceling by the user closes the app
		if (errorCode == BiometricPrompt.ERROR_USER_CANCELED) {
			main.finish();
		}
	}

	@Override
	public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
		super.onAuthenticationSucceeded(result);
		main.authenticated = true;
		main.promptShowing = false;
		main.contentView.startAnimation(main.fadeAnimation);
	}
}
