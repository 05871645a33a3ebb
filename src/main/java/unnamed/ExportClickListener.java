/*
 * Handles a dialog button click by exporting one activity's data as CSV text and passing it to
 * that activity's email sender. The constructor stores an activity and a kind. onClick casts the
 * activity by kind: 0 to MainActivity, 1 to Passwords, and any other value to UserCreate, so the
 * caller must pair them or a ClassCastException follows. Each branch checks for empty data and
 * reports that instead of sending. It then builds a file name from an optional base name and a
 * timestamp, and ends every line with CRLF.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.telmerex.lottonumbers.lottonumbersfree.R;
import com.telmerex.www.lottonumbers.MainActivity;
import com.telmerex.www.lottonumbers.Passwords;
import com.telmerex.www.lottonumbers.UserCreate;

import java.util.ArrayList;

/**
 * Builds a CSV export of the main screen's game, the password list or the
 * user data screen, selected by {@link #kind}.
 */
public final
class ExportClickListener
implements DialogInterface.OnClickListener
{
        /**
         * Picks the export branch: 0 for the main game, 1 for the password list, and any other
         * value for the user data screen.
         */
        public final int kind;
        /**
         * Must be an instance of the activity class that kind selects, because onClick casts it
         * without checking.
         */
        public final AppCompatActivity target;

        public
        ExportClickListener(AppCompatActivity baseActivity, int i)
        {
                kind = i;
                target = baseActivity;
        }

        @Override
        public final
        void onClick(DialogInterface dialogInterface, int i)
        {
                int kind;
                String dataEditText;
                Object file;
                String fileName;
                StringBuilder sb;

                AppCompatActivity target = (AppCompatActivity) this.target;
                kind = this.kind;


                switch (kind) {
                        case 0 :
                                // statRows and results are read before the try, so a failed cast
                                // or field access here is not reported by the catch below.
                                ArrayList rows = (ArrayList) ((MainActivity) target).statRows;
                                ArrayList results = (ArrayList) ((MainActivity) target).results;
                                target = (MainActivity) target;
                                dataEditText = ((MainActivity)target).buildSetupString();
                                try {
                                        // Only an empty results list stops the export; stat rows
                                        // alone are not enough to produce a file.
                                        if (results.size() <= 0) {
                                                ((MainActivity) target).showMessage("No data to Export !!");
                                                return;
                                        }

                                        sb = new StringBuilder();
                                        ((MainActivity) target).database.getClass();
                                        String time = CesdLottoDatabase.currentDateTime();
                                        // Slashes and colons become underscores so the timestamp
                                        // can be used in a file name; for example "a/b c:d"
                                        // becomes "a_b c_d".
                                        time = time.replace("/", "_").replace(":", "_");
                                        // An empty openGameName gives "Game_<time>.csv". Otherwise
                                        // the name is joined to the time directly, with no
                                        // underscore between them.
                                        if (((MainActivity) target).openGameName.equals(""))
                                                fileName = "Game_"+time+".csv";
                                        else
                                                fileName = ((MainActivity) target).openGameName +time+".csv";
                                        // The setup string is split on '^'; fields 2, 5, 8, 11, 12,
                                        // 19 and 20 fill the header columns in order. A string with fewer
                                        // than 21 fields throws, the catch below reports it,
                                        // and nothing is sent.
                                        String[] split = dataEditText.split("\\^");
                                        sb.append("Date of Game,Low Value,High Value,Numbers per Game,Number of Games,Unique Numbers,ExtraBall,RandomBall\r\n");
                                        sb.append(time);
                                        sb.append(",");
                                        sb.append(split[2]);
                                        sb.append(",");
                                        sb.append(split[5]);
                                        sb.append(",");
                                        sb.append(split[8]);
                                        sb.append(",");
                                        sb.append(split[11]);
                                        sb.append(",");
                                        sb.append(split[12]);
                                        sb.append(",");
                                        sb.append(split[19]);
                                        sb.append(",");
                                        sb.append(split[20]);
                                        sb.append("\r\n");
                                        // Each stat row is written as its own line, unchanged.
                                        if (rows.size() > 0) {
                                                int rowPos;
                                                for (rowPos=0;rowPos<rows.size();rowPos++) {
                                                        sb.append((String) rows.get(rowPos));
                                                        sb.append("\r\n");
                                                }
                                        }
                                        sb.append("Lotto Numbers : \r\n");
                                        String[] resNums;
                                        int i2 = results.size();
                                        for (int resPos=0;resPos<i2;resPos++) {
                                                // Only the text before the first '|' of each result
                                                // is written. For example, "1 2 3|x" writes "1 2 3",
                                                // and a result with no '|' is written whole.
                                                resNums = ((String) results.get(resPos)).split("\\|");
                                                sb.append(resNums[0]);
                                                sb.append("\r\n");
                                        }
                                        ((MainActivity) target).sendByEmail(sb.toString(),fileName);
                                        return;
                                } catch (Exception e) {
                                        // Any exception ends the export with a message and no
                                        // email.
                                        ((MainActivity) target).showMessage("Error in Export! " + e.getMessage());
                                        return;
                                }

                        case 1 :
                        // Passwords.emptyString serves as the base file name. Empty gives
                        // "passwords_<time>.csv", and otherwise "<name>_<time>.csv".
                        fileName = ((Passwords) target).emptyString;
                        ArrayList outputLines = (ArrayList) ((Passwords) target).outputLines;
                        target = (Passwords) target;

                        try {

                                if (outputLines.size() <= 0) {
                                        Toast.makeText((Passwords)target, "No data to Export !!", Toast.LENGTH_SHORT).show();
                                        return;
                                }
                                ((Passwords) target).settingsDb.getClass();
                                String time = CesdLottoDatabase.currentDateTime();
                                time = time.replace("/", "_").replace(":", "_");
                                String exportName;
                                if (fileName.equals(""))
                                        exportName = "passwords_"+time+".csv";
                                else
                                        exportName = fileName+"_"+time+".csv";

                                // The export has a date line, then a "Passwords :" line, then one
                                // line for each output entry.
                                sb = new StringBuilder("Date of Data : "+time+"\r\n");
                                sb.append("Passwords : \r\n");
                                for (Object outputLine : outputLines) {
                                        sb.append((String) outputLine).append("\r\n");
                                }
                                ((Passwords) target).sendEmail(sb.toString(),exportName);

                                return;
                        } catch (Exception e) {
                                Toast.makeText((Passwords)target, "Error in Export! " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                return;
                        }


                        default :
                                        file = UserCreate.DEFAULT_POSITION;
                                // Looks up the user_data EditText again and stores it in
                                // UserCreate.dataEditText before its text is read. This overwrites
                                // the value assigned to file on the previous line.
                                file = ((UserCreate) target).dataEditText =  (EditText) ((UserCreate) target).findViewById(R.id.user_data);
                                dataEditText = ((UserCreate) target).dataEditText.getText().toString();

                                try {
                                        // Empty text shows a status message and sends nothing.
                                        if (dataEditText.length() <= 0) {
                                                ((UserCreate) target).showStatus("No data to Export !!");
                                                return;
                                        }
                                        UserCreate userCreate = (UserCreate) target;
                                        // Throws NullPointerException inside the try when dbHelper
                                        // is null, which the catch reports.
                                        userCreate.dbHelper.getClass();
                                        String time = CesdLottoDatabase.currentDateTime();
                                        time = time.replace("/", "_").replace(":", "_");
                                        String exportName;
                                        // An empty selectedName gives "Data_<time>.csv", and
                                        // otherwise "<selectedName>_<time>.csv".
                                        if (userCreate.selectedName.equals(""))
                                                exportName = "Data_" + time + ".csv";
                                        else
                                                exportName = userCreate.selectedName + "_" + time + ".csv";
                                        dataEditText.split("\\^");
                                        sb = new StringBuilder();
                                        sb.append("Date of Data : " + time + "\r\n");
                                        sb.append("Data : \r\n");
                                        // The whole text is written as one block under the "Data
                                        // :" heading, not split into columns.
                                        sb.append(dataEditText + "\r\n");
                                        // After sending, control leaves the switch, since this is
                                        // the last branch.
                                        userCreate.sendEmail(sb.toString(), exportName);

                                } catch (Exception e) {
                                        ((UserCreate) target).showStatus("Error in Export! " + e.getMessage());
                                        return;
                                }

                }
        }
}
