/*
 * Installs Xposed hooks in the launcher process that remove user-chosen apps from the all-apps
 * list, search, the prediction row and hotseat predictions. hookLauncher reads the launcher's
 * version code and picks which methods and field layouts to hook. Each hook passes a list to
 * AppListFilter, which removes entries whose component matches the chosen set. Filtering does
 * nothing until a broadcast round trip stores a verified response. A receiver registered on
 * launcher creation then resets or verifies that state, marks preferences stale and reruns the
 * hooked objects, which the hooks keep in static fields.
 */
package com.velvedex.xposed.pmods.xposed;

import prefs.PrefsProvider;

import android.app.AndroidAppHelper;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import app.galnoria.ModLogger;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import java.lang.ref.SoftReference;
import java.security.SecureRandom;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

abstract class LauncherHook {

	/**
	 * Items removed by the last store pass. They are put back at the front before the next pass,
	 * so an app is restored once it leaves the chosen set, and the list is then replaced by the
	 * newly removed items.
	 */
	private static List pendingApps = new ArrayList<>();
	/**
	 * Launcher objects captured by the hooks so the refresh receiver can call them again; each
	 * stays null until its hook first runs. emptyArray is a typed empty array used with toArray so
	 * the store gets back an array of the app element type.
	 */
	private static Object allAppsList, predictionRow, hotseatController, emptyArray;
	private static Class workspaceItemClass;
	/**
	 * Name of the store field that holds the apps. It becomes "mApps" for version codes 703 and
	 * above, where the store keeps an array instead of a HashMap.
	 */
	private static String appsFieldName = "mComponentToAppMap";
	private static int launcherVersion;
	/** The receiver registered by the last launcher activity; a new one replaces it. */
	private static BroadcastReceiver refreshReceiver;

