package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telmerex.lottonumbers.lottonumbersfree.R;
import com.telmerex.www.lottonumbers.ui.home.HomeFragment;

import java.util.ArrayList;

/**
 * One listener serves several dialogs. The action picks the handler, target is cast to the owner
 * that handler expects, and argument carries that handler's input. A target or argument of the
 * wrong type throws ClassCastException. Any action outside 0 to 8 falls to the user data save in
 * the default branch.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final int action;
    public final Object argument;

    public DialogActionListener(Object target, int action, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int id = this.action;
        // inc is the save flag for the default branch and stays 0 unless the data passes both
        // checks there.
        int inc = 0;
        // inc2 becomes the displaypopup column value in case 1: 1 when the popup box is checked, 0
        // otherwise.
        int inc2 = 1;
        Object argument = this.argument;
        Object target = this.target;
        // the action selects which dialog's positive button this listener handles
        switch (id) {
            case 0: {
                // The argument is the game name. Rows in both tbl_gamessaved and tbl_stats are
                // removed so no stats outlive their game.
                HomeFragment fragment = (HomeFragment) target;
                String[] strArr = new String[1];
                strArr[0] = ((String) argument);
                fragment.database.delete("tbl_gamessaved", "gamename = ? ", strArr);
                fragment.database.delete("tbl_stats", "gamename = ? ", strArr);
                fragment.showMessage("Game Saved data deleted !");
                ListView listView = (ListView) fragment.rootView.findViewById(android.R.id.list);
                ArrayList results = fragment.results;
                // The adapter is notified only when there was something to clear.
                if (!results.isEmpty()) {
                    results.clear();
                    ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
                }
                dialogInterface.dismiss();
                return;
            }
            case 1: {
                HomeFragment fragment = (HomeFragment) target;
                // The argument is the dialog's content view, so every field below is looked up in
                // it and not in the fragment.
                View view = (View) argument;
                int unique;
                ContentValues values = new ContentValues();
                // checkBox is reused for both boxes, so after this block it refers to chk_popup.
                fragment.checkBox = (CheckBox) view.findViewById(R.id.chk_unq);
                if (fragment.checkBox.isChecked()) {
                    fragment.uniqueNumbers = Boolean.TRUE;
                    unique = 1;
                } else {
                    fragment.uniqueNumbers = Boolean.FALSE;
                    unique = 0;
                }
                fragment.checkBox = (CheckBox) view.findViewById(R.id.chk_popup);
                if (fragment.checkBox.isChecked()) {
                    fragment.autoExport = Boolean.TRUE;
                } else {
                    fragment.autoExport = Boolean.FALSE;
                    inc2 = 0;
                }
                // An empty field, or one with a decimal point, is left out of the values so that
                // column keeps its stored value. Integer.valueOf still throws
                // NumberFormatException for other text it cannot parse, such as "-" or anything
                // above 2147483647.
                String numLowLowEditText = ((EditText) view.findViewById(R.id.ed_num_lowhmin)).getText().toString();
                if (!numLowLowEditText.isEmpty() && !numLowLowEditText.contains(".")) {
                    values.put("num_low_low", Integer.valueOf(numLowLowEditText));
                }
                String numLowHighEditText = ((EditText) view.findViewById(R.id.ed_num_lowmax)).getText().toString();
                if (!numLowHighEditText.isEmpty() && !numLowHighEditText.contains(".")) {
                    values.put("num_low_high", Integer.valueOf(numLowHighEditText));
                }
                String numHighLowEditText = ((EditText) view.findViewById(R.id.ed_bplowmin)).getText().toString();
                if (!numHighLowEditText.isEmpty() && !numHighLowEditText.contains(".")) {
                    values.put("num_high_low", Integer.valueOf(numHighLowEditText));
                }
                String numHighHighEditText = ((EditText) view.findViewById(R.id.ed_num_highmax)).getText().toString();
                if (!numHighHighEditText.isEmpty() && !numHighHighEditText.contains(".")) {
                    values.put("num_high_high", Integer.valueOf(numHighHighEditText));
                }
                String numPerGameLowEditText = ((EditText) view.findViewById(R.id.num_per_gamemin)).getText().toString();
                if (!numPerGameLowEditText.isEmpty() && !numPerGameLowEditText.contains(".")) {
                    values.put("num_per_game_low", Integer.valueOf(numPerGameLowEditText));
                }
                String numPerGameHighEditText = ((EditText) view.findViewById(R.id.num_per_gamemax)).getText().toString();
                if (!numPerGameHighEditText.isEmpty() && !numPerGameHighEditText.contains(".")) {
                    values.put("num_per_game_high", Integer.valueOf(numPerGameHighEditText));
                }
                String numGameLowEditText = ((EditText) view.findViewById(R.id.num_gamemin)).getText().toString();
                if (!numGameLowEditText.isEmpty() && !numGameLowEditText.contains(".")) {
                    values.put("num_game_low", Integer.valueOf(numGameLowEditText));
                }
                String numGameHighEditText = ((EditText) view.findViewById(R.id.num_gamemax)).getText().toString();
                if (!numGameHighEditText.isEmpty() && !numGameHighEditText.contains(".")) {
                    values.put("num_game_high", Integer.valueOf(numGameHighEditText));
                }
                values.put("displaypopup", Integer.valueOf(inc2));
                values.put("unquiechk", Integer.valueOf(unique));
                // Defaults are reloaded only when the update reports success. The dialog is
                // dismissed either way.
                if (fragment.database.update("tbl_numberdefaults", values, "", null)) {
                    fragment.loadDefaults();
                }
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
