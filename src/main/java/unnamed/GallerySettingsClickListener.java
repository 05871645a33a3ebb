/*
 * Serves one click handler for two paths on the gallery settings screen, picked by an action code
 * fixed at construction. Action 0 asks the fragment to save its values. Any other action reloads
 * the settings rows from the fragment's database into the fragment's shared values list. It then
 * copies each recognised row's value into the matching EditText or CheckBox found under
 * fragment.scrollView. The listener keeps no state of its own, but it reads and replaces
 * fragment.values.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.telmerex.lottonumbers.lottonumbersfree.R;
import com.telmerex.www.lottonumbers.ui.gallery.GalleryFragment;

/**
 * Several buttons can share this class, each with its own action code.
 */
public final class GallerySettingsClickListener implements View.OnClickListener {

    /**
     * 0 means save, and every other value means reload and fill the widgets.
     */
    public final int action;
    public final GalleryFragment fragment;

    public GallerySettingsClickListener(GalleryFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int i;

        // Only 0 is handled specially, so any nonzero action, negative ones included, takes the
        // reload path.
        switch (this.action) {
            case 0:
                fragment.saveValues(true);
                break;
            default:
                // The read result replaces fragment.values, so later code sees the reloaded rows.
                fragment.values = fragment.database.queryRows(16, "", "tbl_settings", 0);
                // With no rows, nothing is filled, and the break ends onClick.
                if (fragment.values.isEmpty()) break;

                for (i = 0; i < fragment.values.size(); ++i) {
                    String entry = (String)fragment.values.get(i);
                    // The bar is escaped because split takes a regex, where a bare "|" would be an
                    // alternation. For example, "7|num_game_high|49" splits into "7",
                    // "num_game_high" and "49". split also drops trailing empty columns.
                    String[] parts = entry.split("\\|");
                    // A row with no second column has no key, so it is skipped.
                    if (parts.length <= 1) continue;

                    Object widget = null;
                    boolean isCheckbox = false;
                    // Column holding the value; "suotough" rows keep it one column further.
                    int valueIndex = 2;
                    // The second column names the setting, and it picks the widget below.
                    String key = parts[1];

                    // Each recognised key maps to one view ID. Checkbox keys set isCheckbox, and
                    // only "suotough" moves the value column to 3.
                    switch (key) {
                        case "num_per_game_high":
                            widget = fragment.scrollView.findViewById(R.id.num_per_gamemax);
                            break;
                        case "num_per_game_low":
                            widget = fragment.scrollView.findViewById(R.id.num_per_gamemin);
                            break;
                        case "num_per_game_highdef":
                            widget = fragment.scrollView.findViewById(R.id.num_per_gamemaxdef);
                            break;
                        case "num_high_low":
                            widget = fragment.scrollView.findViewById(R.id.ed_bplowmin);
                            break;
                        case "num_high_high":
                            widget = fragment.scrollView.findViewById(R.id.ed_num_highmax);
                            break;
                        case "num_high_highdef":
                            widget = fragment.scrollView.findViewById(R.id.ed_num_highmaxdef);
                            break;
                        case "num_low_low":
                            widget = fragment.scrollView.findViewById(R.id.ed_num_lowhmin);
                            break;
                        case "num_low_high":
                            widget = fragment.scrollView.findViewById(R.id.ed_num_lowmax);
                            break;
                        case "num_low_highdef":
                            widget = fragment.scrollView.findViewById(R.id.ed_num_lowmaxdef);
                            break;
                        case "num_game_low":
                            widget = fragment.scrollView.findViewById(R.id.num_gamemin);
                            break;
                        case "num_game_high":
                            widget = fragment.scrollView.findViewById(R.id.num_gamemax);
                            break;
                        case "num_game_highdef":
                            widget = fragment.scrollView.findViewById(R.id.num_gamemaxdef);
                            break;
                        case "groupname":
                            widget = fragment.scrollView.findViewById(R.id.ed_txtgrp);
                            break;
                        case "numbersep":
                            widget = fragment.scrollView.findViewById(R.id.ed_txtsep);
                            break;
                        case "Iunquie":
                            widget = fragment.scrollView.findViewById(R.id.chk_unq);
                            isCheckbox = true;
                            break;
                        case "displaypopup":
                            widget = fragment.scrollView.findViewById(R.id.chk_popup);
                            isCheckbox = true;
                            break;
                        case "chk_nodisplay":
                            widget = fragment.scrollView.findViewById(R.id.chk_nodisplay);
                            isCheckbox = true;
                            break;
                        case "suotough":
                            widget = fragment.scrollView.findViewById(R.id.ed_tough);
                            valueIndex = 3;
                            break;
                        case "powerballmin":
                            widget = fragment.scrollView.findViewById(R.id.num_gameminpb);
                            break;
                        case "powerballmax":
                            widget = fragment.scrollView.findViewById(R.id.num_gamemaxpb);
                            break;
                        case "powerballdef":
                            widget = fragment.scrollView.findViewById(R.id.num_gamedefpb);
                            break;
                        default:
                            // Inside the loop, continue skips rows with unknown keys and moves on
                            // to the next row.
                            continue;
                    }

                    // A checkbox row needs at least three columns, and a text row needs valueIndex
                    // plus one columns.
                    if (isCheckbox) {
                        CheckBox cb = (CheckBox) widget;
                        // The third column must parse as an integer, or parseInt throws
                        // NumberFormatException out of onClick. Only exactly 1 checks the box, so
                        // "3|displaypopup|1" checks chk_popup, while "0" or "2" clears it.
                        boolean checked = Integer.parseInt(parts[2]) == 1;
                        if (checked) {
                            cb.setChecked(true);
                        } else {
                            cb.setChecked(false);
                        }
                    } else {
                        EditText et = (EditText) widget;
                        // For "1|suotough|x|12", valueIndex is 3, so ed_tough shows "12". For
                        // "7|num_game_high|49", num_gamemax shows "49".
                        String value = parts[valueIndex];
                        et.setText(value);
                    }
                }
        }
    }
}
