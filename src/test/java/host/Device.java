// The Robolectric device's part, which a phone has before the app runs: the keystore, the app's
// signing certificate (this device's, never the developer's), installed apps and the launcher's
// APK. Also clears what the classes keep in statics, as a new process would.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.Uri;
import android.os.Process;

import com.google.common.collect.Multimap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLauncherApps;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import device.AndroidKeyStoreProvider;

public final class Device {
    /**
     * Package name that installLauncher installs under and that the tests pass as the provider's
     * caller.
     */
    public static final String LAUNCHER = "com.google.android.apps.nexuslauncher";

    private Device() {
    }

    public static Context context() {
        // Robolectric's application for the running test; every helper here works through its
        // package manager.
        return RuntimeEnvironment.getApplication();
    }

    /** A new process on a device: keystore, signing certificate, no statics left from before. */
    public static void boot() {
        // The keystore provider goes in first, before anything app-side touches the keystore.
        AndroidKeyStoreProvider.install();
        PackageInfo info = shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName());
        // One fixed certificate set in both signingInfo and the older signatures field, so code
        // reading either sees the same one.
        Signature certificate = new Signature("308201a2308201");
        SigningInfo signing = Shadow.newInstanceOf(SigningInfo.class);
        shadowOf(signing).setSignatures(new Signature[]{certificate});
        info.signingInfo = signing;
        info.signatures = new Signature[]{certificate};
        // Robolectric reuses classes between tests, so static fields keep values from earlier
        // tests unless they are set back here.
        resetStatics();
        // A process starts its manifest's providers (androidx.startup's starts ProcessLifecycleOwner);
        // Robolectric makes them on first use.
        context().getContentResolver().acquireContentProviderClient("com.velvedex.xposed.pmods.androidx-startup").close();
    }

    private static void resetStatics() {
        String app = "com.velvedex.xposed.pmods.";
        // Each value is the field's starting value; setStaticField throws if a field is renamed or
        // gone, so this list must follow the classes it names.
        setStatic(app + "UnlockManager", "limitChecked", false);
        setStatic(app + "UnlockManager", "signatureChecked", false);
        setStatic(app + "Main", "selectedMenuId", -1);
        setStatic(app + "Main", "shopIconSpinning", false);
        setStatic(app + "Main", "authPending", false);
        setStatic(app + "xposed.LauncherHook", "pendingApps", new java.util.ArrayList<>());
        setStatic(app + "xposed.LauncherHook", "allAppsList", null);
        setStatic(app + "xposed.LauncherHook", "predictionRow", null);
        setStatic(app + "xposed.LauncherHook", "hotseatController", null);
        setStatic(app + "xposed.LauncherHook", "emptyArray", null);
        setStatic(app + "xposed.LauncherHook", "appsFieldName", "mComponentToAppMap");
        setStatic(app + "xposed.LauncherHook", "refreshReceiver", null);
        String filter = app + "xposed.LauncherHook$AppListFilter";
        setStatic(filter, "prefsRef", null);
        setStatic(filter, "randomToken", -1D);
        setStatic(filter, "responseVerified", false);
        setStatic(filter, "requestPending", false);
        setStatic(filter, "ignoreLimit", false);
        setStatic(filter, "needsReload", true);
        setStatic("app.galnoria.ModLogger", "prefs", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(de.robv.android.xposed.XposedBridge.class, "hooks")).clear();
        // Clears any purchase an earlier test set through the billing library's test hook.
        com.android.billingclient.api.BillingClient.setTestPurchase(null);
        // Dropping AppInitializer's instance lets the startup provider acquired at the end of boot
        // run its initializers again.
        ReflectionHelpers.setStaticField(androidx.startup.AppInitializer.class, "sInstance", null);
        // ProcessLifecycleOwner.get() returns one instance per process, so its counters, sent
        // flags and registry are set as if nothing had started yet.
        androidx.lifecycle.LifecycleOwner process = androidx.lifecycle.ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(process, "startedCounter", 0);
        ReflectionHelpers.setField(process, "resumedCounter", 0);
        ReflectionHelpers.setField(process, "pauseSent", true);
        ReflectionHelpers.setField(process, "stopSent", true);
        // A fresh registry also drops observers registered by earlier tests.
        ReflectionHelpers.setField(process, "registry", new androidx.lifecycle.LifecycleRegistry(process));
    }

    private static void setStatic(String className, String field, Object value) {
        try {
            // Class.forName loads through this class's loader, the same sandbox loader as the app
            // classes under test.
            ReflectionHelpers.setStaticField(Class.forName(className), field, value);
        } catch (ClassNotFoundException e) {
            // A missing class becomes an unchecked error, so a wrong name in the reset list fails
            // the test at once.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Installs an app with a launcher activity, pkg/.Main, and one pkg/.Label for each of
     * moreLabels, and tells whoever listens.
     */
    public static ComponentName installApp(String pkg, String label, int versionCode, String... moreLabels) {
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = pkg;
        appInfo.name = label;
        appInfo.nonLocalizedLabel = label;
        // The path is only a string; installLauncher later points the launcher's at a real APK.
        appInfo.sourceDir = "/data/app/" + pkg + ".apk";
        // One slot for pkg.Main plus one per extra label; e.g. installApp("com.example.maps",
        // "Maps", 1, "Search") gives com.example.maps.Main and com.example.maps.Search.
        ActivityInfo[] activities = new ActivityInfo[1 + moreLabels.length];
        for (int i = 0; i < activities.length; i++) {
            ActivityInfo activity = activities[i] = new ActivityInfo();
            activity.packageName = pkg;
            activity.name = pkg + "." + (i == 0 ? "Main" : moreLabels[i - 1]);
            activity.nonLocalizedLabel = i == 0 ? label : moreLabels[i - 1];
            activity.applicationInfo = appInfo;
            activity.exported = true;
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = appInfo;
        info.activities = activities;
        info.versionCode = versionCode;
        info.versionName = versionCode + ".0";
        shadowOf(context().getPackageManager()).installPackage(info);
        LauncherApps launcherApps = context().getSystemService(LauncherApps.class);
        for (ActivityInfo activity : activities) {
            // LauncherActivityInfo's constructor is not public, so it is called by reflection with
            // an internal record for the current user.
            LauncherActivityInfo launcherInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                    ClassParameter.from(Context.class, context()),
                    ClassParameter.from(LauncherActivityInfoInternal.class,
                            new LauncherActivityInfoInternal(activity, null, Process.myUserHandle())));
            // The shadow keeps these in a static list, which removeApp edits directly.
            shadowOf(launcherApps).addActivity(Process.myUserHandle(), launcherInfo);
        }
        // The uid lies in 10000 to 19999: e.g. a hash of -123456 gives -3456 modulo 10000, 3456
        // after abs, and uid 13456.
        appInfo.uid = 10000 + Math.abs(pkg.hashCode() % 10000);
        broadcast(Intent.ACTION_PACKAGE_ADDED, pkg, appInfo.uid);
        // The tests flatten this name to store it as a chosen app.
        return new ComponentName(pkg, activities[0].name);
    }

    public static void removeApp(String pkg) {
        shadowOf(context().getPackageManager()).removePackage(pkg);
        Multimap<?, LauncherActivityInfo> activities = ReflectionHelpers.getStaticField(ShadowLauncherApps.class, "activityList");
        // removeIf on the values view removes the entries from the backing multimap.
        activities.values().removeIf(a -> a.getComponentName().getPackageName().equals(pkg));
        // Sent with uid 0, as no uid is kept for the removed package.
        broadcast(Intent.ACTION_PACKAGE_FULLY_REMOVED, pkg, 0);
    }

    private static void broadcast(String action, String pkg, int uid) {
        context().sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)).putExtra(Intent.EXTRA_UID, uid));
        // Idling lets receivers handle the broadcast before the caller goes on.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The system's part at start: shows the splash screen over the activity and hands it over to
     * the app's exit listener, as ActivityThread does once the first frame is drawn.
     */
    public static void handOverSplashScreen(android.app.Activity activity) {
        android.window.SplashScreenView splash = new android.window.SplashScreenView.Builder(activity)
                .setBackgroundColor(0xFF6750A4).setIconSize(160)
                .setCenterViewDrawable(new android.graphics.drawable.ColorDrawable(0xFFFFFFFF)).build();
        ((android.view.ViewGroup) activity.getWindow().getDecorView()).addView(splash);
        // Calls dispatchOnExitAnimation by reflection with the activity's token and this view,
        // which hands the view to any exit listener the activity set.
        ReflectionHelpers.callInstanceMethod(android.window.SplashScreen.SplashScreenManagerGlobal.getInstance(),
                "dispatchOnExitAnimation", ClassParameter.from(android.os.IBinder.class, activity.getActivityToken()),
                ClassParameter.from(android.window.SplashScreenView.class, splash));
        ShadowLooper.idleMainLooper();
    }

    /** The launcher, with an APK whose manifest carries its version code, made by aapt. */
    public static void installLauncher(int versionCode) throws Exception {
        // installApp first makes the launcher's package record and drawer entry; the built APK
        // replaces its sourceDir afterwards.
        installApp(LAUNCHER, "Pixel Launcher", versionCode);
        File dir = Files.createTempDirectory("launcher").toFile();
        File manifest = new File(dir, "AndroidManifest.xml");
        // A manifest with only the package is enough for aapt to build an APK carrying the given
        // version code.
        Files.writeString(manifest.toPath(), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + LAUNCHER + "\"/>");
        File apk = new File(dir, "launcher.apk");
        // Needs aapt on the PATH and framework resources at that path; inheritIO shows its output,
        // and a non-zero exit fails the install.
        java.lang.Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(),
                "--version-code", String.valueOf(versionCode), "-I",
                "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // The package manager's source path for the launcher now points at the built APK, so
        // reading the launcher's APK yields versionCode.
        shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(LAUNCHER).applicationInfo.sourceDir = apk.getPath();
    }
}
