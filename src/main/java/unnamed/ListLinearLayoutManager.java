package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link LinearLayoutManager} that lays out one extra host view's width
 * (orientation 0) or height (otherwise) on both sides, and smooth-scrolls
 * with a {@link LinearSmoothScroller}.
 */
public final class ListLinearLayoutManager extends LinearLayoutManager {

    public final RecyclerView host;
    public final int orientation;

    public ListLinearLayoutManager(RecyclerView host, int layoutOrientation, int orientation) {
        super(host.getContext(), layoutOrientation, false);
        this.host = host;
        this.orientation = orientation;
    }

    /**
     * Fills output[0] and output[1] with the same host view extent, so both sides get equal extra
     * space.
     */
    @Override
    protected final void calculateExtraLayoutSpace(RecyclerView.State state, int[] output) {
        // This field, not the orientation passed to the superclass, picks width or height.
        if (orientation == 0) {
            output[0] = host.getWidth();
            output[1] = host.getWidth();
            return;
        }
        output[0] = host.getHeight();
        output[1] = host.getHeight();
    }

    /**
     * Each call builds a new LinearSmoothScroller aimed at the position and starts it.
     */
    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
