/*
 * Implemented by whatever listens for board taps; BoardViewHolder calls it with the tapped cell's
 * adapter position.
 */
package unnamed;

/** Told which cell of the board was tapped. */
public interface ActionCallback {
    void onCellClick(int position);
}
