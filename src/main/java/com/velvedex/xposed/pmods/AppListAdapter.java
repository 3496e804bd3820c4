/*
 * Shows a list whose first row is a status card for the package
 * "com.google.android.apps.nexuslauncher" and whose other rows are launcher activities. Tapping a
 * row moves its flattened component name into or out of the "PREF_CHOOSEN_APPS" set in
 * SharedPreferences, subject to a three-app limit from UnlockManager. The constructor registers a
 * receiver for package add, remove, replace and change events, and callers must call unregister to
 * release it. Each event edits the entries list in place and sends the matching notify call.
 * AppListViewModel builds that list on a background thread, with a header placeholder at index 0.
 */
package com.velvedex.xposed.pmods;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;

import constants.LauncherVersions;
import app.galnoria.PackageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AppListAdapter extends RecyclerView.Adapter {
    /**
     * Called from toggleApp when the unlock manager reports a limit and three apps are already
     * chosen, instead of choosing another one.
     */
    interface OnLimitListener {
        void onLimitReached();
    }
    private final Context context;
    private final OnLimitListener limitListener;
    /**
     * Flattened component names of chosen apps. A chosen app is shown with its switch off and
     * grayed out. The set is reloaded from preferences on package events and written back after
     * each toggle.
     */
    private Set chosenApps;
    /**
     * Row models in display order, holding AppEntry objects. Index 0 is the header placeholder,
     * built with a null ResolveInfo, so it has no component.
     */
    private final ArrayList entries;
    private final SharedPreferences prefs;
    private final RecyclerView recyclerView;
    private final UnlockManager unlockManager;
 
    /**
     * The card tag is the flattened component name that bindItem set. An untagged card and an
     * activity that cannot be started both end in the "app not found" toast.
     */
    private void openApp(AppViewHolder holder, View view) {
        try {
            Object tag = holder.cardView.getTag();
            if (tag == null) {
                throw new ActivityNotFoundException();
            }
            context.startActivity(new Intent().setComponent(ComponentName.unflattenFromString(tag.toString())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.app_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The switch is read before it is flipped at the end, so "checked" here means the app is
     * currently enabled and is about to become chosen. Unchecked means the app is chosen and is
     * being removed, which is never blocked by the limit. Example: limited, with three apps chosen
     * and the switch checked, calls onLimitReached and leaves both the set and the switch
     * unchanged.
     */
    private void toggleApp(AppViewHolder holder, View view) {
        MaterialSwitch switchCompat = view.findViewById(R.id.list_toggle);
        if (!switchCompat.isChecked()) {
            chosenApps.remove(view.getTag().toString());
        } else if (unlockManager == null) {
            Toast.makeText(context, context.getString(R.string.manager_error), Toast.LENGTH_SHORT).show();
            return;
        } else if (!unlockManager.isLimited() || chosenApps.size() < 3) {
            chosenApps.add(view.getTag().toString());
        } else {
            limitListener.onLimitReached();
            return;
        }
        // Grays the row out exactly when the app has just become chosen. Preferences are saved
        // before the switch flips, so the stored set matches the new state.
        holder.grayScale.setDisabledAnimated(switchCompat.isChecked(), true);
        // The whole set is written on each toggle, and apply() saves asynchronously.
        prefs.edit().putStringSet("PREF_CHOOSEN_APPS", chosenApps).apply();
        switchCompat.setChecked(!switchCompat.isChecked());
    }

    /**
     * View type 0 binds the launcher status card and view type 1 binds an app row, using the entry
     * at the same index.
     */
    public void bindItem(AppViewHolder holder, int i) {
        if (getItemViewType(i) == 0) {
            // A null entry means the package was not found. Otherwise the key is matched against
            // LauncherVersions.SUPPORTED and shown as "key (value)".
            Map.Entry versionEntry = PackageUtils.getVersionEntry(context.getPackageManager(), "com.google.android.apps.nexuslauncher");
            Resources.Theme theme = context.getTheme();
            TypedValue typedValue = new TypedValue();
            String versionText = "";
            boolean supported = false;
            if (versionEntry != null) {
                versionText = versionEntry.getKey() + " (" + versionEntry.getValue() + ")";
                supported = Arrays.asList(LauncherVersions.SUPPORTED).contains(versionEntry.getKey());
            }
            int backgroundColor;
            int textColor;
            int drawableResId;
            // Missing and unsupported versions share the tpReceiver theme colours and the
            // unavailable icon. Only a supported version gets the tpSupported colours and the help
            // icon.
            if (versionEntry == null || !supported) {
                theme.resolveAttribute(R.attr.tpReceiverBgColor, typedValue, true);
                backgroundColor = typedValue.data;
                theme.resolveAttribute(R.attr.tpReceiverColor, typedValue, true);
                textColor = typedValue.data;
                drawableResId = R.drawable.ic_action_unavailable;
            } else {
                theme.resolveAttribute(R.attr.tpSupportedBgColor, typedValue, true);
                backgroundColor = typedValue.data;
                theme.resolveAttribute(R.attr.tpSupportedColor, typedValue, true);
                textColor = typedValue.data;
                drawableResId = R.drawable.ic_action_help;
            }
            ((CardView) holder.cardView).setCardBackgroundColor(backgroundColor);
            holder.titleView.setTextColor(textColor);
            ((ImageView) holder.iconView).setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableResId));
            ((ImageView) holder.iconView).setImageTintList(ColorStateList.valueOf(textColor));
            ((ImageView) holder.iconView).setImageTintMode(PorterDuff.Mode.SRC_IN);
            // Picks one of three titles: not found, unsupported with the version text, or
            // supported with the version text.
            if (versionEntry == null) {
                holder.titleView.setText(R.string.tp_cannot_find);
            } else {
                holder.titleView.setText(!supported ? context.getString(R.string.tp_unsupported_error, versionText) : context.getString(R.string.tp_supported_error, versionText));
            }
        } else if (getItemViewType(i) == 1) {
            String flatComponentName = ((AppEntry) entries.get(i)).component.flattenToString();
            // The tag is what openApp and toggleApp read back to identify the app, so it must be
            // set on every bind because holders are recycled.
            holder.cardView.setTag(flatComponentName);
            holder.titleView.setText(((AppEntry) entries.get(i)).label);
            holder.iconView.setBackground(((AppEntry) entries.get(i)).icon);
            // The switch is on when the app is not chosen, and the grayscale disabled state
            // mirrors chosen, so the two always start out opposite.
            holder.enableSwitch.setChecked(!chosenApps.contains(flatComponentName));
            holder.grayScale.setDisabled(chosenApps.contains(flatComponentName));
            // Listeners are set again on each bind so that they capture the holder now showing
            // this position.
            holder.actionButton.setOnClickListener(view -> openApp(holder, view));
            holder.cardView.setOnClickListener(view -> toggleApp(holder, view));
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Only types 0 and 1 come from getItemViewType. Any other type would hand a null view to
        // the holder.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tp_gms_layout, parent, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_applications, parent, false);
        }
        return new AppViewHolder(view);
    }

    /**
     * Releases the receiver that the constructor registered. Unregistering a receiver that is not
     * registered throws IllegalArgumentException, so call this once per adapter.
     */
    public void unregister() {
        context.unregisterReceiver(appReceiver);
    }

    /**
     * Stores the LinearLayoutManager scroll state and a list copy of the chosen set under fixed
     * keys in the given bundle.
     */
    public void saveState(Bundle bundle) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            bundle.putParcelable("LAYOUT_PARCELABLE_SAVED_INSTANCE-lmanager", recyclerView.getLayoutManager().onSaveInstanceState());
        }
        bundle.putSerializable("PARCELABLE_SAVED_PREFSCHOSENAPPS", new ArrayList(chosenApps));
    }

    /**
     * A field initializer runs before the constructor body, so the receiver already exists when
     * the constructor registers it.
     */
    private final BroadcastReceiver appReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onPackageEvent(intent);
        }
    };

    /**
     * The package name is the scheme-specific part of the "package:" data URI. A launcher package
     * event only rebinds the header. Any other event first reloads the chosen set from preferences
     * so that rebound rows reflect the stored choices.
     */
    public void onPackageEvent(Intent intent) {
        ComponentName componentName;
        ResolveInfo resolveActivity;
        ComponentName addedComponent;
        ResolveInfo addedActivity;

        // Events that arrive before a list is loaded are ignored.
        if (entries == null || entries.isEmpty()) return;
        
        String packageName = intent.getData().getEncodedSchemeSpecificPart();
        if (packageName.equals("com.google.android.apps.nexuslauncher")) {
            notifyItemChanged(0);
            return;
        }

        chosenApps = new HashSet(prefs.getStringSet("PREF_CHOOSEN_APPS", new HashSet()));

        // Removes every row of the package. i counts only kept rows, so each notifyItemRemoved
        // uses the row's position after earlier removals. Example: in [H, A, X, X, B], removing X
        // notifies position 2 twice.
        if ("android.intent.action.PACKAGE_FULLY_REMOVED".equals(intent.getAction())) {
            Iterator<AppEntry> it = entries.iterator();
            int i = 0;
            while (it.hasNext()) {
                AppEntry next = it.next();
                componentName = next.component;
                if (componentName != null && componentName.getPackageName().equals(packageName)) {
                    it.remove();
                    notifyItemRemoved(i);
                    continue;
                }
                i++;
            }
        } else {
            if ("android.intent.action.PACKAGE_ADDED".equals(intent.getAction())) {
                // An add with EXTRA_REPLACING true is part of an update, and the later
                // PACKAGE_REPLACED event covers it.
                if (intent.getExtras().containsKey("android.intent.extra.REPLACING") && intent.getExtras().getBoolean("android.intent.extra.REPLACING")) return;
                
                // position is raised before the checks, so the first sorted activity maps to 1,
                // just after the header. Activities of this module are skipped but still counted.
                // Only the first activity of the added package is inserted, after which the method
                // returns.
                int position = 0;
                for (LauncherActivityInfo launcherActivityInfo : PackageUtils.getSortedLauncherActivities(context)) {
                    addedComponent = launcherActivityInfo.getComponentName();
                    position++;
                    if (!addedComponent.getPackageName().equals("com.velvedex.xposed.pmods")) {
                        
                        if (launcherActivityInfo.getApplicationInfo().packageName.equals(packageName)) {
                            addedActivity = context.getPackageManager().resolveActivity(new Intent().setComponent(addedComponent), 0);
                            if (position < entries.size()) {
                                entries.add(position, new AppEntry(addedActivity, context.getPackageManager()));
                            } else {
                                entries.add(new AppEntry(addedActivity, context.getPackageManager()));
                            }
                            notifyItemInserted(position);
                            return;
                        }
                    }
                }
                return;
            }

            // Any other action is ignored.
            if (!"android.intent.action.PACKAGE_REPLACED".equals(intent.getAction())
                    && !"android.intent.action.PACKAGE_CHANGED".equals(intent.getAction())) {
                return;
            }

            // Position counts from 1, since the first list entry is the header
            int sortedPosition = 0;
            // Ends as the 1-based index of the package's first activity in the sorted launcher
            // list. Example: a match on the third activity gives 3.
            Iterator<LauncherActivityInfo> activities = PackageUtils.getSortedLauncherActivities(context).iterator();
            LauncherActivityInfo updatedActivity = null;

            while (true) {
                if (!activities.hasNext()) break;
                LauncherActivityInfo activity = activities.next();
                sortedPosition++;
                if (activity.getApplicationInfo().packageName.equals(packageName)) {
                    updatedActivity = activity;
                    break;
                }
            }

            // The package no longer has a launcher activity, so no row changes.
            if (updatedActivity == null) return;

            // On the first pass the header just read is passed over by reading one more entry, so
            // entryPosition stays equal to the list index of entry.
            Iterator<AppEntry> entryIterator = entries.iterator();
            int entryPosition = 0;
            AppEntry appEntry = null;
            while (true) {
                if (!entryIterator.hasNext()) break;
                AppEntry entry = entryIterator.next();
                
                componentName = updatedActivity.getComponentName();
                // Skip the header entry
                if (entryPosition == 0) entry = entryIterator.next();
                
                entryPosition++;
                // Compares the updated activity's package with this module's package, not the
                // package of the current row.
                if (componentName.getPackageName().equals("com.velvedex.xposed.pmods")) continue;

                if (entry.component.getPackageName().equals(packageName)) {
                    String label = updatedActivity.getLabel().toString();
                    resolveActivity = context.getPackageManager().resolveActivity(new Intent().setComponent(componentName), 0);
                    // A row whose label, component and icon resource id are all unchanged is kept,
                    // and scanning continues.
                    if (label.equals(entry.label) && componentName.compareTo(entry.component) == 0 && entry.resolveInfo.icon == resolveActivity.icon) continue;

                    // The entry is rebuilt rather than edited so that label and icon are reloaded.
                    // It is then reinserted at sortedPosition.
                    entryIterator.remove();
                    notifyItemRemoved(entryPosition);
                    appEntry = new AppEntry(resolveActivity, context.getPackageManager());
                    break;
                }
            }

            // No row needed rebuilding.
            if (appEntry == null) return;

            // Reinserts at the sorted position, or appends when that position is past the end.
            if (sortedPosition < entries.size()) {
                entries.add(sortedPosition, appEntry);
            } else {
                entries.add(appEntry);
            }
            notifyItemInserted(sortedPosition);
        }
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Position 0 is always the header (type 0) and every other position is an app row (type
        // 1).
        return i == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((AppViewHolder) viewHolder, i);
    }

    /**
     * Takes the list reference as given, loads the chosen set and starts listening for package
     * broadcasts until unregister is called.
     */
    public AppListAdapter(Context context, SharedPreferences sharedPreferences, UnlockManager unlockManager, OnLimitListener onLimitListener, RecyclerView recyclerView, ArrayList arrayList) {
        this.context = context;
        this.prefs = sharedPreferences;
        this.limitListener = onLimitListener;
        this.recyclerView = recyclerView;
        this.unlockManager = unlockManager;
        chosenApps = new HashSet(sharedPreferences.getStringSet("PREF_CHOOSEN_APPS", new HashSet()));
        entries = arrayList;
        notifyItemRangeInserted(0, entries.size());
        IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_CHANGED");
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REPLACED");
        intentFilter.addAction("android.intent.action.PACKAGE_FULLY_REMOVED");
        intentFilter.addDataScheme("package");
        context.registerReceiver(appReceiver, intentFilter);
    }

    /**
     * Row model for one launcher activity. A null ResolveInfo leaves every field null, and this is
     * how the header placeholder is built.
     */
    public static class AppEntry {
        public ComponentName component;
        public ResolveInfo resolveInfo;
        public String label;
        public Drawable icon;

        public AppEntry(ResolveInfo resolveInfo, PackageManager packageManager) {
            this.resolveInfo = resolveInfo;
            if (resolveInfo != null) {
                this.label = (String) resolveInfo.loadLabel(packageManager);
                this.component = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                this.icon = resolveInfo.loadIcon(packageManager);
            }
        }
    }

    /**
     * Activity-scoped holder for the loaded list. A change of default language triggers a reload,
     * because labels from loadLabel depend on the locale.
     */
    public static class AppListViewModel extends ViewModel {
        private MutableLiveData appsData;
        private String language;

        /**
         * Runs on a worker thread. postValue hands the list to observers on the main thread, with
         * the header placeholder added first at index 0.
         */
        private void loadApps(Context context) {
            ArrayList<AppEntry> arrayList = new ArrayList<>();
            arrayList.add(0, new AppEntry(null, context.getPackageManager()));

            for (LauncherActivityInfo launcherActivityInfo : PackageUtils.getSortedLauncherActivities(context)) {
                ComponentName componentName = launcherActivityInfo.getComponentName();
                arrayList.add(new AppEntry(context.getPackageManager().resolveActivity(new Intent().setComponent(componentName), 0), context.getPackageManager()));
            }
            
            appsData.postValue(arrayList);
        }

        private void loadAppsAsync(Context context) {
            new Thread(() -> loadApps(context)).start();
        }

        /**
         * Creates a new LiveData on the first call and whenever the language differs from the last
         * load. Observers of the previous LiveData receive no further values.
         */
        public MutableLiveData getApps(Context context) {
            String language = Locale.getDefault().getLanguage();
            
            if (appsData == null || !language.equals(this.language)) {
                appsData = new MutableLiveData();
                this.language = language;
                
                loadAppsAsync(context);
            }
            return appsData;
        }
    }

    /**
     * Ids missing from the inflated layout leave their fields null. The header binding uses only
     * cardView, titleView and iconView.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        View cardView;
        TextView titleView;
        View iconView;
        MaterialSwitch enableSwitch;
        GrayScale grayScale;
        Button actionButton;

        AppViewHolder(View view) {
            super(view);
            cardView = view;
            titleView = view.findViewById(R.id.list_title);
            iconView = cardView.findViewById(R.id.list_icon);
            enableSwitch = cardView.findViewById(R.id.list_toggle);
            grayScale = cardView.findViewById(R.id.list_grayscale);
            actionButton = cardView.findViewById(R.id.list_action);
        }
    }
}
