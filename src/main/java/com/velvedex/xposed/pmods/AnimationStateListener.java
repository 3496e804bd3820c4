/*
 * Listens to the fade-out of the splash content view. The fade starts after auth passes or when
 * auth is not needed. On Android 12+, at the start it copies the settings theme's status and
 * navigation bar colours onto the window. At the end it hides the content view and its progress
 * indicator.
 */
package com.velvedex.xposed.pmods;

import android.content.res.TypedArray;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;

import com.google.android.material.progressindicator.LinearProgressIndicator;

class AnimationStateListener implements Animation.AnimationListener {

	final Main main;
	final LinearProgressIndicator indicator;

	AnimationStateListener(Main main, LinearProgressIndicator indi) {
		this.main = main;
		indicator = indi;
	}

	@Override
	public void onAnimationStart(final Animation animation) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

			// Index 0 reads the status bar colour and index 1 the navigation bar colour, in array
			// order, with 0 as the fallback.
			final TypedArray a = main.obtainStyledAttributes(
					R.style.AppTheme_SettingsBG,
					new int[]{
							android.R.attr.statusBarColor,
							android.R.attr.navigationBarColor,
					});
			main.activity.getWindow().setStatusBarColor(a.getColor(0, 0));
			main.activity.getWindow().setNavigationBarColor(a.getColor(1, 0));
			a.recycle();
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		main.contentView.setVisibility(View.GONE);
		indicator.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(final Animation animation) { }
}
