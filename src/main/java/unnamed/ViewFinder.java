/*
 * Searches each direct child's subtree in order and returns the first view with the id. The root
 * is never matched even if it carries that id. A root that is not a ViewGroup, or no match, gives
 * null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Finds a view by id below a layout's root, the root itself left out. */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
