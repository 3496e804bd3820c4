package com.velvedex.xposed.pmods;

import host.Device;

/** The unlock as a completed purchase stores it. */
public final class Unlock {
    private Unlock() {
    }

    public static void saveUnlock() throws Exception {
        new UnlockManager(Device.context()).saveLimitUnlock();
    }
}
