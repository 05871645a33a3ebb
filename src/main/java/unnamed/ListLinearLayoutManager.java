package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link LinearLayoutManager} that lays out one extra host view's width
 * (orientation 0) or height (otherwise) on both sides, and smooth-scrolls
 * with a {@link ContextScroller}.
 */
public final class ListLinearLayoutManager extends LinearLayoutManager {

    public final ListHost host;
    public final int orientation;

    public ListLinearLayoutManager(ListHost host, int layoutOrientation, int orientation) {
        super(layoutOrientation);
        this.host = host;
        this.orientation = orientation;
    }

    /**
     * Fills output[0] and output[1] with the same host view extent, so both sides get equal extra
     * space.
     */
    @Override
    public final void B0(RecyclerState state, int[] output) {
        View hostView = host.hostView;
        // This field, not the orientation passed to the superclass, picks width or height.
        if (orientation == 0) {
            output[0] = hostView.getWidth();
            output[1] = host.hostView.getWidth();
            return;
        }
        output[0] = hostView.getHeight();
        output[1] = host.hostView.getHeight();
    }

    /**
     * Each call builds a new ContextScroller aimed at the position and passes it to z0.
     */
    @Override
    public final void y0(RecyclerView recyclerView, int position) {
        ScrollerBase scroller = new ContextScroller(recyclerView.getContext());
        scroller.targetPosition = position;
        z0(scroller);
    }
}
