/*
 * Robolectric tests of IntroActivity as Main launches it on a fresh install. secondSlide builds
 * Main, takes the intent it started, runs IntroActivity from that intent and presses the visible
 * button to reach the second slide. From there the tests check that Done needs the agreement
 * checkbox before storing is_yet_run, that the disclaimer's link opens the notice dialog, and how
 * back behaves.
 */
package com.velvedex.xposed.pmods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import host.Device;
import host.Screen;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {
    @Before
    public void boot() {
        Device.boot();
    }

    /** The intro as Main opens it on a fresh install, moved on to its second slide. */
    private static IntroActivity secondSlide() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), started.getComponent().getClassName());
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, started).setup().get();
        button(intro).performClick();
        // Idling lets the slide change settle so later lookups find the second slide's views.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return intro;
    }

    private static Button button(IntroActivity intro) {
        // CheckBox is a Button subclass, so it is excluded to get the slide's action button rather
        // than the agreement box.
        return find(intro.getWindow().getDecorView(), Button.class, CheckBox.class);
    }

    /**
     * Depth-first search that returns the first shown view of type that is not an instance of not,
     * or null if none matches.
     */
    private static <T extends View> T find(View view, Class<T> type, Class<?> not) {
        // isShown skips views on hidden slides, so the same lookup finds the button of whichever
        // slide is visible.
        if (type.isInstance(view) && !not.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type, not);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void doneNeedsTheAgreementThenStoresTheFirstRun() {
        IntroActivity intro = secondSlide();
        assertEquals("Done", button(intro).getText().toString());
        // With the checkbox unticked, Done shows intro_checky_message, leaves is_yet_run unset and
        // keeps the activity open.
        button(intro).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Screen.text(intro.getWindow().getDecorView()).contains(intro.getString(R.string.intro_checky_message)));
        assertFalse(TestApp.prefs().getBoolean("is_yet_run", false));
        assertFalse(intro.isFinishing());

        // Void.class as the excluded type excludes nothing, since no view is a Void.
        find(intro.getWindow().getDecorView(), CheckBox.class, Void.class).setChecked(true);
        button(intro).performClick();
        assertTrue(TestApp.prefs().getBoolean("is_yet_run", false));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void disclaimerLinkOpensTheNotice() {
        IntroActivity intro = secondSlide();
        TextView disclaimer = intro.findViewById(R.id.jSlideDisclaimerText);
        Spanned text = (Spanned) disclaimer.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(intro.getString(R.string.def_copyright_notice_title),
                text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(disclaimer);
        ShadowLooper.idleMainLooper();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(intro.getString(R.string.notice_dialog), TestApp.message(notice));
    }

    @Test
    public void backOnTheFirstSlideClosesTheTask() {
        IntroActivity intro = secondSlide();
        // From the second slide the first back returns to slide one without finishing; a second
        // back on slide one finishes the activity.
        intro.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(intro.isFinishing());
        intro.onBackPressed();
        assertTrue(intro.isFinishing());
    }
}