	/**
	 * If the version code can't be read, no hook is installed at all.
	 */
	static void hookLauncher(XC_LoadPackage.LoadPackageParam lpparam) {
		try {
			launcherVersion = ModHelper.getPackageVersion(lpparam);
		} catch (Throwable t) {
			ModLogger.logMessage("Can't find pkg version! Aborting injections. Did you uninstall the launcher?");
			return;
		}

		// For example, code 300 selects the search.DefaultAppSearchAlgorithm class. Codes 502 and
		// up leave it null, but it is only used in the below-502 branch.
		String searchAlgoClsStr = null;
		if (launcherVersion <= 204)
			searchAlgoClsStr = "com.android.launcher3.allapps.DefaultAppSearchAlgorithm";
		else if (launcherVersion < 502)
			searchAlgoClsStr = "com.android.launcher3.allapps.search.DefaultAppSearchAlgorithm";
		else if (launcherVersion >= 703)
			appsFieldName = "mApps";

		// Below 502 the adapter items are filtered after onAppsUpdated, and the search algorithm's
		// app list is filtered before each title match.
		if (launcherVersion < 502) {
			XposedHelpers.findAndHookMethod("com.android.launcher3.allapps.AlphabeticalAppsList", lpparam.classLoader, "onAppsUpdated", new XC_MethodHook() {
				@Override
				protected void afterHookedMethod(MethodHookParam param) {
					allAppsList = param.thisObject;

					Context context = AndroidAppHelper.currentApplication().getBaseContext();
					try {
						// The list is filtered in place and the returned entry is ignored, so this
						// path does not track removed items in pendingApps.
						ArrayList appsList = (ArrayList) XposedHelpers.getObjectField(param.thisObject, "mAdapterItems");
						AppListFilter.filterApps(appsList, context);
						ModLogger.logIfEnabled(context, "Updated list.");
					} catch (Exception e) {
						ModLogger.logFormattedIfEnabled(context, "Unknown failure: %s", e.getMessage());
					}
				}
			});

			XC_MethodHook searchHook = new XC_MethodHook() {
				@Override
				protected void beforeHookedMethod(MethodHookParam param) {
					Context context = AndroidAppHelper.currentApplication().getBaseContext();
					try {
						ArrayList appsList = (ArrayList) XposedHelpers.getObjectField(param.thisObject, "mApps");
						// MODE_ITEM_INFO reads componentName straight from each item instead of
						// going through an appInfo wrapper.
						AppListFilter.filterAppsByMode(appsList, context, AppListFilter.MODE_ITEM_INFO);
						ModLogger.logIfEnabled(context, "Updated S_list.");
					} catch (Exception e) {
						ModLogger.logFormattedIfEnabled(context, "Unknown failure: %s", e.getMessage());
					}
				}
			};
			XposedHelpers.findAndHookMethod(searchAlgoClsStr, lpparam.classLoader, "getTitleMatchResult", String.class, searchHook);
		} else {
			// From 502 on, the hook runs before onAppsUpdated and rewrites the store's app
			// collection, so the launcher builds its list from data that is already filtered.
			XposedHelpers.findAndHookMethod("com.android.launcher3.allapps.AlphabeticalAppsList", lpparam.classLoader, "onAppsUpdated", new XC_MethodHook() {
				@Override
				protected void beforeHookedMethod(MethodHookParam param) {
					allAppsList = param.thisObject;

					Context context = AndroidAppHelper.currentApplication().getBaseContext();
					ModLogger.logIfEnabled(context, "entering OAU");
					try {
						Object store = XposedHelpers.getObjectField(param.thisObject, "mAllAppsStore");
						Object storedApps = XposedHelpers.getObjectField(store, appsFieldName);
						// A type mismatch means the store layout differs from what this code
						// expects, so the launcher is left untouched.
						if ((launcherVersion < 703 && !(storedApps instanceof HashMap)) || (launcherVersion >= 703 && !(storedApps instanceof Object[]))) {
							ModLogger.logIfEnabled(context, "mTarget is not in expected format! returning.");
							return;
						}

						if (launcherVersion >= 703) {
							// An empty array has no element class to read EMPTY_ARRAY from, so the
							// pass is skipped. emptyArray is cached after the first success.
							if (((Object[]) storedApps).length == 0) return;
							if (emptyArray == null) {
								emptyArray = XposedHelpers.getStaticObjectField(((Object[]) storedApps)[0].getClass(), "EMPTY_ARRAY");
								if (!(emptyArray instanceof Object[])) {
									ModLogger.logIfEnabled(context, "E_A is not an array!");
									emptyArray = null;
									return;
								}
							}
						}

						// Copies into a mutable list: the map's values below 703, or the array's
						// contents at 703 and up.
						ArrayList apps = launcherVersion < 703 ? new ArrayList(((HashMap) storedApps).values()) : new ArrayList(Arrays.asList((Object[]) storedApps));
						int origAppsSize = apps.size();

						// A pending item is inserted at index 0 only if the store doesn't already
						// hold it (by equals), which avoids duplicates.
						for (Object entry : pendingApps) {
							if (!apps.contains(entry))
								apps.add(0, entry);
						}

						Map.Entry result = AppListFilter.filterApps(apps, context);
						apps = (ArrayList) result.getKey();
						pendingApps = (List) result.getValue();

						// The map layout is rebuilt keyed by toComponentKey. The array layout uses
						// toArray with the cached empty array as the type template.
						if (launcherVersion < 703) {
							Map newMap = new HashMap();
							for (Object app : apps) {
								newMap.put(XposedHelpers.callMethod(app, "toComponentKey"), app);
							}
							XposedHelpers.setObjectField(store, appsFieldName, newMap);
						} else XposedHelpers.setObjectField(store, appsFieldName, apps.toArray((Object[]) emptyArray));

						//if old & new list's sizes are same, nothing was removed, so we skip the update.
						if (origAppsSize != apps.size()) {
							// Example: 40 apps, 1 pending item restored and 2 removed gives 39,
							// which differs from 40. The original method is then suppressed and
							// notifyUpdate makes listeners rebuild from the filtered store. When
							// the sizes match, the original onAppsUpdated runs as usual.
							param.setResult(null);
							XposedHelpers.callMethod(store, "notifyUpdate");
						}
					} catch (Exception e) {
						ModLogger.logFormattedIfEnabled(context, "Unknown failure: %s", e.getMessage());
					}
				}
			});
		}

		if (launcherVersion >= 703) {
			try {//falls back to searching the apps array when the lookup finds nothing.
				// If getApp can't be found, only a log line is written and the other hooks still
				// go in.
				XposedHelpers.findAndHookMethod("com.android.launcher3.allapps.AllAppsStore", lpparam.classLoader, "getApp", XposedHelpers.findClass("com.android.launcher3.util.ComponentKey", lpparam.classLoader), new XC_MethodHook() {
					@Override
					protected void afterHookedMethod(MethodHookParam param) {
						Context context = AndroidAppHelper.currentApplication().getBaseContext();
						ModLogger.logIfEnabled(context, "entering GA");
						try {
							// A scan runs only after the original lookup returns null. An app
							// matches when both its componentName and its user equal the key's.
							if (param.getResult() != null) return;
							Object[] apps = (Object[]) XposedHelpers.getObjectField(param.thisObject, appsFieldName);
							for (Object app : apps) {
								if (XposedHelpers.getObjectField(param.args[0], "componentName").equals(XposedHelpers.getObjectField(app, "componentName"))
										&& XposedHelpers.getObjectField(param.args[0], "user").equals(XposedHelpers.getObjectField(app, "user"))) {
									param.setResult(app);
									return;
								}
							}
						} catch (Exception e) {
							ModLogger.logFormattedIfEnabled(context, "Unknown failure: %s", e.getMessage());
						}
					}
				});
			} catch (NoSuchMethodError e) {
				ModLogger.logMessage("Unable to find GA class");
			}
		}

		// From 906 on, the prediction row and hotseat lists are filtered in place before they are
		// applied. workspaceItemClass lets MODE_PREDICTION skip other item types. If that class is
		// missing, neither hook is installed.
		if (launcherVersion >= 906) {
			try {
				workspaceItemClass = XposedHelpers.findClass("com.android.launcher3.model.data.WorkspaceItemInfo", lpparam.classLoader);
				XposedHelpers.findAndHookMethod("com.android.launcher3.appprediction.PredictionRowView", lpparam.classLoader, "applyPredictionApps", new XC_MethodHook() {
					@Override
					protected void beforeHookedMethod(MethodHookParam param) {
						predictionRow = param.thisObject;

						Context context = AndroidAppHelper.currentApplication().getBaseContext();
						ModLogger.logIfEnabled(context, "entering APA");
						Object predictedApps = XposedHelpers.getObjectField(param.thisObject, "mPredictedApps");
						if (!(predictedApps instanceof List)) {
							ModLogger.logIfEnabled(context, "IT is not List! returning.");
							return;
						}
						try {
							AppListFilter.filterAppsByMode((List) predictedApps, context, AppListFilter.MODE_PREDICTION);
						} catch (Exception e) {
							ModLogger.logFormattedIfEnabled(context, "Unknown failure: %s", e.getMessage());
						}
					}
				});

				XposedHelpers.findAndHookMethod("com.android.launcher3.hybridhotseat.HotseatPredictionController", lpparam.classLoader, "fillGapsWithPrediction", boolean.class, new XC_MethodHook() {
					@Override
					protected void beforeHookedMethod(MethodHookParam param) {
						hotseatController = param.thisObject;

						Context context = AndroidAppHelper.currentApplication().getBaseContext();
						ModLogger.logIfEnabled(context, "entering HS");
						Object predictedItems = XposedHelpers.getObjectField(param.thisObject, "mPredictedItems");
						if (!(predictedItems instanceof List)) {
							ModLogger.logIfEnabled(context, "PI is not expected class! returning.");
							return;
						}
						try {
							AppListFilter.filterAppsByMode((List) predictedItems, context, AppListFilter.MODE_PREDICTION);
						} catch (Exception e) {
							ModLogger.logFormattedIfEnabled(context, "Unknown failure: %s", e.getMessage());
						}
					}
				});
			} catch (XposedHelpers.ClassNotFoundError e) {
				ModLogger.logMessage("Unable to find WSII class! Can't enable hook!");
			}
		}

		// After every Launcher onCreate, a new refresh receiver is registered on the application's
		// base context.
		XposedHelpers.findAndHookMethod("com.android.launcher3.Launcher", lpparam.classLoader, "onCreate", Bundle.class, new XC_MethodHook() {
			@Override
			protected void afterHookedMethod(MethodHookParam param) {
				Context context = AndroidAppHelper.currentApplication().getBaseContext();
				try {
					BroadcastReceiver myReceiver = new BroadcastReceiver() {
						@Override
						public void onReceive(Context context, Intent intent) {
							// The extras choose the action. The clear flag resets verification. A
							// response extra is checked against the stored token, and a mismatch
							// returns before any refresh.
							if (intent.getExtras() != null) {
								if (intent.getExtras().getBoolean("com.velvedex.xposed.pmods_clrls")) {
									AppListFilter.resetState();
								} else if (intent.getExtras().get("com.velvedex.xposed.pmods_lres") != null) {
									try {
										AppListFilter.verifyResponse(intent.getBooleanExtra("com.velvedex.xposed.pmods_lres", false), intent.getDoubleExtra("com.velvedex.xposed.pmods_rid", 0));
									} catch (Exception e) {
										ModLogger.logIfEnabled(context, "Unable to update launcher!");
										return;
									}
								}
							}
							// Every path that reaches here forces a preference reload on the next
							// filter pass, including broadcasts with no extras.
							AppListFilter.markPrefsStale();
							try {
								if (allAppsList != null)
									XposedHelpers.callMethod(allAppsList, "onAppsUpdated");
								if (hotseatController != null)
									XposedHelpers.callMethod(hotseatController, "fillGapsWithPrediction", true);
								if (predictionRow != null)
									XposedHelpers.callMethod(predictionRow, "applyPredictionApps");
							} catch (NoSuchFieldError e) {
								ModLogger.logIfEnabled(context, "Unable to update launcher!");
							}
						}
					};
					// Unregisters the previous receiver, so recreating the activity leaves only
					// one receiver registered.
					if (refreshReceiver != null) context.unregisterReceiver(refreshReceiver);
					refreshReceiver = myReceiver;
					// Exported, so broadcasts sent from another app can reach this receiver.
					ContextCompat.registerReceiver(context, myReceiver, new IntentFilter("com.velvedex.xposed.pmods_ra"), ContextCompat.RECEIVER_EXPORTED);
				} catch (Exception e) {
					ModLogger.logFormattedIfEnabled(context, "Unknown failure: %s", e.getMessage());
				}
			}
		});
	}

