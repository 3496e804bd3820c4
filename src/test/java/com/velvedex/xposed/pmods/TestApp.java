/*
 * Helpers for the app's Robolectric tests. startMain marks the app as run before, drives Main
 * through create, start and resume, then waits until the app list, loaded off the main thread, has
 * an adapter. titles and card drain the main looper first so the list's children reflect posted
 * work, then read R.id.list_title from each laid-out child; card calls titles only to build its
 * failure message.
 */
package com.velvedex.xposed.pmods;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import host.Device;

/** Starts Main as the launcher entry does and reaches into its screen. */
final class TestApp {
    private TestApp() {
    }

    static SharedPreferences prefs() {
        // Other tests write PREF_CHOOSEN_APPS under this same file name, so values set here and
        // there meet in one file.
        return Device.context().getSharedPreferences("com.velvedex.xposed.pmods_main-prefs", Context.MODE_PRIVATE);
    }

    static ActivityController<Main> startMain() throws InterruptedException {
        // commit writes synchronously, so the flag is stored before setup() runs Main's lifecycle.
        prefs().edit().putBoolean("is_yet_run", true).commit();
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        awaitList(controller.get());
        return controller;
    }

    /** Waits for the app list that loads off the main thread. */
    static void awaitList(Main main) throws InterruptedException {
        // At most 100 rounds of 20 ms, about two seconds; if the adapter never appears the loop
        // simply ends and later lookups see an empty list.
        for (int i = 0; i < 100 && list(main).getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        settle(main);
    }

    static void settle(Main main) {
        ShadowLooper.idleMainLooper();
    }

    /** Main closed and the app left, as pressing Back does. */
    static void close(ActivityController<Main> controller) {
        controller.get().finish();
        controller.pause().stop().destroy();
        // finish() comes first, so the activity reports finishing through pause, stop and destroy;
        // one second of looper time then runs delayed callbacks posted on the way out.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    static void selectTab(Main main, int id) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(id);
        ShadowLooper.idleMainLooper();
    }

    static String message(androidx.appcompat.app.AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static RecyclerView list(Main main) {
        return main.findViewById(R.id.app_list);
    }

    /** The titles shown by the list, header first. */
    static List<String> titles(Main main) {
        settle(main);
        List<String> titles = new ArrayList<>();
        RecyclerView list = list(main);
        // getChildCount counts laid-out children only, so items scrolled off screen are missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.list_title)).getText().toString());
        }
        return titles;
    }

    static View card(Main main, String label) {
        settle(main);
        RecyclerView list = list(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            if (label.equals(((TextView) card.findViewById(R.id.list_title)).getText().toString())) return card;
        }
        throw new AssertionError("no card " + label + " in " + titles(main));
    }
}
