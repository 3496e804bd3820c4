// Starts the app as Android would on a device with a few launcher apps and the Pixel launcher:
// the launcher entry opens Main (or -Dactivity=NAME by an explicit intent); prints each screen
// that comes up and saves it under target/.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart {
    @Test
    public void start() throws Exception {
        Device.boot();
        Device.installLauncher(906);
        for (String app : new String[]{"Maps", "Calculator", "Camera", "Clock", "Files"}) {
            Device.installApp("com.example." + app.toLowerCase(), app, 1);
        }
        // With -Dactivity=NAME, the class com.velvedex.xposed.pmods.NAME is built from an explicit
        // intent and saved, skipping the launcher path.
        String explicit = System.getProperty("activity");
        if (explicit != null) {
            Intent intent = new Intent().setClassName("com.velvedex.xposed.pmods", "com.velvedex.xposed.pmods." + explicit);
            // asSubclass throws if NAME is not an Activity.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            ShadowLooper.idleMainLooper();
            Screen.show(activity, "screen-" + explicit.toLowerCase());
            return;
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName("com.velvedex.xposed.pmods", "com.velvedex.xposed.pmods.InfoActivityAlias"));
        Activity main = Robolectric.buildActivity(com.velvedex.xposed.pmods.Main.class, launch).setup().get();
        // The hand-over comes before the wait, so the splash exit listener has run before the
        // screen is saved.
        Device.handOverSplashScreen(main);
        waitForList(main);
        // One more second of looper time lets delayed work end before the capture.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Screen.show(main, "screen-main");
        // If Main started another activity, it is built from that intent and saved too;
        // getShortClassName gives .Intro for an Intro class in the package, and substring(1) turns
        // that into screen-intro.
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next != null) {
            ActivityController<?> intro = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            Screen.show((Activity) intro.get(), "screen-" + next.getComponent().getShortClassName().substring(1).toLowerCase());
        }
    }

    /**
     * Unlike TestApp.awaitList this idles before each check and tolerates a missing list view;
     * after 100 rounds of 50 ms, about five seconds, it returns without failing.
     */
    static void waitForList(Activity main) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            RecyclerView list = main.findViewById(com.velvedex.xposed.pmods.R.id.app_list);
            if (list != null && list.getAdapter() != null) {
                ShadowLooper.idleMainLooper();
                return;
            }
            Thread.sleep(50);
        }
    }
}
