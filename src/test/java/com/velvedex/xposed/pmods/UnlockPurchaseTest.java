/*
 * Drives the pay action on Main's toolbar and checks the outcome of the purchase flow under the
 * billing library's test hook: with no purchase, with a purchase on a device whose signing
 * certificate Device.boot set, and with the store connection ended. Each test boots a fresh
 * device; the tests read Main's static flags by reflection and check through UnlockManager that
 * the app stays limited, and the last one checks that opening Main while limited trims the chosen
 * apps.
 */
package com.velvedex.xposed.pmods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import host.Device;
import host.DeviceAnimatedVectorDrawable;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceAnimatedVectorDrawable.class)
public class UnlockPurchaseTest {
    @Before
    public void boot() {
        Device.boot();
    }

    private static MenuItem pay(Main main) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_pay);
    }

    private static void tapPay(Main main) {
        main.onOptionsItemSelected(pay(main));
        // Three seconds of looper time let delayed main-thread work from the flow run before the
        // menu item and statics are read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    private static AlertDialog latestDialog() {
        // Null when no dialog was shown, which the first test relies on.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void payRunsTheFlowAndEndsUnpaid() throws Exception {
        Main main = TestApp.startMain().get();
        assertTrue(pay(main).isVisible());
        tapPay(main);
        assertTrue((Boolean) ReflectionHelpers.getStaticField(Main.class, "authPending"));
        assertNull(latestDialog());
        assertNull(pay(main).getActionView());
        assertFalse((Boolean) ReflectionHelpers.getStaticField(Main.class, "shopIconSpinning"));
        assertTrue(pay(main).isVisible());
        assertTrue(new UnlockManager(main).isLimited());
    }

    @Test
    public void aPurchaseOnADeviceWithoutTheExpectedCertificateIsNotTrusted() throws Exception {
        Main main = TestApp.startMain().get();
        Purchase purchase = new Purchase("pmods_unlock3apps", "token", 1);
        // The purchase fails the certificate check, so the key dialog appears and the purchase is
        // never acknowledged.
        BillingClient.setTestPurchase(purchase);
        tapPay(main);
        assertEquals(main.getString(R.string.key_dialog), TestApp.message(latestDialog()));
        assertFalse(purchase.isAcknowledged());
        assertTrue(pay(main).isVisible());
        assertTrue(new UnlockManager(main).isLimited());
    }

    @Test
    public void anUnreachableStoreGivesTheErrorDialog() throws Exception {
        Main main = TestApp.startMain().get();
        ((BillingClient) ReflectionHelpers.getField(main, "billingClient")).endConnection();
        tapPay(main);
        assertEquals(main.getString(R.string.trial_error_dialog), TestApp.message(latestDialog()));
        assertNull(pay(main).getActionView());
    }

    @Test
    public void onResumeWhileLimitedKeepsThreeChosenApps() throws Exception {
        // Five apps are stored before start; only the count left, three, is checked, not which
        // ones remain.
        TestApp.prefs().edit().putStringSet("PREF_CHOOSEN_APPS", Set.of("a/.A", "b/.B", "c/.C", "d/.D", "e/.E")).commit();
        TestApp.startMain();
        assertEquals(3, TestApp.prefs().getStringSet("PREF_CHOOSEN_APPS", Set.of()).size());
    }
}
