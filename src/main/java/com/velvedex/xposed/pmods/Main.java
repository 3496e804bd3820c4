package com.velvedex.xposed.pmods;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.elevation.SurfaceColors;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ui.CreditsFragment;

import app.galnoria.BiometricAuth;
import app.galnoria.EdgeToEdgeHelper;
import app.galnoria.ModLogger;

public class Main extends AppCompatActivity implements AppListAdapter.OnLimitListener {

	// Our global states
	private BillingClient billingClient;
	private SharedPreferences prefs;
	private DialogFactory dialogs;
	private UnlockManager licenseChecker;
	private Fragment currentFragment;
	// Lock to wait until auth can be requested
	private final Object waitLock = new Object();
	private boolean biometricReady = false;
	private final MainLifecycleObserver processObserver = new MainLifecycleObserver();

	Activity activity;
	private static Menu optionsMenu;

	// Specific to biometric auth implementation
	private static boolean authPending;
	boolean authenticated = false;
	View contentView;
	Animation fadeAnimation;
	boolean promptShowing = false;
	private static int selectedMenuId = -1;

	private static boolean shopIconSpinning;

	/** Builds the main window ui elements and handles views-dependent initialization. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		activity = Main.this;
		dialogs = new DialogFactory(activity);
		prefs = getSharedPreferences("com.velvedex.xposed.pmods_main-prefs",
				Context.MODE_PRIVATE);

		try {
			licenseChecker = new UnlockManager(activity);
		} catch (GeneralSecurityException | IOException e) {
			Toast.makeText(activity, getString(R.string.error_unable_to_initialize), Toast.LENGTH_LONG).show();
			ModLogger.logFormattedIfEnabled(activity, "Unable to initialize licensing! %s error",
					e.getMessage());
		}

		// Insert the splash screen
		final SplashScreen splashScreen = SplashScreen.installSplashScreen(this);

		/* Map this activity to its layout and lifecycle method tasks */
		// Inflate the view here so it is ready for access asap
		setContentView(R.layout.main);
		ProcessLifecycleOwner.get().getLifecycle().addObserver(processObserver);

