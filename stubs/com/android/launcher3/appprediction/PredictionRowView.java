// Stand-in for the Pixel launcher (the host app, not to be had here): only what LauncherHook touches.
package com.android.launcher3.appprediction;

import com.android.launcher3.model.data.ItemInfo;

import java.util.ArrayList;
import java.util.List;

public class PredictionRowView {
    private final List<ItemInfo> mPredictedApps;
    private List<ItemInfo> mShownApps = new ArrayList<>();

    public PredictionRowView(List<ItemInfo> predictedApps) {
        mPredictedApps = predictedApps;
    }

    public void applyPredictionApps() {
        mShownApps = new ArrayList<>(mPredictedApps);
    }

    public List<ItemInfo> getShownApps() {
        return mShownApps;
    }
}
