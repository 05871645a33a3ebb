/*
 * Handles clicks for two kinds of owner. On Calcs it shows the current formula image in a dialog,
 * looked up by drawable name. On SlideshowFragment, kind 0 generates passwords, and any other kind
 * writes the results to a CSV file in the app's lotstats folder and passes it to sendEmail.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.telmerex.www.lottonumbers.Calcs;
import com.telmerex.www.lottonumbers.ui.slideshow.SlideshowFragment;

import java.io.File;
import java.io.FileWriter;

/**
 * Calcs' info button shows the chosen formula. On the passwords page: kind 0 generates, kind 1
 * shares the passwords as a file.
 */
public final class ClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ClickListener(int kind, Calcs owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public ClickListener(SlideshowFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (owner instanceof Calcs) {
            Calcs calcs = (Calcs) owner;
            ImageView formula = new ImageView(calcs);
            // getIdentifier returns 0 when no drawable has that name, and that leaves the image
            // empty.
            formula.setImageResource(calcs.getResources().getIdentifier(calcs.imageName, "drawable", calcs.getPackageName()));
            formula.setAdjustViewBounds(true);
            // equationNames is indexed by mode, so mode has to be within its range.
            new AlertDialog.Builder(calcs).setTitle(calcs.equationNames[calcs.mode]).setView(formula)
                    .setPositiveButton("ok", new CancelListener(1)).show();
            return;
        }
        SlideshowFragment page = (SlideshowFragment) owner;
        if (kind == 0) {
            page.generatePasswords();
            return;
        }
        if (page.results.isEmpty()) {
            Toast.makeText(page.act, "No data to Export !!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            String time = CesdLottoDatabase.currentDateTime().replace("/", "_").replace(":", "_").replace(" ", "_");
            // The file starts with a date line and a heading, then holds one password per
            // CRLF-ended line.
            StringBuilder sb = new StringBuilder("Date of Data : " + time + "\r\nPasswords : \r\n");
            for (String line : page.results) {
                sb.append(line).append("\r\n");
            }
            // The file is named passwords_ followed by the time, with the same underscore
            // replacements as the Home export.
            File file = new File(page.act.getExternalFilesDir("/lotstats"), "passwords_" + time + ".csv");
            try (FileWriter writer = new FileWriter(file)) {
                writer.write(sb.toString());
            }
            page.sendEmail(file.getName(), file);
        } catch (Exception e) {
            Toast.makeText(page.act, "Error in export: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
