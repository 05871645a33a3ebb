/*
 * Runs one network request on a background thread and hands the text result back by owner type. A
 * Sudoku owner gets its progress bar shown around the work and the result put into its issue text;
 * any other owner is cast to MusicService. doInBackground picks the work by mode and, for the
 * Sudoku screen, by gameMode. Mode 0 keeps the playlist address in a field so onPostExecute can
 * compare it with the service's stream.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.telmerex.www.lottonumbers.MusicService;
import com.telmerex.www.lottonumbers.Sudoku;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

/**
 * Network work off the main thread, by mode: 0 reads a .m3u playlist for the music service and
 * hands its first stream address to the service, 1 uploads the Sudoku screen's game or word, 2
 * downloads new games, words or numbers for it.
 */
public final class FetchTask extends AsyncTask<String, Void, String> {
    public final Object owner;
    /**
     * Only mode 0 reads no Sudoku fields; modes 1 and 2 need a Sudoku owner.
     */
    public final int mode;
    /** The playlist a mode 0 task reads. */
    private String playlist;

    public FetchTask(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    protected final void onPreExecute() {
        if (owner instanceof Sudoku) {
            ((Sudoku) owner).progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final String doInBackground(String... strings) {
        if (mode == 0) {
            playlist = strings[0];
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(playlist).openStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    // Lines are trimmed first, so indented stream lines still match, and header or
                    // comment lines such as #EXTM3U are skipped.
                    if (line.startsWith("http") || line.startsWith("rtsp")) {
                        return line;
                    }
                }
                return "error: no stream in the playlist";
            } catch (Exception e) {
                // Failures come back as text beginning with error, never as an exception, so
                // onPostExecute always gets a string.
                return "error: " + e.getMessage();
            }
        }
        Sudoku sudoku = (Sudoku) owner;
        // gameMode 3 gives system 1, and any other mode gives system 2.
        String system = sudoku.gameMode.equals("3") ? "1" : "2";
        if (mode == 1) {
            if (sudoku.gameMode.equals("0")) {
                return sudoku.webSync.uploadSudoku(sudoku, sudoku.results);
            }
            // Only the first entry of results is sent, with its system and length: CAT in gameMode
            // 1 gives [CAT, 2, 3].
            String word = sudoku.results.get(0).toString();
            ArrayList params = new ArrayList();
            params.add(word);
            params.add(system);
            params.add(String.valueOf(word.length()));
            return sudoku.webSync.uploadWord(sudoku, params);
        }
        if (sudoku.gameMode.equals("0")) {
            return sudoku.webSync.fetchSudoku(sudoku, sudoku.lastGameId);
        }
        ArrayList extra = sudoku.database.queryRows(21, "", "select extra from tbl_dbversion", 0);
        // When tbl_dbversion has no row, 0 is sent in place of the extra value.
        return sudoku.webSync.fetchWordNumbers(sudoku, extra.isEmpty() ? "0" : extra.get(0).toString(), Integer.valueOf(system));
    }

    @Override
    protected final void onPostExecute(String result) {
        if (owner instanceof Sudoku) {
            ((Sudoku) owner).progressBar.setVisibility(View.GONE);
            ((Sudoku) owner).setIssueText(result);
        } else {
            // streamUrl is compared with its newlines removed, so a stored address ending in a
            // line break still matches.
            MusicService service = (MusicService) owner;
            // Only a station that is still connecting to this playlist goes on with it.
            if (service.playbackState != 4 || !playlist.equals(service.streamUrl.replace("\n", ""))) {
                return;
            }
            // Any result containing error counts as a failure and only updates the notification.
            if (result.contains("error")) {
                service.updateNotification("Error reading .... " + playlist);
            } else {
                service.prepareSource(result);
            }
        }
    }
}
