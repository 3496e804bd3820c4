// Stand-in for AppIntro (not served): an intro activity showing the added slides in a pager, with
// Next on every slide but the last and Done on the last; Done calls onDonePressed with the current
// slide, page changes call onPageSelected, Back goes to the previous slide.
package com.github.appintro;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its pager and one Next/Done button in code; unlike AppIntro, it shows no skip button,
 * indicator or colour blending between slides.
 */
public abstract class AppIntro2 extends AppCompatActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private ViewPager2 pager;
    private Button nextButton;
    protected boolean skipButtonEnabled = true;
    protected boolean wizardMode;
    protected boolean colorTransitionsEnabled;
    protected double scrollDurationFactor = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pager = new ViewPager2(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        nextButton = new Button(this);
        root.addView(nextButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return slides.get(position);
            }

            @Override
            public int getItemCount() {
                return slides.size();
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                AppIntro2.this.onPageSelected(position);
            }
        });
        nextButton.setOnClickListener(v -> {
            int current = pager.getCurrentItem();
            if (current == slides.size() - 1) onDonePressed(slides.get(current));
            else pager.setCurrentItem(current + 1);
        });
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        if (pager != null) pager.getAdapter().notifyItemInserted(slides.size() - 1);
        updateButton();
    }

    private void updateButton() {
        if (nextButton != null && pager != null)
            nextButton.setText(pager.getCurrentItem() == slides.size() - 1 ? "Done" : "Next");
    }

    protected void onPageSelected(int position) {
        updateButton();
    }

    public void onDonePressed(Fragment currentFragment) {
    }

    @Override
    public void onBackPressed() {
        if (pager.getCurrentItem() > 0) pager.setCurrentItem(pager.getCurrentItem() - 1);
        else super.onBackPressed();
    }

    /**
     * These four setters only store their flag here, while in AppIntro they show or hide the skip
     * button, swap in a back button for wizard mode, blend slide colours and change the pager's
     * scroll speed.
     */
    public void setSkipButtonEnabled(boolean enabled) {
        skipButtonEnabled = enabled;
    }

    public void setWizardMode(boolean enabled) {
        wizardMode = enabled;
    }

    public void setColorTransitionsEnabled(boolean enabled) {
        colorTransitionsEnabled = enabled;
    }

    public void setScrollDurationFactor(int factor) {
        scrollDurationFactor = factor;
    }

    public void showStatusBar(boolean show) {
        if (show) getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
