// Does Xposed's part and the launcher's: reads the module's assets/xposed_init, loads that class
// into the Pixel launcher (stand-in) with the launcher's package, class loader and APK, starts the
// launcher and prints its lists before and after the module filters them. The launcher runs in
// one process with the app here, so its calls to the app's provider come as from the launcher's
// package, as Android identifies a caller. -Dversion=N sets the launcher's version code (906);
// -Dhide=Label,... taps those apps in the app's Apps tab first, as a user would.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Process;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.Launcher;
import com.android.launcher3.allapps.AllAppsStore;
import com.android.launcher3.allapps.AlphabeticalAppsList;
import com.android.launcher3.appprediction.PredictionRowView;
import com.android.launcher3.hybridhotseat.HotseatPredictionController;
import com.android.launcher3.model.data.AppInfo;
import com.android.launcher3.model.data.ItemInfo;
import com.android.launcher3.model.data.WorkspaceItemInfo;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentProvider;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs one launcher start end to end in a single Robolectric test. start() boots the device,
 * installs the launcher at the chosen version and five sample apps, and, if asked, ticks apps in
 * the module's own screen before building any launcher object. The provider's calling package is
 * set before start(), so every call the loaded module makes already carries the launcher's
 * identity. start() runs the module's handleLoadPackage first, then invokes the launcher's entry
 * points by reflection through XposedHelpers.callMethod: onCreate, onAppsUpdated,
 * applyPredictionApps and fillGapsWithPrediction. The three lists are printed twice, before and
 * after the main looper delivers queued broadcasts, and last the module's entry is opened through
 * the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStart {
    /** The launcher's objects that the module hooks. */
    public static final class PixelLauncher {
        /**
         * Filled in by start(); print() and drawer() read appsList, predictionRow and hotseat back
         * from it.
         */
        public Launcher launcher;
        public AllAppsStore store;
        public AlphabeticalAppsList appsList;
        public PredictionRowView predictionRow;
        public HotseatPredictionController hotseat;
    }

    /** Calls to the app's preferences provider come from the launcher's package. */
    public static void callAsLauncher() {
        // Looks up the provider object living in this process by its authority and makes
        // getCallingPackage inside it report the launcher's package. If nothing is registered
        // under that authority, acquireContentProviderClient gives null and this line throws a
        // NullPointerException.
        Object provider = Device.context().getContentResolver()
                .acquireContentProviderClient("com.velvedex.xposed.pmods.PreferenceProvider").getLocalContentProvider();
        ((ShadowContentProvider) Shadow.extract(provider)).setCallingPackage(Device.LAUNCHER);
    }

    /** Xposed loads the module into the launcher's process; then the launcher starts. */
    public static PixelLauncher start(int version) throws Throwable {
        Context context = Device.context();
        String entry;
        // Only the first line of the xposed_init asset is read and trimmed; it names the entry
        // class. An empty asset makes readLine return null, and the trim then throws.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("xposed_init")))) {
            entry = reader.readLine().trim();
        }
        // The parameters handleLoadPackage receives: the launcher's package name, this test's
        // class loader (the launcher classes sit on the same classpath), and the launcher's
        // installed ApplicationInfo. getApplicationInfo throws NameNotFoundException unless
        // installLauncher has run first.
        XC_LoadPackage.LoadPackageParam param = new XC_LoadPackage.LoadPackageParam();
        param.packageName = Device.LAUNCHER;
        param.classLoader = LauncherStart.class.getClassLoader();
        param.appInfo = context.getPackageManager().getApplicationInfo(Device.LAUNCHER, 0);
        ((IXposedHookLoadPackage) Class.forName(entry, true, param.classLoader).getDeclaredConstructor().newInstance())
                .handleLoadPackage(param);

        List<AppInfo> apps = new ArrayList<>();
        // A null package asks LauncherApps for the launchable activities of every package for the
        // current user. They are taken in the order it returns them.
        for (LauncherActivityInfo activity : context.getSystemService(LauncherApps.class).getActivityList(null, Process.myUserHandle())) {
            apps.add(new AppInfo(activity.getLabel(), activity.getComponentName(), activity.getUser()));
        }
        // The prediction and hotseat lists each get their own WorkspaceItemInfo objects, so the
        // two lists share no item.
        List<ItemInfo> predicted = new ArrayList<>();
        List<ItemInfo> hotseat = new ArrayList<>();
        for (AppInfo app : apps) {
            predicted.add(new WorkspaceItemInfo(app.title, app.componentName, app.user));
            hotseat.add(new WorkspaceItemInfo(app.title, app.componentName, app.user));
        }
        // An entry with a null component is added to the predictions only, giving the row an item
        // that is not an app.
        predicted.add(new ItemInfo("Folder", null, Process.myUserHandle()));
        PixelLauncher pixel = new PixelLauncher();
        pixel.launcher = new Launcher(context);
        // Versions 703 and above build the store as an array sorted by component, lower ones as a
        // map by component key. The default 906 takes the array form.
        pixel.store = new AllAppsStore(apps, version >= 703);
        pixel.appsList = new AlphabeticalAppsList(pixel.store);
        pixel.predictionRow = new PredictionRowView(predicted);
        pixel.hotseat = new HotseatPredictionController(hotseat);
        // onCreate gets a null Bundle, as on a first start, and runs before any list is filled.
        XposedHelpers.callMethod(pixel.launcher, "onCreate", new Object[]{null});
        XposedHelpers.callMethod(pixel.appsList, "onAppsUpdated");
        XposedHelpers.callMethod(pixel.predictionRow, "applyPredictionApps");
        XposedHelpers.callMethod(pixel.hotseat, "fillGapsWithPrediction", true);
        return pixel;
    }

    /** Lets broadcasts run: the app answers the licence request, the launcher refilters. */
    public static void deliverBroadcasts() {
        // Advances the simulated clock by one second and runs the main looper's tasks due in that
        // time. This covers broadcasts already queued and whatever they post within the window.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Returns the titles in adapter order, which onAppsUpdated keeps sorted by title. Each
     * AdapterItem's toString gives its app's title.
     */
    public static List<String> drawer(PixelLauncher pixel) {
        List<String> titles = new ArrayList<>();
        for (Object item : pixel.appsList.getAdapterItems()) titles.add(item.toString());
        return titles;
    }

    private static void print(String when, PixelLauncher pixel) {
        System.out.println("== launcher " + when);
        System.out.println("all apps:       " + drawer(pixel));
        // ItemInfo prints as its title, so the component-less entry shows up as Folder.
        System.out.println("prediction row: " + pixel.predictionRow.getShownApps());
        System.out.println("hotseat:        " + pixel.hotseat.getHotseatItems());
    }

    /** Taps the given apps in the app's Apps tab, as a user would, and leaves the app. */
    private static void hideInApp(String[] labels) throws Exception {
        // Sets is_yet_run in the app's preferences before Main is built. commit() writes
        // synchronously, so the value is already in place when setup() creates the activity.
        Device.context().getSharedPreferences("com.velvedex.xposed.pmods_main-prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("is_yet_run", true).commit();
        ActivityController<?> main = Robolectric.buildActivity(com.velvedex.xposed.pmods.Main.class).setup();
        AppStart.waitForList(main.get());
        RecyclerView list = main.get().findViewById(com.velvedex.xposed.pmods.R.id.app_list);
        // Clicks every row whose title equals a label exactly. Only rows that are current children
        // of the RecyclerView are checked, so an app scrolled out of view is not found. A label
        // matching no row is skipped without notice, and a label matching two rows clicks both.
        for (String label : labels) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(com.velvedex.xposed.pmods.R.id.list_title);
                if (title.getText().toString().equals(label)) list.getChildAt(i).performClick();
            }
        }
        // Prints null if the app stored no set under that key.
        System.out.println("== chosen in the app: " + Device.context().getSharedPreferences(
                "com.velvedex.xposed.pmods_main-prefs", Context.MODE_PRIVATE).getStringSet("PREF_CHOOSEN_APPS", null));
        // Takes Main through pause, stop and destroy. The looper then runs for one simulated
        // second, so tasks posted while leaving finish before the launcher starts.
        main.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void start() throws Throwable {
        Device.boot();
        // A non-numeric version property throws NumberFormatException.
        int version = Integer.parseInt(System.getProperty("version", "906"));
        Device.installLauncher(version);
        // Package names come from the lower-cased labels, e.g. Maps becomes com.example.maps; each
        // app is installed at version 1.
        for (String app : new String[]{"Maps", "Calculator", "Camera", "Clock", "Files"}) {
            Device.installApp("com.example." + app.toLowerCase(), app, 1);
        }
        // An absent or empty hide property skips the app's screen. Otherwise the value is split on
        // commas as-is, so a space after a comma stays in the next label and that label no longer
        // matches.
        String hide = System.getProperty("hide", "");
        if (!hide.isEmpty()) hideInApp(hide.split(","));
        // Must precede start(), which runs the module's handleLoadPackage.
        callAsLauncher();
        PixelLauncher pixel = start(version);
        print("started (version " + version + ")", pixel);
        deliverBroadcasts();
        print("after the module's licence handshake", pixel);
        // Opens the module's InfoActivityAlias through startActivitySafely with no view and no
        // item; opened is its boolean result. Launcher wraps the application context, so the
        // started activity is recorded on the application. getNextStartedActivity returns it
        // there, or null if nothing was started.
        boolean opened = (Boolean) XposedHelpers.callMethod(pixel.launcher, "startActivitySafely", null,
                new Intent().setComponent(new ComponentName("com.velvedex.xposed.pmods", "com.velvedex.xposed.pmods.InfoActivityAlias")), null);
        Intent started = shadowOf((android.app.Application) Device.context()).getNextStartedActivity();
        System.out.println("== tapping the module's entry in the launcher opens " + (started == null ? "nothing" : started.getComponent().getShortClassName()) + " (" + opened + ")");
    }
}
