package constants;

/**
 * Launcher version codes whose layouts LauncherHook handles: the codes at which its version
 * branches change (the search class up to 204, the store map from 502, the store array from 703,
 * the prediction row and hotseat from 906).
 */
public final class LauncherVersions {
    public static final Integer[] SUPPORTED = {204, 502, 703, 906};

    private LauncherVersions() {
    }
}