	/**
	 * Static state shared by every hook: cached preferences, the chosen set and the verification
	 * flags.
	 */
	protected abstract static class AppListFilter {

		/**
		 * With a SoftReference the provider can be collected under memory pressure. It is rebuilt
		 * on the next reload that finds it gone.
		 */
		private static SoftReference prefsRef = null;
		private static Set chosenApps;
		/**
		 * Token of the outstanding verification request; -1 means none has been sent since the
		 * last reset.
		 */
		private static Double randomToken = -1D;
		/**
		 * responseVerified gates all filtering. requestPending blocks a second request while one
		 * is open. ignoreLimit lifts the three-app cap. needsReload forces the chosen set to be
		 * read again.
		 */
		private static boolean responseVerified = false, requestPending = false, ignoreLimit = false,
				needsReload = true;

		protected static short MODE_DEFAULT = 0, MODE_ITEM_INFO = 1, MODE_PREDICTION = 2;

		protected static Map.Entry filterApps(List apps, Context context) {
			return filterAppsByMode(apps, context, MODE_DEFAULT);
		}

		/**
		 * Removes matching items from targetList in place and returns that same list paired with
		 * the removed items. Null or empty input, or an unverified state, returns the list
		 * unchanged with an empty removed list.
		 */
		protected static Map.Entry filterAppsByMode(List targetList, Context context, short mode) {
			List removedInfoList = new ArrayList();
			if (targetList == null || targetList.isEmpty()) {
				return new AbstractMap.SimpleEntry(targetList, removedInfoList);
			}
			// Before verification, the first call sends a request and later calls only log until
			// the response arrives. Nothing is filtered either way.
			if (!responseVerified) {
				if (!requestVerification(context))
					ModLogger.logIfEnabled(context, "ignoring duplicated call.");
				return new AbstractMap.SimpleEntry(targetList, removedInfoList);
			}
			ModLogger.logFormattedIfEnabled(context, "original apps size is %s", targetList.size());

			if (needsReload) {
				if (prefsRef == null || prefsRef.get() == null) {
					PrefsProvider prefs = new PrefsProvider(context, "com.velvedex.xposed.pmods.PreferenceProvider", "com.velvedex.xposed.pmods_main-prefs");
					prefsRef = new SoftReference(prefs);
				}
				// Copies into a new HashSet so the trimming and adding below don't touch the set
				// returned by the preferences.
				chosenApps = new HashSet(((SharedPreferences) prefsRef.get()).getStringSet("PREF_CHOOSEN_APPS", new HashSet()));
				needsReload = false;
			}

			//keep at most three chosen apps unless the limit is lifted
			if (!ignoreLimit && chosenApps.size() > 3) {
				// Trimming follows HashSet iteration order, so which entries survive doesn't
				// depend on the order they were chosen. Five entries leave three, and the cut
				// persists in the cached set until the next reload.
				Iterator it = chosenApps.iterator();
				while (it.hasNext() && chosenApps.size() > 3) {
					it.next();
					it.remove();
				}
			}

			// When the mod's info alias is disabled, the mod's own package is hidden as well.
			ComponentName infoAlias = new ComponentName("com.velvedex.xposed.pmods", "com.velvedex.xposed.pmods.InfoActivityAlias");
			if (context.getPackageManager().getComponentEnabledSetting(infoAlias) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED)
				chosenApps.add("com.velvedex.xposed.pmods");

			// Each chosen entry scans the whole list, so the cost is the chosen count times the
			// list size.
			for (String appStr : (Set<String>) chosenApps) {
				Iterator iterator = targetList.iterator();
				while (iterator.hasNext()) {
					Object item = iterator.next();

					//If mode is PREDICTION, skip items that aren't workspace items.
					if (mode == MODE_PREDICTION && !workspaceItemClass.isInstance(item)) continue;

					//older versions wrap the app info in the list item
					if (launcherVersion < 502 && mode != MODE_ITEM_INFO)
						item = XposedHelpers.getObjectField(item, "appInfo");
					try {
						// Prediction items expose their component through getTargetComponent.
						// Other modes read the componentName field.
						ComponentName component = (ComponentName) (mode == MODE_PREDICTION ? XposedHelpers.callMethod(item, "getTargetComponent") :
								XposedHelpers.getObjectField(item, "componentName"));
						if (appStr.equals("com.velvedex.xposed.pmods")) { //for the mod itself, compare only packages.
							if (component.getPackageName().equals("com.velvedex.xposed.pmods")) {
								removedInfoList.add(item);
							} else continue;
						} else {//otherwise compare the full component name.
							// Matching uses the flattened "package/class" form, ignoring case, so
							// entries must be stored in that format.
							if (component.flattenToString().equalsIgnoreCase(appStr)) {
								removedInfoList.add(item);
							} else continue;
						}
						// Reached only after a match; the continue branches keep the item.
						iterator.remove();
						// Removing through the iterator prevents ConcurrentModificationException.
					} catch (NullPointerException e) {
						//items without a component are skipped
					}
				}
			}

			ModLogger.logFormattedIfEnabled(context, "new apps size is %s, removed %s apps.", targetList.size(), removedInfoList.size());
			return new AbstractMap.SimpleEntry(targetList, removedInfoList);
		}

