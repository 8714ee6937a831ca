// Stand-in for androidx.core's CompoundButtonCompat (androidx.core is not served; flexbox 3, which is,
// calls it): only the member FlexboxLayout calls, answered by the platform CompoundButton.
package androidx.core.widget;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public class CompoundButtonCompat {
    public static Drawable getButtonDrawable(CompoundButton button) {
        return button.getButtonDrawable();
    }
}
