// The device's app labels: under Robolectric the platform's invisible-label check finds every
// label empty and falls back to the package name; here the label is read as the platform reads it
// without that check.
package host;

import android.content.pm.LauncherActivityInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(LauncherActivityInfo.class)
public class DeviceLauncherActivityInfo {
    @RealObject
    private LauncherActivityInfo realInfo;

    @Implementation
    protected CharSequence getLabel() {
        return realInfo.getActivityInfo().loadLabel(RuntimeEnvironment.getApplication().getPackageManager());
    }
}
