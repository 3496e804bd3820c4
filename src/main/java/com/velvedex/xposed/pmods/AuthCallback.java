package com.velvedex.xposed.pmods;

import auth.AuthPrompt;

class AuthCallback extends AuthPrompt.Callback {

	final Main main;

	AuthCallback(Main main) {
		this.main = main;
	}

	@Override
	public void onAuthenticationError(int errorCode, CharSequence errString) {
		super.onAuthenticationError(errorCode, errString);

		// Error code 10 closes the app
		if (errorCode == 10) {
			main.finish();
		}
	}

	@Override
	public void onAuthenticationSucceeded(AuthPrompt.Result result) {
		super.onAuthenticationSucceeded(result);
		main.authenticated = true;
		main.promptShowing = false;
		main.contentView.startAnimation(main.fadeAnimation);
	}
}
