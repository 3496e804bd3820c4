/*
 * A fragment whose whole content is the credits_fragment layout, which the Fragment layout
 * constructor inflates.
 */
package ui;

import androidx.fragment.app.Fragment;

import com.velvedex.xposed.pmods.R;

/**
 * The Credits tab.
 */
public class CreditsFragment extends Fragment {
    public CreditsFragment() {
        super(R.layout.credits_fragment);
    }
}
