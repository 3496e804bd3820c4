package com.velvedex.xposed.pmods;

import remoteprefs.RemotePrefsFile;
import remoteprefs.RemotePrefsProvider;

public class PreferenceProvider extends RemotePrefsProvider {

	/** Exposes the main preferences file. */
	public PreferenceProvider() {
		super("com.velvedex.xposed.pmods.PreferenceProvider",
				new RemotePrefsFile[] {new RemotePrefsFile("com.velvedex.xposed.pmods_main-prefs")});
	}

	@Override
	protected boolean isAccessAllowed(String method, String arg, boolean xposedLoaded) {
		// Only the Pixel launcher is allowed, and only when the flag is false
		return !xposedLoaded &&
				"com.google.android.apps.nexuslauncher".equals(getCallingPackage());
	}
}
