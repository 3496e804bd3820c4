/*
 * Hosts the app list. The adapter is built only after both initialize() and onViewCreated() have
 * run, in either order. It then observes the activity-scoped AppListViewModel and builds a fresh
 * adapter for each list it receives, unregistering the previous adapter's receiver first. The Main
 * activity acts as the limit listener and is told when the list is shown and when the reveal
 * animation ends.
 */
package com.velvedex.xposed.pmods;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.transition.MaterialFadeThrough;

import java.util.ArrayList;

import app.galnoria.CircularReveal;
import app.galnoria.EdgeToEdgeHelper;

public class AppListFragment extends Fragment {
    private RecyclerView.SmoothScroller smoothScroller;
    private AppListAdapter adapter;
    private RecyclerView recyclerView;
    private boolean viewCreated = false;
    private boolean started = false;
    private Main mainActivity;
    private UnlockManager unlockManager;
    private SharedPreferences prefs;

    /**
     * Whichever of initialize and onViewCreated runs second triggers the load, because each sets
     * its flag before calling this method.
     */
    private void loadAdapterIfReady() {
        if (started && viewCreated) {
            smoothScroller = EdgeToEdgeHelper.createSmoothScroller(requireContext());
            // The provider is keyed on the activity, so the loaded list survives fragment
            // recreation. The observer is bound to the view lifecycle, so it stops when the view
            // is destroyed.
            new ViewModelProvider(mainActivity).get(AppListAdapter.AppListViewModel.class).
                    getApps(mainActivity).
                        observe(getViewLifecycleOwner(), apps -> showApps((ArrayList) apps));
        }
    }

    /**
     * Unregistering the old adapter first means only one package receiver stays registered at a
     * time.
     */
    private void showApps(ArrayList apps){
        if (adapter != null) {
            adapter.unregister();
        }
        adapter = new AppListAdapter(mainActivity, prefs, unlockManager, mainActivity, recyclerView, apps);
        
        recyclerView.setAdapter(adapter);
        mainActivity.releaseAuthWait();
    }

    private static void applyLayoutChange(View view,
            int l,
            int t,
            int r,
            int b,
            int oldL,
            int oldT,
            int oldR,
            int oldB) {

        // Only the view is used; the bounds are ignored.
        EdgeToEdgeHelper.refreshOverScrollModeLater(view);
    }

    private void notifyActivityReady() {
        FragmentActivity activity = getActivity();
        
        if (activity instanceof Main) {
            ((Main) activity).onLicenseReady();
        }
    }

    public void initialize(Main mainActivity, UnlockManager unlockManager, SharedPreferences prefs) {
        // Later calls are ignored, so the first activity, unlock manager and preferences passed in
        // are kept.
        if (started) return;

        this.mainActivity = mainActivity;
        this.unlockManager = unlockManager;
        this.prefs = prefs;
        
        started = true;
        setEnterTransition(new MaterialFadeThrough());
        setExitTransition(new MaterialFadeThrough());
        
        loadAdapterIfReady();
    }

    public AppListFragment() {
        super(R.layout.app_list_fragment);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // Releases the current adapter's package receiver when the fragment is destroyed.
        if (adapter != null) {
            adapter.unregister();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        
        if (adapter != null) {
            adapter.saveState(outState);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.app_list);
        
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));

        recyclerView.addOnLayoutChangeListener(
                (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                        applyLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));

        viewCreated = true;
        
        loadAdapterIfReady();
        // Plays the reveal animation and notifies the activity when it ends, but only when the
        // host is Main.
        CircularReveal.circularReveal(view, false, () -> notifyActivityReady());
    }
}
