/*
 * Checks that Main starts with a toolbar titled Apps and a three-item bottom navigation with the
 * Apps tab selected.
 */
package com.velvedex.xposed.pmods;

import static org.junit.Assert.assertEquals;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Before
    public void boot() {
        Device.boot();
    }

    @Test
    public void startsWithToolbarAndBottomNavigation() throws Exception {
        Main main = TestApp.startMain().get();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals("Apps", toolbar.getTitle().toString());
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        // Three items, one for each of the Apps, Settings and Credits tabs used elsewhere.
        assertEquals(3, nav.getMenu().size());
        assertEquals(R.id.navigation_apps, nav.getSelectedItemId());
    }
}
