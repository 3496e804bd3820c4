// Stand-in for the Xposed framework API (not served): the hooked process's application.
package android.app;

public final class AndroidAppHelper {
    private AndroidAppHelper() {
    }

    public static Application currentApplication() {
        return ActivityThread.currentApplication();
    }
}
