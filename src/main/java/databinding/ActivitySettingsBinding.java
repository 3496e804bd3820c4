/*
 * Inflates activity_settings with no parent and keeps the root view and its toolbar; getRoot
 * returns that same root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.velvedex.xposed.pmods.R;

/**
 * View binding of activity_settings.
 */
public final class ActivitySettingsBinding {
    public final View content;
    public final Toolbar toolbar;

    private ActivitySettingsBinding(View root) {
        content = root;
        // Null if the layout has no view with the toolbar id.
        toolbar = root.findViewById(R.id.toolbar);
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        // With a null parent, layout params from the root's XML are not applied until the view is
        // added to a parent.
        return new ActivitySettingsBinding(inflater.inflate(R.layout.activity_settings, null, false));
    }

    public View getRoot() {
        return content;
    }
}
