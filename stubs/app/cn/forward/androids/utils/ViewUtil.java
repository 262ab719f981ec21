/* Stand-in for the view-position helper of the "androids" library (cn.forward.androids), which no registry serves. */
package cn.forward.androids.utils;

import android.view.View;

public class ViewUtil {
    /** The view's left edge in its parent's coordinates. */
    public static int getX(View view) {
        return (int) view.getX();
    }

    /** The view's top edge in its parent's coordinates. */
    public static int getY(View view) {
        return (int) view.getY();
    }
}
