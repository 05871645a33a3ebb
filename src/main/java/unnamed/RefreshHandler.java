/*
 * Connects the Sudoku screen's pull to refresh with its station list and its scroll view.
 */
package unnamed;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.www.lottonumbers.Sudoku;

/**
 * A pull on the Sudoku screen reloads the station list; the pull only starts when the screen's
 * scroll view is at its top.
 */
public final class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnChildScrollUpCallback {
    public final Sudoku sudoku;

    public RefreshHandler(Sudoku sudoku) {
        this.sudoku = sudoku;
    }

    @Override
    public final void onRefresh() {
        sudoku.loadStations(sudoku.category, sudoku.country);
        // The indicator is stopped as soon as loadStations returns.
        sudoku.swipeRefresh.setRefreshing(false);
    }

    @Override
    public final boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        // -1 asks about scrolling up: true means the view is not at its top, so the pull is left
        // to the scroll view.
        return sudoku.scrollView.canScrollVertically(-1);
    }
}
