/*
 * Serves pull to refresh on several pages, choosing the owner's method by its type first and by
 * kind second.
 */
package unnamed;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.lottonumbers.lottonumbersfree.R;
import com.telmerex.www.lottonumbers.Calcs;
import com.telmerex.www.lottonumbers.CardsCoinsFlip;
import com.telmerex.www.lottonumbers.ui.Probablity;
import com.telmerex.www.lottonumbers.ui.home.HomeFragment;
import com.telmerex.www.lottonumbers.ui.slideshow.SlideshowFragment;

/**
 * A pull to refresh runs the owner's job: kind 0 calculates in Calcs, kind 1 plays the animation,
 * kind 4 calculates on the odds page; the Home page generates games and the passwords page makes
 * passwords. The pull only starts when the page's inner scroll view is at its top.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnChildScrollUpCallback {
    public final int kind;
    public final Object owner;

    public RefreshListener(Object owner) {
        // Kind -1 is for the owners chosen by type, which never read kind.
        this(-1, owner);
    }

    public RefreshListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        // Fragments are tested before kind, so their kind is ignored. Otherwise any kind but 0 or
        // 1, for example 4, is cast to Probablity.
        if (owner instanceof HomeFragment) {
            ((HomeFragment) owner).generateNumbers();
        } else if (owner instanceof SlideshowFragment) {
            ((SlideshowFragment) owner).generatePasswords();
        } else if (kind == 0) {
            ((Calcs) owner).calculate();
        } else if (kind == 1) {
            ((CardsCoinsFlip) owner).updateAnimation();
        } else {
            ((Probablity) owner).calculate();
        }
    }

    @Override
    public final boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        // vscroll is searched inside the refresh layout on each call; if it is absent the answer
        // is false and a pull can always start.
        View scroll = parent.findViewById(R.id.vscroll);
        return scroll != null && scroll.canScrollVertically(-1);
    }
}
