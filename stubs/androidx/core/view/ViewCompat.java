// Stand-in for androidx.core's ViewCompat (androidx.core is not served; flexbox 3, which is, calls it):
// only the member FlexboxLayout calls, answered by the platform View it wraps.
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
