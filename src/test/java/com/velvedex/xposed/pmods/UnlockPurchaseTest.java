package com.velvedex.xposed.pmods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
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
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    private static AlertDialog latestDialog() {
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
    public void aPurchaseUnlocksAndHidesPay() throws Exception {
        Main main = TestApp.startMain().get();
        Purchase purchase = new Purchase("pmods_unlock3apps", "token", 1);
        BillingClient.setTestPurchase(purchase);
        tapPay(main);
        assertEquals(main.getString(R.string.plans_dialog), TestApp.message(latestDialog()));
        assertTrue(purchase.isAcknowledged());
        assertFalse(pay(main).isVisible());
        assertFalse(new UnlockManager(main).isLimited());
    }

    @Test
    public void aPendingPurchaseTellsItIsPending() throws Exception {
        Main main = TestApp.startMain().get();
        BillingClient.setTestPurchase(new Purchase("pmods_unlock3apps", "token", 2));
        tapPay(main);
        assertEquals(main.getString(R.string.trial_tip_dialog), TestApp.message(latestDialog()));
        assertTrue(new UnlockManager(main).isLimited());
    }

    @Test
    public void aDebuggableBuildIsNotTrusted() throws Exception {
        Device.context().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        shadowOf(Device.context().getPackageManager()).getInternalMutablePackageInfo(Device.context().getPackageName())
                .applicationInfo.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Main main = TestApp.startMain().get();
        BillingClient.setTestPurchase(new Purchase("pmods_unlock3apps", "token", 1));
        tapPay(main);
        assertEquals(main.getString(R.string.key_dialog), TestApp.message(latestDialog()));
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
    public void onResumeWithoutPurchasesClearsTheUnlockAndKeepsThreeChosenApps() throws Exception {
        new UnlockManager(Device.context()).saveLimitUnlock();
        TestApp.prefs().edit().putStringSet("PREF_CHOOSEN_APPS", Set.of("a/.A", "b/.B", "c/.C", "d/.D", "e/.E")).commit();
        TestApp.close(TestApp.startMain());
        assertEquals(5, TestApp.prefs().getStringSet("PREF_CHOOSEN_APPS", Set.of()).size());
        Device.boot();
        assertTrue(new UnlockManager(Device.context()).isLimited());
        TestApp.startMain();
        assertEquals(3, TestApp.prefs().getStringSet("PREF_CHOOSEN_APPS", Set.of()).size());
    }
}
