/*
 * Drives the radio player screen (Sudoku) and its bound MusicService together under Robolectric,
 * acting only through buttons, spinners and dialogs as a user would, then checking the service's
 * fields and the stored rows. Each test starts from open(), which gives Robolectric's media player
 * a three-minute entry for each stream it will prepare, binds the service to the screen and adds
 * three stations through the settings dialog. Helpers press a control and then run the main
 * looper, so posted work lands before the assertions, and tick() advances the clock by one second
 * for timed updates. The station list is sorted by name, so positions in the tests follow
 * alphabetical order rather than the order the stations were added.
 */
package com.telmerex.www.lottonumbers;

import static com.telmerex.www.lottonumbers.Screens.idle;
import static com.telmerex.www.lottonumbers.Screens.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SudokuPlayerTest {
    private Sudoku sudoku;
    /**
     * The one service instance the screen binds to; tests read its location, playbackState and
     * player directly.
     */
    private MusicService service;

    @Before
    public void open() {
        for (String song : new String[] {"file:///music/alpha.mp3", "file:///music/beta.mp3", "file:///music/gamma.mp3"}) {
            // MediaInfo(180000, 0) gives each source a 180000 ms duration and lets it prepare with
            // no delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(180000, 0));
        }
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(MusicService.class);
        // Registered before the screen starts, so a bindService call for MusicService is answered
        // with this instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        sudoku = Screens.start(Sudoku.class);
        service.onStartCommand(new Intent(app, MusicService.class), 0, 1);
        // Added out of alphabetical order; the first test checks that the list still opens on
        // Alpha.
        addStation("Gamma", "file:///music/gamma.mp3");
        addStation("Alpha", "file:///music/alpha.mp3");
        addStation("Beta", "file:///music/beta.mp3");
    }

    /**
     * The settings button opens the dialog that holds both the new-station form and the player
     * settings; the looper runs first so the latest dialog is the one just shown.
     */
    private AlertDialog settingsDialog() {
        sudoku.findViewById(R.id.btn_settings).performClick();
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Adds a station from the station dialog, as a user adds one. */
    private void addStation(String name, String url) {
        AlertDialog dialog = settingsDialog();
        ((EditText) dialog.findViewById(R.id.txt_new_stat_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.txt_direct)).setText(url);
        ok(dialog);
    }

    private void press(int button) {
        sudoku.findViewById(button).performClick();
        idle();
    }

    /**
     * Advances the main looper's clock by one second and runs what falls due, which is how the
     * screen's timed refresh and the connect timeout are reached.
     */
    private void tick() {
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    private void choose(int position) {
        ((Spinner) sudoku.findViewById(R.id.spn_station)).setSelection(position);
        idle();
    }

    @Test
    public void theChosenStationPlaysPausesStopsAndMovesOn() {
        Spinner stations = sudoku.findViewById(R.id.spn_station);
        assertEquals(3, stations.getCount());
        // Items read as the name, a bar, then more; with Alpha, Beta and Gamma sorted, position 1
        // is Beta.
        assertTrue(stations.getItemAtPosition(0).toString().startsWith("Alpha|"));
        choose(1);
        press(R.id.btn_play);
        idle();
        assertEquals("Beta", service.location);
        assertEquals(1, service.playbackState);
        tick();
        // After one tick the total shows the 180000 ms duration as 03:00.
        assertEquals("03:00", ((TextView) sudoku.findViewById(R.id.txt_total)).getText().toString());
        press(R.id.btn_nextf);
        // Seeking forward puts the position at 10000 ms or more, and seeking back puts it below
        // that again.
        assertTrue(service.mediaPosition() >= 10000);
        press(R.id.btn_prevf);
        assertTrue(service.mediaPosition() < 10000);
        // Pressing play while playing pauses, which leaves state 2.
        press(R.id.btn_play);
        assertEquals(2, service.playbackState);
        // Next from Beta is Gamma and previous returns to Beta, following the sorted list.
        press(R.id.btn_next);
        idle();
        assertEquals("Gamma", service.location);
        press(R.id.btn_previous);
        idle();
        assertEquals("Beta", service.location);
        press(R.id.btn_stop);
        assertEquals(0, service.playbackState);
    }

    @Test
    public void aFavouriteAndThePlayerSettingsAreKept() {
        choose(0);
        press(R.id.btn_play);
        tick();
        // Playing Alpha for a second and then pressing save makes it a favourite, the one row the
        // favourites view returns.
        press(R.id.btn_save1);
        assertEquals("[Alpha]", sudoku.database.queryRows(17, "", " vw_station_fav ", 0).toString());
        AlertDialog dialog = settingsDialog();
        ((CheckBox) dialog.findViewById(R.id.chk_unq1)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.chk_popup1)).setChecked(true);
        ((Spinner) dialog.findViewById(R.id.spn_duration)).setSelection(5);
        ((Spinner) dialog.findViewById(R.id.spn_country)).setSelection(1); // Favorites
        ok(dialog);
        assertEquals(30000L, sudoku.connectDuration);
        // With the Favorites filter, only Alpha is left in the list.
        assertEquals(1, ((Spinner) sudoku.findViewById(R.id.spn_station)).getCount());
        // Rows sort by settingname, contplay before randomplay, so both ticked boxes read as 1.
        assertEquals("[1, 1]", sudoku.database.queryRows(31, "",
                "select valuetxt from tbl_settings where settingname in ('randomplay','contplay') order by settingname ", 0).toString());
        // The service reads the stored settings only when loadSettings runs, so its flags are
        // checked after the call.
        service.loadSettings();
        assertTrue(service.randomPlay);
        assertTrue(service.continuousPlay);
    }

    @Test
    public void theNotificationPausesAndSoDoesLosingTheAudioFocus() throws Exception {
        choose(2);
        press(R.id.btn_play);
        // While playing, the foreground notification's first action is Pause, and sending its
        // PendingIntent pauses just as the button does.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Pause", notification.actions[0].title.toString());
        notification.actions[0].actionIntent.send();
        idle();
        assertEquals(2, service.playbackState);

        press(R.id.btn_play);
        assertEquals(1, service.playbackState);
        ShadowAudioManager audio = shadowOf((AudioManager) service.getSystemService(AudioManager.class));
        // The focus listener is taken from the last request the service made; a permanent loss
        // pauses playback rather than stopping it.
        audio.getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(2, service.playbackState);
    }

    @Test
    public void aPlaylistStationIsReadWhileTheScreenGoesOn() throws Exception {
        // The latch holds the playlist reply back, so the service can be inspected while the fetch
        // is still pending; answered records that a reply was sent.
        CountDownLatch release = new CountDownLatch(1);
        AtomicBoolean answered = new AtomicBoolean();
        // Port 0 on the loopback address lets the system pick a free port, which is read back to
        // build the stream URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String stream = "http://127.0.0.1:" + server.getAddress().getPort() + "/alpha.mp3";
        server.createContext("/radio.m3u", exchange -> {
            try {
                // Waits at most 5 s, so the server still replies even if the latch is never
                // counted down.
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // The playlist body is an M3U header and the stream URL, whose media info is
            // registered below so the player can prepare it.
            byte[] body = ("#EXTM3U\n" + stream + "\n").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            answered.set(true);
        });
        server.start();
        try {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(180000, 0));
            // The station points at the playlist, not the stream; sorted after Alpha, Beta and
            // Gamma, it sits at position 3.
            addStation("Playlist", stream.replace("alpha.mp3", "radio.m3u"));
            choose(3);
            press(R.id.btn_play);
            // Play has returned while the server is still blocked, so the playlist is read off the
            // main thread and the state meanwhile is 4.
            assertFalse(answered.get());
            assertEquals(4, service.playbackState);
            release.countDown();
            // Polls for up to 10 s, running the main looper every 50 ms so results posted from the
            // background reach the service.
            long end = System.currentTimeMillis() + 10000;
            while (service.playbackState != 1 && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                idle();
            }
            assertEquals(1, service.playbackState);
            assertEquals("Playlist", service.location);
        } finally {
            // Stopped with no delay even when an assertion fails, so the port is always freed.
            server.stop(0);
        }
    }

    /** The device's media as the media store lists it. */
    public static class DeviceMedia extends android.content.ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; the test sets it before each
         * import.
         */
        static boolean songs;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            boolean video = uri.toString().contains("video");
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(
                    new String[] {"title", "_id", video ? "datetaken" : "year", "duration", "album", "artist", "_data"});
            if (video || songs) cursor.addRow(new Object[] {video ? "Holiday clip" : "Morning song", 1, "2020", "120000", "Home",
                    "", video ? "/movies/holiday.mp4" : "/music/morning.mp3"});
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theDevicesMediaAreImportedAndAVideoIsShownAndHidden() {
        // Registered under the media authority so the screen's media store queries reach
        // DeviceMedia.
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
        // The video needs its own 120000 ms entry so the player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/movies/holiday.mp4"), new ShadowMediaPlayer.MediaInfo(120000, 0));
        // Both read permissions are granted so the import can query audio and video.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.READ_MEDIA_VIDEO);
        // a device with videos and no songs
        DeviceMedia.songs = false;
        press(R.id.btn_get_allfiles);
        Spinner stations = sudoku.findViewById(R.id.spn_station);
        assertEquals(1, stations.getCount());
        assertTrue(stations.getItemAtPosition(0).toString().startsWith("Holiday clip|"));
        // importing again replaces what the last import brought
        DeviceMedia.songs = true;
        press(R.id.btn_get_allfiles);
        // Two items, not three: the earlier clip is replaced rather than kept alongside, and
        // Holiday clip still sorts before Morning song.
        assertEquals(2, stations.getCount());
        assertTrue(stations.getItemAtPosition(0).toString().startsWith("Holiday clip|"));
        choose(0);
        press(R.id.btn_play);
        assertEquals("Holiday clip", service.location);
        // Robolectric's player reports no tracks, so the video track is set as the service finds it
        service.hasVideo = true;
        // A tick lets the screen's timed refresh see hasVideo and show the surface; after hide,
        // the next tick makes it invisible.
        tick();
        assertEquals(View.VISIBLE, sudoku.surfaceView.getVisibility());
        press(R.id.btn_hide);
        tick();
        assertEquals(View.INVISIBLE, sudoku.surfaceView.getVisibility());
    }

    @Test
    public void continuousPlayGoesOnToTheNextStation() {
        // Only the continuous-play box is ticked here.
        AlertDialog dialog = settingsDialog();
        ((CheckBox) dialog.findViewById(R.id.chk_popup1)).setChecked(true);
        ok(dialog);
        choose(0);
        press(R.id.btn_play);
        assertEquals("Alpha", service.location);
        // the player does not loop, so it reports the end of the track
        assertFalse(service.mediaPlayer.isLooping());
        // Calling onCompletion directly acts as the end of the track; with continuous play the
        // service moves on to the next station, Beta.
        service.onCompletion(service.mediaPlayer);
        idle();
        assertEquals("Beta", service.location);
    }

    @Test
    public void withContinuousPlayStopStaysStoppedAndAStationThatDoesNotConnectIsLeft() {
        // A preparation delay of -1 means Robolectric's player never finishes preparing, so Silent
        // never connects.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file:///music/silent.mp3"), new ShadowMediaPlayer.MediaInfo(180000, -1));
        addStation("Silent", "file:///music/silent.mp3");
        AlertDialog dialog = settingsDialog();
        ((CheckBox) dialog.findViewById(R.id.chk_popup1)).setChecked(true);
        ((Spinner) dialog.findViewById(R.id.spn_duration)).setSelection(0); // 5 s to connect
        ok(dialog);
        choose(0);
        press(R.id.btn_play);
        assertEquals(1, service.playbackState);
        press(R.id.btn_stop);
        // Seven one-second ticks pass the 5 s connect time, and a station the user stopped must
        // stay stopped rather than be moved on from.
        for (int second = 0; second < 7; second++) {
            tick();
        }
        assertEquals(0, service.playbackState);

        // Silent sorts after Alpha, Beta and Gamma; it waits at state 4 until the connect time
        // runs out, then the list wraps round to Alpha, which plays.
        choose(3);
        press(R.id.btn_play);
        assertEquals("Silent", service.location);
        assertEquals(4, service.playbackState);
        for (int second = 0; second < 7; second++) {
            tick();
        }
        assertEquals("Alpha", service.location);
        assertEquals(1, service.playbackState);

        press(R.id.btn_stop);
        choose(3);
        press(R.id.btn_play);
        assertEquals("Silent", service.location);
        shadowOf(service.mediaPlayer).invokeErrorListener(1, -1004); // an unreachable stream
        // The error leaves state 0, yet unlike the stop pressed earlier, continuous play still
        // moves on to Alpha once the connect time has passed.
        assertEquals(0, service.playbackState);
        for (int second = 0; second < 7; second++) {
            tick();
        }
        assertEquals("Alpha", service.location);
        assertEquals(1, service.playbackState);
    }
}
