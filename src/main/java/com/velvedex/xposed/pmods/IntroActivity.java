package com.velvedex.xposed.pmods;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.appintro.AppIntro2;
import com.google.android.material.snackbar.Snackbar;

public class IntroActivity extends AppIntro2 implements BaseSlideFragment.OnViewCreatedListener {
    /**
     * Updated by onPageSelected so that onBackPressed can tell whether the first slide is showing.
     */
    private int currentPage;
    /**
     * Index 0 holds the theme's activity-open enter animation id and index 1 the exit id, both
     * filled in onCreate.
     */
    private final int[] animationIds;

    public IntroActivity() {
        currentPage = 0;
        animationIds = new int[2];
    }

    @Override
    public void onBackPressed() {
        if (currentPage == 0) {
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that the intro's views are inflated with it.
        setTheme(R.style.Theme_Intro);

        super.onCreate(savedInstanceState);
        addSlide(BaseSlideFragment.create(R.layout.slide_1));
        addSlide(BaseSlideFragment.createWithListener(R.layout.slide_2, this));
        setSkipButtonEnabled(false);
        setWizardMode(true);
        setColorTransitionsEnabled(true);
        setScrollDurationFactor(2);
        showStatusBar(true);

        TypedValue typedValue = new TypedValue();
        // Resolves the theme's window animation style so its open animations can be read; an
        // absent attribute gives id 0.
        getTheme().resolveAttribute(android.R.attr.windowAnimationStyle, typedValue, true);
        TypedArray typedArray = obtainStyledAttributes(typedValue.resourceId, new int[] {
                android.R.attr.activityOpenEnterAnimation,
                android.R.attr.activityOpenExitAnimation });
        animationIds[0] = typedArray.getResourceId(0, 0);
        animationIds[1] = typedArray.getResourceId(1, 0);
        typedArray.recycle();
    }

    @Override
    protected void onResume() {
        overridePendingTransition(animationIds[0], animationIds[1]);
        super.onResume();
    }

    @Override
    protected void onPageSelected(int position) {
        super.onPageSelected(position);
        currentPage = position;
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        // The super call runs before the agreement check, so it happens even when Done is refused.
        super.onDonePressed(currentFragment);
        View fragmentView = currentFragment.getView();
        if (fragmentView == null) {
            return;
        }
        CheckBox checkBox = fragmentView.findViewById(R.id.checkAgree);
        if (!checkBox.isChecked()) {
            Snackbar.make(fragmentView, getString(R.string.intro_checky_message), Snackbar.LENGTH_SHORT).show();
            return;
        }
        // The is_yet_run flag is written only after agreement; apply queues the write without
        // blocking.
        IntroActivity.this
                .getApplicationContext()
                .getSharedPreferences("com.velvedex.xposed.pmods_main-prefs", MODE_PRIVATE)
                .edit()
                .putBoolean("is_yet_run", true)
                .apply();
        finish();
    }

    @Override
    public void viewCreated(View view) {
        TextView textView = view.findViewById(R.id.jSlideDisclaimerText);
        if (textView == null) {
            return;
        }

        final String copyrightNoticeTitle = getString(R.string.def_copyright_notice_title);
        textView.append(copyrightNoticeTitle);
        CharSequence text = textView.getText();
        String actualStringValue = text.toString();
        ClickableSpan clickableNoticeSpanHandler = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                new DialogFactory(IntroActivity.this).createNoticeDialog().show();
            }
        };
        // indexOf returns the first occurrence, so identical text earlier in the view would be
        // linked instead. For example, text "Read: " plus title "Notice" gives a start of 6 and a
        // span from 6 to 12.
        final int startIndex = actualStringValue.indexOf(copyrightNoticeTitle);
        if (startIndex == -1) {
            return;
        }
        // The view's own Spannable is reused when it has one; otherwise the text is copied into a
        // SpannableString, which is set back on the view below.
        final Spannable spannable = (text instanceof Spannable)
                ? (Spannable) text : SpannableString.valueOf(text);
        spannable.setSpan(clickableNoticeSpanHandler, startIndex,
                (startIndex + copyrightNoticeTitle.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        if (!(textView.getMovementMethod() instanceof LinkMovementMethod)) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
