// The device's splash screen: Robolectric's own drops the exit listener, so activities get the
// platform's, to which Device.handOverSplashScreen hands the splash view as the system does.
package host;

import android.app.Activity;
import android.window.SplashScreen;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(Activity.class)
public class DeviceSplashScreen extends ShadowActivity {
    private SplashScreen splashScreen;

    @Implementation
    @Override
    protected synchronized Object getSplashScreen() {
        if (splashScreen == null) splashScreen = new SplashScreen.SplashScreenImpl(realActivity);
        return splashScreen;
    }
}
