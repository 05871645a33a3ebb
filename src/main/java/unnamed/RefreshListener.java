package unnamed;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.lottonumbers.lottonumbersfree.R;
import com.telmerex.www.lottonumbers.ui.home.HomeFragment;

/**
 * A pull to refresh runs the owner's job. The pull only starts when the page's inner scroll view
 * is at its top.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnChildScrollUpCallback {
    public final int kind;
    public final Object owner;

    public RefreshListener(Object owner) {
        this(-1, owner);
    }

    public RefreshListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        if (owner instanceof HomeFragment) {
            ((HomeFragment) owner).generateNumbers();
        }
    }

    @Override
    public final boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        View scroll = parent.findViewById(R.id.vscroll);
        return scroll != null && scroll.canScrollVertically(-1);
    }
}