		/**
		 * Clears verification so the next filter call sends a fresh request. The cached
		 * preferences and chosen set are kept.
		 */
		protected static void resetState() {
			randomToken = -1D;
			requestPending = false;
			responseVerified = false;
			ignoreLimit = false;
		}

		/**
		 * Only sets the flag. The reload happens in the next filter call that passes verification.
		 */
		protected static void markPrefsStale() {
			needsReload = true;
		}

		/**
		 * Returns false while a request is pending. Otherwise it stores a new random token,
		 * broadcasts it and returns true. The answer arrives through the launcher's receiver as
		 * the lres and rid extras.
		 */
		protected static boolean requestVerification(Context context) {
			if (requestPending) return false;
			requestPending = true;
			randomToken = new SecureRandom().nextDouble();
			Intent retrReq = new Intent("com.velvedex.xposed.pmods_rls");
			retrReq.putExtra("com.velvedex.xposed.pmods_rid", randomToken);
			context.sendBroadcast(retrReq);
			return true;
		}

		/**
		 * The pending flag is cleared either way, so after a mismatch the next filter call sends a
		 * new request. The thrown exception makes the receiver return without refreshing.
		 */
		protected static void verifyResponse(boolean isIgnoreLimit, double sendersToken) throws Exception {
			final double myToken = randomToken;
			requestPending = false;
			if (sendersToken == myToken) {
				responseVerified = true;
				ignoreLimit = isIgnoreLimit;
			} else {
				responseVerified = false;
				throw new Exception("prevented spoofing or duplicated calls.");
			}
		}
	}
}
