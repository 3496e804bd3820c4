/*
 * Replies to each incoming broadcast with one of its own that carries the request's numeric id and
 * whether UnlockManager reports no limit.
 */
package com.velvedex.xposed.pmods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Answers the launcher's licence request: sends back its token with whether the 3-app limit is
 * lifted.
 */
public class LicenseReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean unlocked;
        try {
            unlocked = !new UnlockManager(context).isLimited();
        } catch (GeneralSecurityException | IOException e) {
            unlocked = false;
        }
        // The request id is echoed back, or 0 if absent, so the requester can match the reply.
        context.sendBroadcast(new Intent("com.velvedex.xposed.pmods_ra")
                .putExtra("com.velvedex.xposed.pmods_rid",
                        intent.getDoubleExtra("com.velvedex.xposed.pmods_rid", 0))
                .putExtra("com.velvedex.xposed.pmods_lres", unlocked));
    }
}
