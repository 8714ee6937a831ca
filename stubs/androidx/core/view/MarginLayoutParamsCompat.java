// Stand-in for androidx.core's MarginLayoutParamsCompat (androidx.core is not served; flexbox 3, which
// is, calls it): only the members FlexboxLayout calls, answered by the platform MarginLayoutParams.
package androidx.core.view;

import android.view.ViewGroup;

public class MarginLayoutParamsCompat {
    public static int getMarginStart(ViewGroup.MarginLayoutParams params) {
        return params.getMarginStart();
    }

    public static int getMarginEnd(ViewGroup.MarginLayoutParams params) {
        return params.getMarginEnd();
    }
}
