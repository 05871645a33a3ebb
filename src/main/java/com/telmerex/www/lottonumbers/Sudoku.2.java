package com.telmerex.www.lottonumbers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.util.ArrayList;
import unnamed.ActionRunnable;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.CesdLottoDatabase;
import unnamed.ActionCallback;

public class Sudoku extends AppCompatActivity implements ActionCallback,
        SurfaceHolder.Callback,
        SeekBar.OnSeekBarChangeListener {
    public String[] cellWords;
    public ConnectivityManager connectivityManager;
    public ImageView imageView2;
    public MusicService mServ;
    public final CesdLottoDatabase database = new CesdLottoDatabase(this);
    public final ArrayList answers = new ArrayList<>();
    public String currentStation = "";
    public final ArrayList board = new ArrayList<>();

    public final Boolean enabled = Boolean.TRUE;
    public Boolean showPlayButton = enabled;
    public final Boolean editable = enabled;
    public final ContentValues cv;
    public Boolean contPlayed;
    public Boolean autoNext;
    public long connectDuration;
    public long durationMillis;
    public String country;
    public String category;
    public String currentTitle;
    public boolean loaded;
    public final ActionRunnable handler2;

    // Copies the device's audio and then video files from the media store into tbl_radio.
    public final Boolean importMediaFiles() {
        int j = 0;
        try {
            ContentResolver cr = getContentResolver();
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            int countrysStationsAdded = 0;

            // Pass 0 reads audio and pass 1 reads video; both passes add to the same counter.
            while (j < 2) {
                if (j > 0) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }

                Cursor cur = cr.query(uri, null, null, null, null);
                if (cur == null) {
                    return false;
                }

                // An empty cursor returns true at once, so an empty audio store also skips the
                // video pass, loadStations and the issue text.
                if (!cur.moveToFirst()) {
                    return true;
                }

                String num = "";
                String podType;
                String genre;
                String recUrl;
                String statName;
                String tempText = "";
                String phonecat;

                int titleCol = 0;
                int yearCol = 0;
                int albumCol = 0;
                int artistCol = 0;
                int genreCol = 0;
                int dataCol = 0;

                if (j == 0) {
                    titleCol = cur.getColumnIndex("title");
                    cur.getColumnIndex("_id");
                    yearCol = cur.getColumnIndex("year");
                    // genreCol reads the duration column on both passes.
                    genreCol = cur.getColumnIndex("duration");
                    albumCol = cur.getColumnIndex("album");
                    artistCol = cur.getColumnIndex("artist");
                    dataCol = cur.getColumnIndex("_data");

                    // Old phone rows are deleted only on the audio pass, so video rows are added
                    // alongside the new audio rows rather than replacing them.
                    database.delete("tbl_radio", "device = ? and country = ?", new String[]{"phone", "5"});
                } else {
                    titleCol = cur.getColumnIndex("title");
                    cur.getColumnIndex("_id");
                    // Video rows take their year from datetaken.
                    yearCol = cur.getColumnIndex("datetaken");
                    genreCol = cur.getColumnIndex("duration");
                    albumCol = cur.getColumnIndex("album");
                    artistCol = cur.getColumnIndex("artist");
                    dataCol = cur.getColumnIndex("_data");
                }
                // add songs to list
                do {

                    String rawYear = cur.getString(yearCol);

                    if (rawYear == null) {
                        podType = "1900";
                    } else {
                        podType = rawYear.replace("<unknown>", "1900");
                    }

                    String rawGenre = cur.getString(titleCol);
                    if (rawGenre == null) {
                        genre = "Unknown Title";
                    } else {
                        genre = rawGenre.replace("<unknown>", "Unknown Title");
                    }
                    String rawAll = cur.getString(genreCol);
                    if (rawAll == null) {
                        recUrl = "Unknown Duration";
                    } else {
                        recUrl = rawAll.replace("<unknown>", "Unknown Duration");

                        try {
                            // durationMillis is only set here. A null duration keeps the previous
                            // row's value, and unparsable text gives 1000.
                            durationMillis = Long.parseLong(recUrl);

                        } catch (Exception ex) {
                            durationMillis = 1000;
                        }

                    }

                    rawAll = cur.getString(albumCol);
                    if (rawAll == null) {
                        tempText = "Unknown Album";
                    } else {
                        tempText = rawAll.replace("<unknown>", "Unknown Album");
                    }

                    rawAll = cur.getString(artistCol);
                    if (rawAll == null) {
                        phonecat = "Unknown Artist";
                    } else {
                        phonecat = rawAll.replace("<unknown>", "Unknown Artist");
                    }
                    rawAll = cur.getString(dataCol);
                    if (rawAll == null) {
                        num = "Unknown Location";
                    } else {
                        num = rawAll.replace("<unknown>", "Unknown Location");
                    }

                    statName = genre;

                    // cv is shared across rows and methods; clearing it keeps keys from an earlier
                    // row out of this insert.
                    cv.clear();
                    cv.put("device", "phone");
                    cv.put("country", "5");
                    cv.put("category", "8");
                    cv.put("location", statName);
                    cv.put("station", num);
                    cv.put("year", podType);
                    cv.put("duration", recUrl);
                    cv.put("album", tempText);
                    cv.put("artist", phonecat);

                    // Only rows of at least 1000 ms are stored. For example, "850" is skipped,
                    // while "abc" (set to 1000) is kept.
                    if (durationMillis > 999) {
                        if (database.insert("tbl_radio", cv)) {
                            // Counts only successful inserts, so a run where every insert fails
                            // shows "<No Data>".
                            countrysStationsAdded++;
                        }
                    }

                } while (cur.moveToNext());
                j++;
            }

            if (countrysStationsAdded > 0) {
                category = "MusicVideos";
                country = "MusicVideos";
                loadStations("MusicVideos", "MusicVideos");
            } else {
                setIssueText("<No Data>");
            }

            cv.clear();

            return true;

        } catch (Exception e) {
            return false;
        }
    }

    public final ArrayList loadGameSettings() {
        ArrayList queryResults = new ArrayList<>();
        try {
            queryResults = database
                    .queryRows(
                            31,
                            "",
                            "select valuetxt from tbl_settings where settingname in ('astr_level','bstr_size','cstr_spin_style','dstr_game_control') order by settingname ",
                            0);

            if (queryResults.isEmpty()) {
                queryResults.add("fair");
                queryResults.add("3x3");
                queryResults.add("Numbers");
                queryResults.add("0");
            }

            return queryResults;
        } catch (Exception e) {
            // On failure, callers get "No good" as the last element.
            queryResults.add("No good");
            return queryResults;
        }

    }

    public final ArrayList loadFilterSettings() {
        ArrayList queryResults = database
                .queryRows(
                        20,
                        " where settingname in ('def_fil_country','def_fil_cat','usr_fil_country','usr_fil_cat','conect_duration')",
                        "select valuetxt from tbl_settings ", 0);
        if (queryResults.isEmpty()) {
            connectDuration = 25000;

            // Only four defaults are added here, so the duration stays at 25000 ms.
            queryResults.add("3");
            queryResults.add("2");
            queryResults.add("3");
            queryResults.add("2");
            return queryResults;
        } else {
            if (queryResults.size() > 4) {

                // Appending "000" turns seconds into milliseconds, so "25" becomes 25000. A
                // non-numeric value throws out of this method.
                connectDuration = Long
                        .parseLong(queryResults.get(4) + "000");
            } else {
                connectDuration = 25000;
            }
        }

        return queryResults;
    }

    public final void loadPlayerState() {

        String sttuss = "";
        try {

            // The indexes read below rely on the order by and on at least five matching rows. With
            // fewer rows, get throws, the exception is caught, and the remaining fields keep their
            // old values.
            ArrayList queryResults = database.queryRows(
                    20,
                    "",
                    "select valuetxt,settingname from tbl_settings where settingname in ('randomplay','contplay','player_status','current_display','rcur_title','rdcur_track') order by settingname ",
                    0);

            if (!queryResults.isEmpty()) {

                currentTitle = (String) queryResults.get(4);

                if (queryResults.get(3).equals("1")) {
                    contPlayed = true;
                } else {
                    contPlayed = false;
                }
                String randomPlay = (String) queryResults.get(0);
                if (randomPlay.equals("1")) {
                    autoNext = true;
                } else {
                    autoNext = false;
                }

                sttuss = (String) queryResults.get(2);
                switch (sttuss) {
                    case "1":
                        break;
                    case "4":
                        break;
                }

                if (mServ != null) {
                    showTryText(mServ.notificationText);
                }

            }

            ArrayList filterSettings = loadFilterSettings();

            // "-99" or "0" means no filter, which maps to "All". Any other value is put straight
            // into the lookup query.
            if ((filterSettings.get(2).equals("-99") || filterSettings.get(2).equals("0"))) {
                country = "All";
            } else {

                queryResults = database.queryRows(
                        20,
                        "",
                        "select country from tbl_country where iautoid = "
                                + filterSettings.get(2), 0);
                // If an id has no matching row, the filter also falls back to "All".
                if (queryResults.isEmpty()) {
                    country = "All";
                } else {
                    country = (String) queryResults.get(0);
                }

            }

            if ((filterSettings.get(3).equals("-99") || filterSettings.get(3).equals("0"))) {
                category = "All";
            } else {

                queryResults = database
                        .queryRows(
                                20,
                                "",
                                "select category from tbl_categories where iautoid = "
                                        + filterSettings.get(3), 0);
                if (queryResults.isEmpty()) {
                    category = "All";
                } else {
                    category = (String) queryResults.get(0);
                }

            }

        } catch (Exception ef) {
            return;
        }

    }

    /**
     * Loads the solution row for game gm_id into tbl_suokudosln, then reloads the saved game.
     * gm_id goes straight into the SQL and through Integer.valueOf, so a non-numeric id throws and
     * is silently swallowed below, skipping loadSavedGame.
     */
    public final void saveSolutions(String gm_id) {

        CesdLottoDatabase dsbase = database;
        // pv is the shared cv instance, so anything left in it must be cleared before reuse.
        ContentValues pv = cv;
        ArrayList queryResults = new ArrayList<>();
        try {
            queryResults = dsbase
                    .queryRows(
                            27,
                            " where isolution = " + gm_id + " Limit 1",
                            "select snumbers,rownumber,game_type,game_size,compnumids,gamelevel,slnnumbers from tbl_suokudo ",
                            0);

            if (!queryResults.isEmpty()) {

                pv.clear();

                for (int s = 0; s < queryResults.size(); s++) {

                    // Each row comes back as '^'-joined columns in select-list order, so index 4
                    // is compnumids, 5 is gamelevel and 6 is slnnumbers.
                    String values[] = queryResults.get(s).toString().split("\\^");

                    pv.put("snumbers", values[0]);
                    pv.put("isolution", Integer.valueOf(gm_id));
                    pv.put("rownumber", values[1]);
                    pv.put("compnumids", values[4]);
                    pv.put("slnnumbers", values[6]);
                    pv.put("gametype", values[5]);

                    // A failed insert stops the loop but still reaches loadSavedGame.
                    if (!dsbase.insert("tbl_suokudosln", pv)) {
                        setIssueText("Error creating solution!");
                        break;
                    }

                }

                loadSavedGame();

            }
        } catch (Exception e) {
        }
    }

}
