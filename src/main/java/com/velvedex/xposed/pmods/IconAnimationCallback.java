/*
 * Runs when the pay icon's animated drawable finishes. It swaps in the progress bar layout as the
 * action view and grows it from 40% to full size over 200 ms. When that growth ends, a
 * MenuAnimationEndListener starts the purchase flow.
 */
package com.velvedex.xposed.pmods;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.animation.AccelerateInterpolator;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

class IconAnimationCallback extends Animatable2Compat.AnimationCallback {

	final Main main;
	final MenuItem item;

	@Override
	public void onAnimationEnd(Drawable drawable) {
		super.onAnimationEnd(drawable);
		item.setActionView(R.layout.progressbar_shop);
		item.getActionView().setScaleY(0.4f);
		item.getActionView().setScaleX(0.4f);
		item.getActionView()
				.animate()
				.scaleY(1f)
				.scaleX(1f)
				.setInterpolator(new AccelerateInterpolator())
				.setDuration(200)
				.setListener(new MenuAnimationEndListener(this))
				.start();
	}

	IconAnimationCallback(Main main, MenuItem item) {
		this.main = main;
		this.item = item;
	}
}
