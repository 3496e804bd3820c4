/*
 * Ends the shrink animation of the pay item's action view: removing that view shows the icon
 * again, and then the icon starts as an animated drawable.
 */
package com.velvedex.xposed.pmods;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Animatable;
import android.view.MenuItem;

class ActionViewResetListener extends AnimatorListenerAdapter {

	final MenuItem item;

	ActionViewResetListener(MenuItem item) {
		this.item = item;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		item.setActionView(null);
		((Animatable) item.getIcon()).start();
	}
}
