/*
 * Writes a spinner's chosen position into a SlideshowFragment field and runs nothing else.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.telmerex.www.lottonumbers.ui.slideshow.SlideshowFragment;

/** The passwords page's spinners: kind 0 the length, kind 1 how many. */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final SlideshowFragment page;
    public final int kind;

    public SpinnerSelectionListener(SlideshowFragment page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only kind 0 writes lengthIndex; every other kind writes quantityIndex. The stored value
        // is the position, not the item text.
        if (kind == 0) {
            page.lengthIndex = position;
        } else {
            page.quantityIndex = position;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
