/*
 * A slide fragment that inflates the layout whose id is stored in its arguments and uses that
 * layout's plain background color as the slide color. It also paints that color onto the status
 * and navigation bars where the SDK level allows it. onCreate captures the host window and the
 * layout id, and picks the bar icon style from night mode. onCreateView inflates the layout, may
 * pass the view to a listener taken from the host context, and then applies the color. The factory
 * methods record only whether a listener was supplied; the listener actually called is the host
 * context set in onAttach.
 */
package com.velvedex.xposed.pmods;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.github.appintro.SlideBackgroundColorHolder;

public class BaseSlideFragment extends androidx.fragment.app.Fragment implements SlideBackgroundColorHolder {
    /**
     * Receives the freshly inflated slide view; it is only called when the host context implements
     * it and the arguments flag allows it.
     */
    interface OnViewCreatedListener {
        void viewCreated(View view);
    }

    private ViewGroup backgroundView;
    private boolean supportsStatusBarColor;
    private boolean supportsNavBarColor;
    private int backgroundColor;
    private int layoutResId;
    private Window window;
    private OnViewCreatedListener viewCreatedListener;

    public static androidx.fragment.app.Fragment create(int layoutResourceId) {
        return createWithListener(layoutResourceId, null);
    }

    public static androidx.fragment.app.Fragment createWithListener(int layoutResourceId, OnViewCreatedListener onViewCreatedListener) {
        androidx.fragment.app.Fragment baseSlideFragment = new BaseSlideFragment();
        final Bundle args = new Bundle();
        args.putInt("ARG_LAYOUT_RES_ID", layoutResourceId);
        // Only a flag is stored, not the listener object, so the callback still depends on the
        // host context passed to onAttach.
        args.putBoolean("IMPLEMENTS_HOOKCREATEVIEW", onViewCreatedListener != null);
        baseSlideFragment.setArguments(args);
        return baseSlideFragment;
    }

    public BaseSlideFragment() {
        // These two flags gate the bar icon flags in onCreate and the bar color calls in
        // setBackgroundColor.
        supportsStatusBarColor = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
        supportsNavBarColor = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1);
        // Stays 0 unless onCreateView finds a ColorDrawable background.
        backgroundColor = 0;
    }

    @Override
    public int getDefaultBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnViewCreatedListener)
            viewCreatedListener = (OnViewCreatedListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a host activity, window and layoutResId are left unset.
        if (getActivity() == null) return;
        window = getActivity().getWindow();
        layoutResId = getArguments() != null ? getArguments().getInt("ARG_LAYOUT_RES_ID") : 0;
        int newVisibility = 0; // light bar icons by default
        // Only UI_MODE_NIGHT_NO counts as day; an undefined night mode keeps light icons.
        final boolean isInDayMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO;
        if (isInDayMode) {
            // dark bar icons in day mode
            if (supportsStatusBarColor)
                newVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            if (supportsNavBarColor)
                newVisibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        // Replaces the whole flag set: day mode on API 27+ sets both LIGHT flags, night mode sets
        // 0.
        window.getDecorView().setSystemUiVisibility(newVisibility);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(layoutResId, container, false);
        // The view was inflated with attachToRoot false and has no parent yet, so getRootView
        // returns the inflated view itself.
        backgroundView = (ViewGroup) v.getRootView();
        // The listener runs before the background is read, so any background it sets on the root
        // is the one captured below.
        if (viewCreatedListener != null &&
                getArguments() != null &&
                getArguments().getBoolean("IMPLEMENTS_HOOKCREATEVIEW"))
            viewCreatedListener.viewCreated(v);
        // Only a plain color background is picked up, and the assignment also stores it for
        // getDefaultBackgroundColor; any other drawable leaves the color at 0 and the bars
        // unchanged.
        if (backgroundView.getBackground() instanceof ColorDrawable)
            setBackgroundColor(backgroundColor = ((ColorDrawable) backgroundView.getBackground()).getColor());
        return v;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Needs onCreate (window) and onCreateView (backgroundView) to have run first.
        backgroundView.setBackgroundColor(color);
        if (supportsStatusBarColor)
            window.setStatusBarColor(color);
        if (supportsNavBarColor)
            window.setNavigationBarColor(color);
    }
}
