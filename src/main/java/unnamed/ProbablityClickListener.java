/*
 * Sends the odds page's button clicks either to its calculation or to a help dialog built on the
 * spot.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.telmerex.lottonumbers.lottonumbersfree.R;
import com.telmerex.www.lottonumbers.ui.Probablity;

/** The odds page's buttons: 0 shows the help on the formulas, 1 calculates. */
public final class ProbablityClickListener implements View.OnClickListener {
    public final Probablity page;
    public final int kind;

    public ProbablityClickListener(Probablity page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 1, not only 0, shows the help.
        if (kind == 1) {
            page.calculate();
            return;
        }
        // Inflated with no parent, since the dialog's setView gives it its container.
        View info = page.getLayoutInflater().inflate(R.layout.view_info, null);
        ((TextView) info.findViewById(R.id.txt_inst_details1)).setText(R.string.lb_calcsinst);
        new AlertDialog.Builder(page.requireContext()).setTitle("Help Notes :").setView(info)
                .setPositiveButton("ok", new CancelListener(16)).show();
    }
}
