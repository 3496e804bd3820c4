package com.velvedex.xposed.pmods;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.animation.AccelerateInterpolator;

import androidx.vectordrawable.graphics.drawable.b_2;

class IconAnimationCallback extends b_2 {

	final Main main;
	final MenuItem item;

	@Override
	public void b(Drawable drawable) {
		super.b(drawable);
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
