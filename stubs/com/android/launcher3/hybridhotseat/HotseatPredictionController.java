// Stand-in for the Pixel launcher (the host app, not to be had here): only what LauncherHook touches.
package com.android.launcher3.hybridhotseat;

import com.android.launcher3.model.data.ItemInfo;

import java.util.ArrayList;
import java.util.List;

public class HotseatPredictionController {
    private final List<ItemInfo> mPredictedItems;
    private List<ItemInfo> mHotseatItems = new ArrayList<>();

    public HotseatPredictionController(List<ItemInfo> predictedItems) {
        mPredictedItems = predictedItems;
    }

    public void fillGapsWithPrediction(boolean animate) {
        mHotseatItems = new ArrayList<>(mPredictedItems);
    }

    public List<ItemInfo> getHotseatItems() {
        return mHotseatItems;
    }
}
