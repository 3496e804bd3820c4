/*
 * Once the progress view reaches full size, starts the Play product query and purchase flow for
 * the pay menu item.
 */
package com.velvedex.xposed.pmods;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class MenuAnimationEndListener extends AnimatorListenerAdapter {

	final IconAnimationCallback owner;

	MenuAnimationEndListener(IconAnimationCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		owner.main.launchPurchaseFlow(owner.item);
	}
}