		// Immediately allow auth-free content if biometric is disabled/unsupported
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& prefs.getBoolean("BIOMETRIC_ENABLE", false)) {
			// Restore current authentication state
			if (savedInstanceState != null) {
				authenticated = savedInstanceState.getBoolean("IS_AUTHENTICATED_KEY");
			}
		} else {
			authenticated = true;
		}

		// Set the callback for the splash screen exit
		splashScreen.setOnExitAnimationListener(contentViewHolder -> onContentReady(savedInstanceState, contentViewHolder));
		// Do common setup and initialization tasks
		// Bind widgets's interactions
		super.onCreate(savedInstanceState);
		setSupportActionBar(findViewById(R.id.toolbar));
		final NavigationBarView navView = findViewById(
				R.id.nav_view);
		navView.setOnItemSelectedListener(this::onNavItemSelected);
		getWindow().setNavigationBarColor(SurfaceColors.SURFACE_2.getColor(this));
		// Edge to edge
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			EdgeToEdgeHelper.setupSystemBars(this);
		}
		EdgeToEdgeHelper.applyWindowInsetsListener(findViewById(R.id.container), 14, this);
		EdgeToEdgeHelper.applyWindowInsetsListener(findViewById(R.id.nav_host_fragment), 10, this);

		billingClient = BillingClient.newBuilder(this)
				.setListener(this::onPurchasesUpdated)
				.enablePendingPurchases()
				.build();

		int lastSelected = Main.selectedMenuId;

		// Restore dialog states if any
		if (savedInstanceState != null) {
			if (savedInstanceState.getBoolean("ABOUT_KEY")) {
				dialogs.createLinkDialog().show();
			}
			if (savedInstanceState.getBoolean("UNLOCK_KEY")) {
				dialogs.createConfirmDialog(unlockClickListener).show();
			}
			if (savedInstanceState.getBoolean("TERMS_KEY")) {
				dialogs.createNoticeDialog().show();
			}
			if (savedInstanceState.getBoolean("THANKS_KEY")) {
				dialogs.createInfoDialog().show();
			}
			if (savedInstanceState.getBoolean("SIG_UNTRUSTED_KEY")) {
				dialogs.createKeyDialog(keyListener).show();
			}
			if (savedInstanceState.getBoolean("PLAY_ERROR_KEY")) {
				dialogs.createErrorDialog().show();
			}
			if (savedInstanceState.getBoolean("PLAY_PENDING_KEY")) {
				dialogs.createTipDialog().show();
			}
			if (savedInstanceState.getBoolean("SHOP_ICON_SPINNING_STATE_KEY")) {
				shopIconSpinning = true;
			}
			lastSelected = savedInstanceState.getInt("LAST_SELECTED_MENU");
		}

		navView.setSelectedItemId(lastSelected < 0 ? R.id.navigation_apps : lastSelected);
	}

	class MainLifecycleObserver implements DefaultLifecycleObserver {
		// Process lifecycle callback: notify the module and reset the auth state.
		@Override
		public void onStop(@NonNull LifecycleOwner owner) {
			activity.sendBroadcast(new Intent("com.velvedex.xposed.pmods_ra"));
			// Require biometric auth again unless we left for the purchase flow
			if (contentView != null && prefs.getBoolean("BIOMETRIC_ENABLE", false) && !authPending) {
				authenticated = false;
			}
			authPending = false;
			selectedMenuId = -1;
		}
	}

	public void onLicenseReady() {
	}

	protected void releaseAuthWait() {

		synchronized (waitLock) {

			waitLock.notify();
			biometricReady = true;
		}
	}

	private final DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// The back key leaves the activity
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				activity.onBackPressed();
			}
			// Consume every key so the dialog can't be dismissed
			return true;
		}
	};

	/**
	 * Shows the dialog indicating that the signature of the license is untrusted.
	 */
	private void showSigUntrustedDialog() {
		dialogs.createKeyDialog(keyListener).show();
	}

	/**
	 * Gets triggered when the app limit is hit.
	 */
	@Override
	public void onLimitReached() {
		runOnUiThread(this::showUnlockDialog);
	}

	/**
	 * Gets triggered when the user clicks on the confirm unlock button.
	 */
	private final DialogInterface.OnClickListener unlockClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			onOptionsItemSelected(optionsMenu.findItem(R.id.menu_pay));
		}
	};

	/**
	 * Stores the unlock and updates the ui.
	 */
	private void onPurchaseAcknowledged() {
		licenseChecker.saveLimitUnlock();
		runOnUiThread(this::onPurchaseComplete);
	}

	private void onPurchaseComplete() {
		dialogs.createInfoDialog().show();
		// Dismiss Pay icon
		MenuItem bItem = optionsMenu.findItem(R.id.menu_pay);
		if (bItem != null) {
			bItem.setVisible(false);
		}
	}

	/**
	 * Verifies purchasing state on the device.
	 */
	private void handlePurchases(final List<Purchase> purchases, final int responseCode) {

		if (licenseChecker == null) {
			stopIconSpinner(activity, optionsMenu.findItem(R.id.menu_pay));
		} else if (!licenseChecker.isSignatureValid()) {
			runOnUiThread(this::showSigUntrustedDialog);
			stopIconSpinner(activity, optionsMenu.findItem(R.id.menu_pay));
		} else {
			// Item already owned (7) while still limited: unlock now
			if (responseCode == 7 && licenseChecker.isLimited()) {
				onPurchaseAcknowledged();
			} else {

				// If there is no purchase state included in this update
				if (purchases == null) {
					stopIconSpinner(activity, optionsMenu.findItem(R.id.menu_pay));
				} else {
					for (Purchase purchase : purchases) {
						for (String sku : purchase.getProducts()) {
							if (sku.equals("pmods_unlock3apps")) {
								if (!purchase.isAcknowledged()) {
									AcknowledgePurchaseParams acknowledgePurchaseParams =
											AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
									billingClient.acknowledgePurchase(
											acknowledgePurchaseParams, billingResult -> onAcknowledgeResult(purchase, billingResult));
								}
								// Already acknowledged (state 1 = purchased), so unlock if still limited
								else if (purchase.getPurchaseState() == 1 && licenseChecker.isLimited()) {
									onPurchaseAcknowledged();
								}
								// Pending purchase (state 2): stop the spinner and tell the user
								if (purchase.getPurchaseState() == 2) {
									stopIconSpinner(activity, optionsMenu.findItem(R.id.menu_pay));
									runOnUiThread(this::showPendingDialog);
								}
							}
						}
					}
				}
			}
		}
	}

	private static void stopIconSpinner(Activity activity, MenuItem item) {
		shopIconSpinning = false;
		if (((androidx.appcompat.view.menu.MenuItemImpl) item).isActionButton()) {
			activity.runOnUiThread(() -> {
				item.setIcon(R.drawable.avd_shopping_cart_to_progress);
				if (item.getActionView() == null) return;
				item.getActionView()
						.animate()
						.scaleY(0.4f)
						.scaleX(0.4f)
						.setInterpolator(new DecelerateInterpolator())
						.setDuration(200)
						.setListener(new ActionViewResetListener(item))
						.start();
			});
		}
	}

	private void showPendingDialog() {
		dialogs.createTipDialog().show();
	}

	/**
	 * Triggered when an async in app billing purchase operation is completed.
	 */
	private void onPurchasesUpdated(final BillingResult billingResult, final List<Purchase> purchases) {

		// OK (0) or already owned (7): verify the purchases
		if (billingResult.getResponseCode() == 0 || billingResult.getResponseCode() == 7) {
			handlePurchases(purchases, billingResult.getResponseCode());
		} else {

			// No error dialog when the user canceled (1)
			if (billingResult.getResponseCode() != 1) {
				dialogs.createErrorDialog().show();
			}

			stopIconSpinner(activity, optionsMenu.findItem(R.id.menu_pay));
		}
	}

	/**
	 * Validates play library response code and unlocks if the purchase is done.
	 */
	private void onAcknowledgeResult(Purchase purchase, BillingResult billingResult) {
		if (billingResult.getResponseCode() != 0) {
			Log.d("com.velvedex.xposed.pmods", "Failed to acknowledge the purchase.");
		} else {
			// Purchased (state 1), so unlock if still limited
			if (purchase.getPurchaseState() == 1 && licenseChecker.isLimited()) {
				onPurchaseAcknowledged();
			}
		}
	}

	/**
	 * Just queries store for production pro product details.
	 */
	final void launchPurchaseFlow(MenuItem bItem) {

		final List<QueryProductDetailsParams.Product> productList =
				Collections.singletonList(
						QueryProductDetailsParams.Product.newBuilder()
								.setProductId("pmods_unlock3apps")
								.setProductType("inapp")
								.build());

		final QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
				.setProductList(productList)
				.build();

		billingClient.queryProductDetailsAsync(queryProductDetailsParams,
				(billingResult, productDetailsList) -> onProductDetails(bItem, billingResult, productDetailsList));
	}

	/**
	 * Triggers Play purchasing flow if selected product was found, otherwise back out and ask user
	 * to retry with a valid Play account setup.
	 */
	private void onProductDetails(MenuItem bItem, BillingResult billingResult, List<ProductDetails> productDetailsList) {

		ProductDetails pdetails = null;

		if (billingResult.getResponseCode() == 0 && !productDetailsList.isEmpty()) {

			for (ProductDetails skuDetails : productDetailsList) {
				if (skuDetails.getProductId().equals("pmods_unlock3apps")) {
					pdetails = skuDetails;
				}
			}
		}

		// Switch to intent to wait for user interaction with the purchase flow
		// and/or Play thread
		setAuthPending(true);

		if (pdetails == null || !billingClient.isReady() || billingClient.launchBillingFlow(activity,
				BillingFlowParams.newBuilder()
						.setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
								.setProductDetails(pdetails)
								.build()))
						.build()).getResponseCode() != 0) {

			runOnUiThread(() -> showPlayErrorAndReturn(bItem));
		} else {
			shopIconSpinning = true;
			// Fall to wait for onPurchaseUpdated (either error or success)
		}
	}

	/**
	 * Shows an alert dialog warning the user about that there has been a connection problem and
	 * returning to the app.
	 */
	private void showPlayErrorAndReturn(final MenuItem bItem) {

		dialogs.createErrorDialog().show();
		stopIconSpinner(activity, bItem);
	}

	/**
	 * Shows the dialog asking the user to unlock the app limit.
	 */
	private void showUnlockDialog() {
		dialogs.createConfirmDialog(unlockClickListener).show();
	}

	static void setAuthPending(boolean authPending) {
		Main.authPending = authPending;
	}

	private void requestAuth() {

		if (promptShowing) return;
		promptShowing = true;
		runOnUiThread(this::showAuthPrompt);
	}

	private void showAuthPrompt() {

		// Show the splash content view
		contentView.setVisibility(View.VISIBLE);
		if (!authenticated) {
			BiometricAuth.authenticate(this, new AuthCallback(this), getString(R.string.unlock_settings), "");
		} else {
			contentView.startAnimation(fadeAnimation);
			// Update immediate attempt state
			promptShowing = false;
		}
	}

	/**
	 * Switches the shown fragment for the selected navigation item.
	 */
	private boolean onNavItemSelected(@NonNull MenuItem item) {

		currentFragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(selectedMenuId));

		// Scroll list/grid to the top; a fragment that a recreated activity got back isn't shown
		// yet and is set up below instead
		if (item.getItemId() == selectedMenuId && currentFragment != null && currentFragment.isVisible()) {
			try {
				currentFragment.getClass().getMethod("scrollToTop").invoke(currentFragment);
			} catch (NullPointerException | IllegalAccessException | InvocationTargetException |
					 NoSuchMethodException ignored) {
			}
			return true;
		}

		Fragment fragment = currentFragment;

		if (item.getItemId() == R.id.navigation_apps) {
			activity.setTitle(getString(R.string.title_apps));
			if (!(currentFragment instanceof AppListFragment)) fragment = new AppListFragment();
			((AppListFragment) fragment).initialize(this, licenseChecker, prefs);
		} else if (item.getItemId() == R.id.navigation_settings) {
			activity.setTitle(getString(R.string.title_settings));
			if (!(currentFragment instanceof SettingsFragment)) fragment = new SettingsFragment();
			((SettingsFragment) fragment).setDialogHost(dialogs);
		} else if (item.getItemId() == R.id.navigation_credits) {
			activity.setTitle(getString(R.string.title_message));
			if (!(currentFragment instanceof CreditsFragment)) fragment = new CreditsFragment();
		} else {
			return false;
		}

		androidx.fragment.app.FragmentTransaction transaction =
				getSupportFragmentManager().beginTransaction();

		transaction.setCustomAnimations(0,
				R.anim.anim_dialog_enter,
				0, 0);
		transaction.setReorderingAllowed(true);

		if (fragment != null && !fragment.isAdded())
			transaction.add(R.id.nav_host_fragment, fragment,
					String.valueOf(item.getItemId()));
		if (fragment != null && !fragment.isVisible()) transaction.show(fragment);
		if (currentFragment != null && currentFragment.isVisible())
			transaction.hide(currentFragment);
		transaction.commit();
		selectedMenuId = item.getItemId();
		return true;
	}

	private void onContentReady(Bundle savedInstanceState, SplashScreenViewProvider contentViewReadyHolder) {

		final LinearProgressIndicator indi = new LinearProgressIndicator(activity);
		contentView = contentViewReadyHolder.getView();
		contentView.setClickable(true);

		if (!(contentView instanceof ViewGroup)) {
			requestAuth();
		} else {

			fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
			fadeAnimation.setDuration(200);
			fadeAnimation.setAnimationListener(new AnimationStateListener(this, indi));

			if (authenticated && savedInstanceState != null) {
				contentView.setVisibility(View.GONE);
				return;
			}

			// Set up the system bars
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				EdgeToEdgeHelper.setupSystemBars(activity);
			}

			// Place the progress indicator below the splash icon
			View iconView = contentViewReadyHolder.getIconView();
			int[] coords = new int[2];
			iconView.getLocationInWindow(coords);
			int iconBottom = coords[1] + iconView.getHeight();

			// Extra 20dp margin on Android 12+
			int topMargin = iconBottom;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				topMargin += (int) android.util.TypedValue.applyDimension(
						android.util.TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
			}

			indi.setIndeterminate(true);
			indi.setTrackCornerRadius(10);
			((ViewGroup) contentView).addView(indi);

			FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams) indi.getLayoutParams();
			layoutparams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
			layoutparams.topMargin = topMargin;
			layoutparams.width = (int) android.util.TypedValue.applyDimension(
					android.util.TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
			indi.setLayoutParams(layoutparams);

			// Kick off possible long blocking auth wait; the thread ends with it
			ExecutorService authWaiter = Executors.newSingleThreadExecutor();
			authWaiter.execute(this::waitForAuth);
			authWaiter.shutdown();
		}
	}

	private void waitForAuth() {
		// Skip waiting if the lock was already released
		if (biometricReady) {
			requestAuth();
		} else {
			synchronized (waitLock) {
				try {
					// Checked under the lock, so a release before this point is not missed
					while (!biometricReady) waitLock.wait();
				} catch (InterruptedException e) {
					// Interrupted: request auth anyway
					requestAuth();
				}
				requestAuth();
			}
		}
	}

	/** Customize the popup menu and turn pay icon into an indefinite progress indicator. */
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {

		Main.optionsMenu = menu;

		getMenuInflater().inflate(R.menu.main, menu);
		final MenuItem item = menu.findItem(R.id.menu_pay);

		if (licenseChecker != null && !licenseChecker.isLimited()) {
			item.setVisible(false);
		} else {
			// Restore the spinning shop icon if a purchase was still in progress
			if (shopIconSpinning) {
				item.setActionView(R.layout.progressbar_shop);
			}
		}
		return true;
	}

	/**
	 * Executes any necessary cleanup on destroy.
	 */
	@Override
	protected void onDestroy() {

		super.onDestroy();

		// A recreated activity registers its own observer; one that finishes keeps it until the
		// app is left, so that leaving still reaches the launcher
		if (!isFinishing()) {
			ProcessLifecycleOwner.get().getLifecycle().removeObserver(processObserver);
		}
		if (billingClient != null) {
			billingClient.endConnection();
		}
		// Ensure no dialogs are leaked
		if (dialogs.getLinkDialog() != null) {
			dialogs.getLinkDialog().dismiss();
		}
		if (dialogs.getNoticeDialog() != null) {
			dialogs.getNoticeDialog().dismiss();
		}
		if (dialogs.getConfirmDialog() != null) {
			dialogs.getConfirmDialog().dismiss();
		}
		if (dialogs.getInfoDialog() != null) {
			dialogs.getInfoDialog().dismiss();
		}
		if (dialogs.getKeyDialog() != null) {
			dialogs.getKeyDialog().dismiss();
		}
		if (dialogs.getErrorDialog() != null) {
			dialogs.getErrorDialog().dismiss();
		}
		if (dialogs.getTipDialog() != null) {
			dialogs.getTipDialog().dismiss();
		}
	}

	/**
	 * Handles the email and pay menu items.
	 */
	@Override
	public boolean onOptionsItemSelected(@NonNull final MenuItem item) {

		if (item.getItemId() == R.id.menu_email) {

			Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
			selectorIntent.setData(Uri.parse("mailto:"));

			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@developer.example"});
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.txt_dialog_email_feed_subject));
			emailIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.txt_dialog_email_feed_body));
			emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			emailIntent.setSelector(selectorIntent);
			if (emailIntent.resolveActivity(getPackageManager()) != null) {
				startActivity(emailIntent);
			} else {
				Toast.makeText(activity, R.string.error_cant_start_email_apps, Toast.LENGTH_SHORT).show();
			}
		} else if (item.getItemId() == R.id.menu_pay) {
			// Ignore clicks while a purchase is in progress
			if (shopIconSpinning) return true;
			if (billingClient != null) {
				if (((androidx.appcompat.view.menu.MenuItemImpl) item).isActionButton()) {
					item.setIcon(R.drawable.avd_shopping_cart_progress);
					AnimatedVectorDrawableCompat.registerAnimationCallback(item.getIcon(),
							new IconAnimationCallback(this, item));
					((Animatable) item.getIcon()).start();
				} else {
					launchPurchaseFlow(item);
				}
				// Fall thru to onpurchaseupdated callback
			} else {
				Toast.makeText(activity, "Client is null! (Pay Dialog)", Toast.LENGTH_SHORT).show();
			}
		}
		return true;
	}

	/**
	 * Re-checks auth, purchases and first-run state on resume.
	 */
	@Override
	protected void onResume() {

		super.onResume();

		if (prefs.getBoolean("BIOMETRIC_ENABLE", false) && contentView != null
				&& biometricReady && !authenticated) {
			requestAuth();
		}

		/* Play billing onResume */
		if (billingClient != null && !billingClient.isReady()) {

			billingClient.startConnection(new BillingClientStateListener() {
				/**
				 * Processes the queried purchases and updates the unlock state.
				 */
				private void processPurchases(BillingResult b, BillingResult purchasesb, List<Purchase> purchases) {

					if (purchasesb.getResponseCode() == 0) {
						if (!purchases.isEmpty()) {
							handlePurchases(purchases, b.getResponseCode());
						} else {
							// Nothing purchased: clear any stored unlock
							if (licenseChecker != null && !licenseChecker.isLimited()) {
								licenseChecker.clearLimitUnlock();
							}
						}

						// Still limited: keep at most 3 chosen apps
						if (licenseChecker != null && licenseChecker.isLimited()) {

							Set<String> prefEnabledApps = new HashSet<>(prefs.getStringSet("PREF_CHOOSEN_APPS", new HashSet<String>()));
							int numAllowed = prefEnabledApps.size() - 3;
							if (numAllowed <= 0) return;

							Iterator<String> iter = prefEnabledApps.iterator();
							while (iter.hasNext() && numAllowed > 0) {
								iter.next();
								iter.remove();
								--numAllowed;
							}

							prefs.edit().putStringSet("PREF_CHOOSEN_APPS", prefEnabledApps).apply();
						}
					} else {
						b.getDebugMessage();
					}
				}

				@Override
				public void onBillingServiceDisconnected() {
				}

				@Override
				public void onBillingSetupFinished(@NonNull BillingResult b) {

					if (b.getResponseCode() == 0) {
						QueryPurchasesParams purchasesQueryBuilder =
								QueryPurchasesParams.newBuilder()
										.setProductType("inapp").build();

						billingClient.queryPurchasesAsync(purchasesQueryBuilder,
								(purchasesb, list) -> processPurchases(b, purchasesb, list));
					} else {
						b.getDebugMessage();
					}
				}
			});
		}

		// Show the intro activity on first run
		if (!prefs.getBoolean("is_yet_run", false)) {
			Intent newIt = new Intent();
			newIt.setClass(activity, IntroActivity.class);
			activity.startActivity(newIt);
			activity.overridePendingTransition(0, 0);
		}
	}

	/**
	 * Saves the dialog state if they were showing when the lifecycle method was
	 * called.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outgoingBundle) {
		super.onSaveInstanceState(outgoingBundle);

		if (dialogs.getLinkDialog() != null) {
			outgoingBundle.putBoolean("ABOUT_KEY", dialogs.getLinkDialog().isShowing());
		}
		if (dialogs.getNoticeDialog() != null) {
			outgoingBundle.putBoolean("TERMS_KEY", dialogs.getNoticeDialog().isShowing());
		}
		if (dialogs.getConfirmDialog() != null) {
			outgoingBundle.putBoolean("UNLOCK_KEY", dialogs.getConfirmDialog().isShowing());
		}
		if (dialogs.getInfoDialog() != null) {
			outgoingBundle.putBoolean("THANKS_KEY", dialogs.getInfoDialog().isShowing());
		}
		if (dialogs.getKeyDialog() != null) {
			outgoingBundle.putBoolean("SIG_UNTRUSTED_KEY", dialogs.getKeyDialog().isShowing());
		}
		if (dialogs.getErrorDialog() != null) {
			outgoingBundle.putBoolean("PLAY_ERROR_KEY", dialogs.getErrorDialog().isShowing());
		}
		if (dialogs.getTipDialog() != null) {
			outgoingBundle.putBoolean("PLAY_PENDING_KEY", dialogs.getTipDialog().isShowing());
		}

		if (shopIconSpinning) {
			outgoingBundle.putBoolean("SHOP_ICON_SPINNING_STATE_KEY", optionsMenu.findItem(R.id.menu_pay).getActionView() != null);
		}

		outgoingBundle.putBoolean("IS_AUTHENTICATED_KEY", authenticated);
		outgoingBundle.putInt("LAST_SELECTED_MENU", selectedMenuId);
	}
}
