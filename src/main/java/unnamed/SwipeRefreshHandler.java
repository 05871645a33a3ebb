/*
 * Links the lotto screen's SwipeRefreshLayout to MainActivity's game generator.
 */
package unnamed;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.www.lottonumbers.MainActivity;

/**
 * A pull on the lotto screen generates new games; the pull only starts when the results list is
 * at its top.
 */
public final class SwipeRefreshHandler implements SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnChildScrollUpCallback {
    public final MainActivity activity;

    public SwipeRefreshHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.generateNumbers();
    }

    @Override
    public final boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        // True while the results list can still move toward its top; the layout then scrolls the
        // list instead of starting a refresh.
        return activity.findViewById(android.R.id.list).canScrollVertically(-1);
    }
}
