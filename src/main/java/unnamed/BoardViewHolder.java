/*
 * RecyclerView holder for one board cell. It keeps the cell's info_text view for the adapter to
 * fill and registers itself as the cell's click listener. A tap is passed on to BoardAdapter's
 * listener.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.lottonumbers.lottonumbersfree.R;

/** One cell of the board; a tap is passed to the adapter's listener with the cell's position. */
public final class BoardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final BoardAdapter adapter;
    public final TextView text;

    public BoardViewHolder(BoardAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.text = view.findViewById(R.id.info_text);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // If no listener is set, taps do nothing.
        if (adapter.listener != null) {
            // getAdapterPosition can be NO_POSITION (-1) while the layout is being updated, and
            // that value is passed on unchanged.
            adapter.listener.onCellClick(getAdapterPosition());
        }
    }
}
