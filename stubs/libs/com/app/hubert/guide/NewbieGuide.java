// Stand-in for the not-served NewbieGuide library (com.app.hubert.guide): guide overlays laid over
// an activity's content view, built through a Builder and closed through a Controller.
package com.app.hubert.guide;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** The guide covers the fragment's activity. */
    public static Builder with(Fragment fragment) {
        return new Builder(fragment.requireActivity());
    }
}
