/*
 * Plays stations or tracks from a playlist of database ids through one MediaPlayer, inside a
 * service that is both bound (through binder) and started, and keeps a foreground notification
 * showing its status. loadStation reads one tbl_radio row and passes its address to playStation,
 * which takes or releases a wifi lock, gets audio focus and hands over to prepareSource.
 * prepareSource sets the data source and prepares asynchronously, so playback actually begins in
 * onPrepared, which starts the player, sets state 1 and saves the current title and address to
 * tbl_settings. playNext, playPrevious and prepareSource retry failed loads with counters that
 * only onPrepared resets, while onCompletion advances the playlist when continuous play is on. The
 * notification builders exist only after onStartCommand has run.
 */
package com.telmerex.www.lottonumbers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.widget.MediaController;

import androidx.core.app.NotificationCompat;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import unnamed.AudioFocusListener;
import unnamed.FetchTask;
import unnamed.LocalBinder;
import unnamed.CesdLottoDatabase;

public class MusicService extends Service implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaController.MediaPlayerControl
{

    /**
     * Set by the constructor, so it refers to the most recently constructed service.
     */
    public static MusicService instance;
    /**
     * Handed to every client by onBind.
     */
    public final LocalBinder binder = new LocalBinder(this);
    /**
     * Bounds connectAttempts, prevAttempts and nextAttempts: a chain of failed loads stops once a
     * counter passes 5, after six attempts.
     */
    public final int maxRetries = 5;
    /**
     * Reused by onPrepared for both settings updates; put replaces the single valuetxt key each
     * time.
     */
    public final ContentValues settingValues = new ContentValues();
    /**
     * Holds the one value for the ? placeholder in whereClause.
     */
    public final String[] whereArgs = new String[1];
    public MediaPlayer mediaPlayer;
    /**
     * Builder used on Android O and later; updateNotification falls back to it when
     * notificationBuilder is null.
     */
    public NotificationCompat.Builder notificationHelper;
    public Intent mainIntent;
    /**
     * Holds station ids; playNext and playPrevious cast each entry to String and pass it to
     * loadStation.
     */
    public ArrayList playlist;
    /**
     * Used for pre-O focus requests; created in onCreate and set to null by stopPlayback.
     */
    public AudioFocusListener focusListener;
    /** The focus request of Android O and later, abandoned as it was made. */
    public AudioFocusRequest focusRequest;
    public String whereClause = "";
    /**
     * Created on the first http address in playStation, then reused.
     */
    public WifiManager.WifiLock wifiLock;
    public CesdLottoDatabase database;
    /**
     * Builder used before Android O; when set, updateNotification prefers it.
     */
    public Notification.Builder notificationBuilder;
    /**
     * Lowercased copy of the address, used only for scheme and suffix matching in prepareSource.
     */
    public String currentUrl = "";
    /**
     * Address handed to FetchTask for an .m3u playlist.
     */
    public String resolvedUrl = "";
    public AudioManager audioManager;
    /**
     * Failure counters for prepareSource, playPrevious and playNext; onPrepared sets all three
     * back to 0, so failures from separate calls add up until a track plays.
     */
    public int connectAttempts = 0, prevAttempts = 0, nextAttempts = 0;
    /**
     * Both flags are reread from tbl_settings by loadSettings each time prepareSource runs.
     */
    public boolean randomPlay = false;
    public Boolean continuousPlay = false;
    /**
     * Address and location of the station being loaded; playStation sets them before connecting so
     * the retry in prepareSource can reuse them.
     */
    public String streamUrl = "", location = "";
    // requestCode stays -99 until the service has been started in the foreground
    public int playlistIndex = 0, requestCode = -99, playbackState = 0;
    public boolean audioFocusGranted = false;
    /**
     * stationId and the metadata strings are filled by loadStation after a successful start, with
     * "no Data" for empty columns.
     */
    public int stationId = 0;
    public String favorite ="", device ="", year="",duration="",album="",artist="";
    public Boolean hasVideo = false;
    public Random random;
    /**
     * Stays -1 from playStation until onPrepared stores the player's duration.
     */
    public int trackDuration = -1;
    /**
     * Latest notification text; onStartCommand uses it as the content text when it builds the
     * notification.
     */
    public String notificationText;


    /**
     * The initial text shows until the first status update.
     */
    public MusicService() {
        notificationText = "Waiting ... ";
        instance = this;
    }

    /**
     * Reports 0 when no player exists, for example after stopPlayback released it.
     */
    public int mediaPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Joins nine fields with "|"; with stationId 12 and every string empty the result is
     * "12||||||||".
     */
    public String printCurrent() {

        return stationId + "|" + streamUrl + "|" + favorite + "|" + device + "|" + year + "|" + duration + "|" + album + "|" + artist + "|" + location;
    }

    /**
     * The rows are ordered by settingname, so contplay comes before randomplay; entry 0 sets
     * continuousPlay and entry 1 sets randomPlay, each true only for "1". If fewer than two
     * entries come back, get(1) throws and the catch leaves both flags as they were.
     */
    public void loadSettings() {

        try {
            ArrayList<String> datapairs = database.queryRows(31, "", "select valuetxt,settingname from tbl_settings where settingname in ('randomplay','contplay') order by settingname ", 0);

            if (!datapairs.isEmpty()) {
                if (datapairs.get(1).equals("1")) {
                    randomPlay = true;
                } else {
                    randomPlay = false;
                }
                if (datapairs.get(0).equals("1")) {
                    continuousPlay = true;
                } else {
                    continuousPlay = false;
                }
            }

        } catch (Exception ignored) {
        }

    }

    /**
     * The MediaPlayerControl capability checks return true whatever the player's state.
     */
    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    /**
     * Keeps an existing player and reattaches this service as its prepared, completion, error and
     * info listener, so a fresh player built after a release reports back here too.
     */
    public void setupPlayer() {

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        // A partial wake lock keeps the CPU running while audio plays with the screen off.
        mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // playStation and stopPlayback rely on audioManager being set here.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        // Looping stays off: with looping on, MediaPlayer does not call onCompletion at the end of
        // the media, and continuous play would never move on.
        mediaPlayer.setLooping(false);

    }

    /**
     * Answers from playbackState rather than asking the player, so it is true only in state 1 and
     * only while a player exists.
     */
    public Boolean isPlayingFlag() {

        try {
            if (mediaPlayer != null) {
                return playbackState == 1;
            } else {
                return false;
            }
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * The text is stored before the builders are touched; if onStartCommand has not built one yet,
     * the call throws, the catch swallows it, and the text still shows once the notification is
     * built.
     */
    public void updateNotification(String text) {

        try {
            notificationText = text;

            if (notificationBuilder != null) {

                notificationBuilder.setContentText(text);
                // Posting again with id 1 replaces the current foreground notification instead of
                // adding one.
                startForeground(1, notificationBuilder.build());
            }
            else {

                notificationHelper.setContentText(text);
                startForeground(1, notificationHelper.build());
            }

        } catch (Exception ignored) {
        }

    }

    /**
     * Returns true whenever a player exists, even if it was not playing and nothing changed;
     * without a player it sets state 5 and returns false.
     */
    public Boolean pauseTrack() {

        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    // requestCode is -99 until onStartCommand, so no notification is posted before
                    // the service runs in the foreground.
                    if (requestCode != -99) {
                        updateNotification("Player Paused .... ");
                    }
                    setState(2);
                }
                return true;
            } else {
                setState(5);
                return false;
            }
        } catch (Exception e) {
            setState(5);
            return false;
        }
    }

    @Override
    public int getAudioSessionId() {
        if (mediaPlayer != null) {
            return mediaPlayer.getAudioSessionId();
        }
        // 0 stands for no session while the player is released.
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        // No buffering progress is tracked, so it always reports 0.
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (mediaPlayer != null) {

            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getDuration() {

        try {

            if (mediaPlayer != null && (playbackState == 1 || playbackState == 2)) {

                return mediaPlayer.getDuration();

            }
        } catch (Exception e) {
        }

        return 0;
    }

    /**
     * Picks the next index, loads that station and, on failure, releases the player and calls
     * itself again until nextAttempts passes maxRetries. An empty playlist changes nothing and
     * returns true.
     */
    public boolean playNext() {
        try {
            if (!playlist.isEmpty()) {

                int nextIndex = playlistIndex;

                if (randomPlay) {

                    // a single-entry playlist has no other track to pick
                    while (nextIndex == playlistIndex && playlist.size() > 1) {

                        // nextInt gives 0 to size-1 and may repeat; with size 4 and index 1, draws
                        // of 1 then 3 end the loop at index 3.
                        nextIndex = random.nextInt(playlist.size());

                    }
                    playlistIndex = nextIndex;
                } else {

                    // Sequential play wraps around: with 3 entries, index 2 becomes 3 and then 0.
                    playlistIndex++;

                    if (playlistIndex >= playlist.size()) {

                        playlistIndex = 0;
                    }

                }

                setState(4);
                // Counts every attempt in the chain, the first one included.
                nextAttempts++;

                if (loadStation((String) playlist.get(playlistIndex))) {
                    return true;

                } else {

                    // Releasing and nulling the player makes playStation build a new one through
                    // setupPlayer on the next attempt.
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    setState(0);

                    // Counting from a fresh 0, attempts one to five retry and the sixth failure,
                    // with the counter at 6, stops the chain with a notice.
                    if (nextAttempts <= maxRetries) {
                        playNext();

                    } else {

                        updateNotification("press stop/play/next! play next");
                    }
                    return false;
                }

            }
            return true;
        } catch (Exception e) {

            updateNotification("press stop/play/next! play next");
            setState(5);
            return false;
        }

    }

    /**
     * Always steps back by one, even with randomPlay on, and retries failures like playNext using
     * prevAttempts; it returns true only when the first load succeeds.
     */
    public boolean playPrevious() {

        try {

            playlistIndex--;
            if (playlistIndex < 0) {
                // Index 0 wraps to the last entry; on an empty playlist get(-1) throws and the
                // catch sets state 5.
                playlistIndex = playlist.size() - 1;
            }
            prevAttempts++;

            setState(4);

            if (loadStation((String) playlist.get(playlistIndex))) {

                return true;

            } else {

                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
                setState(0);
                if (prevAttempts <= maxRetries) {

                    playPrevious();

                } else {
                    updateNotification("press stop/play/next! play prev");
                }
            }
        } catch (Exception e) {

            setState(5);

        }

        return false;

    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer != null) {

            return mediaPlayer.isPlaying();
        }

        return false;
    }

    /**
     * Returns "All OK" or a text starting with "Error!", which loadStation detects by searching
     * for "error".
     */
    public String playStation(String mediaUrl, String currentTrack) {

        try {

            if (mediaPlayer == null) {
                setupPlayer();
            }

            // Clears the previous track's duration so nothing stale is reported while connecting.
            trackDuration = -1;
            setState(4);
            streamUrl = mediaUrl;
            location = currentTrack;

            // Any address containing http, in any case, holds a full wifi lock while it plays;
            // every other address releases the lock if it is held, so an rtsp address releases it
            // too.
            if (mediaUrl.toLowerCase(Locale.US).contains("http")) {

                if (wifiLock == null) {
                    WifiManager wifiMgr = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                    wifiLock = wifiMgr.createWifiLock(WifiManager.WIFI_MODE_FULL, "radiolotto");
                }
                if (!wifiLock.isHeld()) {
                    wifiLock.acquire();
                }

            } else {
                if (wifiLock != null) {
                    if (wifiLock.isHeld()) {
                        wifiLock.release();
                    }
                }
            }

            int result = 0;
            Boolean focused = false;

            // A new request is built on each call and kept in focusRequest so stopPlayback
            // abandons that same request; any result except FAILED counts as focus.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
                focusRequest =
                        new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(audioAttributes)
                                .setOnAudioFocusChangeListener(new AudioFocusListener(this, 0)).build();
                result = audioManager.requestAudioFocus(focusRequest);
                focused = (result != AudioManager.AUDIOFOCUS_REQUEST_FAILED);

            } else {

                // Before Android O focus is requested only once; audioFocusGranted remembers the
                // grant until stopPlayback abandons it. An exception here leaves focused false.
                try {
                    if (!audioFocusGranted) {
                        result = audioManager.requestAudioFocus(focusListener,
                                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

                        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                            audioFocusGranted = true;
                        }

                        focused = audioFocusGranted;
                    } else {
                        focused = audioFocusGranted;
                    }
                } catch (Exception ignored) {
                }

            }

            Boolean completed = true;

            if (focused) {
                // prepareSource connects only after focus is held; without focus the user is told
                // and the state becomes error.
                completed = prepareSource(mediaUrl);
            } else {

                updateNotification("No access to audio.Try again later");
                setState(5);
            }

            if (completed) {

                return "All OK";

            } else {
                return "Error! Check Data source. Play Track issue";

            }

        } catch (Exception e) {
            setState(5);
            // The exception message is appended so the caller sees the cause.
            return "Error! Check Data source." + e.getMessage();

        }

    }

    /**
     * Accepts three kinds of source: http or rtsp addresses (with .m3u playlists resolved in the
     * background), names starting with footy that name a raw resource, and any other string given
     * directly to setDataSource.
     */
    public Boolean prepareSource(String mediaUrl) {

        try {

            hasVideo = false;
            // Settings are reread on every connect, so a changed random or continuous option
            // applies from the next station.
            loadSettings();

            // setDataSource works only on an idle player, so any earlier source is cleared first.
            mediaPlayer.reset();
            currentUrl = mediaUrl.toLowerCase(Locale.US);
            // Reset to 0 by onPrepared; the catch below uses it to bound retries.
            connectAttempts++;

            // The lowercased copy is what gets matched; the player gets the address as it was
            // given.
            if (currentUrl.startsWith("http") || currentUrl.startsWith("rtsp")) {

                // Line breaks inside the address are removed before the player sees it.
                mediaUrl = mediaUrl.replace("\n", "");

                // The suffix test runs on the lowercased copy, so ".M3U" matches too.
                if (currentUrl.endsWith(".m3u")) {

                    AsyncTask urlTask = new FetchTask(this, 0);

                    resolvedUrl = mediaUrl;

                    // The playlist is read off the calling thread. When it is read, FetchTask
                    // hands its first stream back to prepareSource, or reports a result
                    // containing "error"; the station stays connecting until then.
                    urlTask.execute(new String[] {resolvedUrl});
                    return true;
                }

                mediaPlayer.setDataSource(mediaUrl);

            } else if (mediaUrl.toLowerCase(Locale.US).startsWith("footy")) {
                // The whole address is used as a raw resource name and turned into an
                // android.resource URI with its numeric id; getResources().getIdentifier returns 0
                // for a name it cannot find.
                mediaUrl = "android.resource://" + this.getPackageName() + "/" + getResources().getIdentifier(mediaUrl, "raw", this.getPackageName());
                mediaPlayer.setDataSource(getApplicationContext(), Uri.parse(mediaUrl));

            } else {
                mediaPlayer.setDataSource(mediaUrl);
            }

            // Returns at once; the outcome arrives later through onPrepared or onError, which
            // setupPlayer registered.
            mediaPlayer.prepareAsync();
            // prepare the player async

            if (requestCode != -99) {
                updateNotification("Connecting.." + mediaUrl);
            }
            // Stays connecting until onPrepared sets 1 or onError sets 0.
            setState(4);

            return true;

        } catch (Exception e) {

            // On failure the player is released and playStation retries with the saved streamUrl
            // and location, building a new player; this repeats until connectAttempts passes 5.
            updateNotification("check Station Url.Click Station to restart.");
            setState(5);
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
                setState(0);

                if (connectAttempts <= maxRetries) {
                    playStation(streamUrl, location);
                }
            }

            return false;

        }

    }

    /**
     * Looks up one station by iautoid and plays it; the id's single quotes are doubled inside the
     * literal, so 3'1 becomes '3''1'.
     */
    public boolean loadStation(String id) {

        try {

            String table = "tbl_radio";
            String columns = "Select iautoid,country,category,location,favorite,station,device,year,duration,album,artist";
            String selection = " where iautoid = '" + String.valueOf(id).replace("'", "''") + "' LIMIT 1";
            // Each row comes back as one string; by the select list, index 3 is location, 4
            // favorite, 5 station (the address played) and 6 to 10 device, year, duration, album
            // and artist.
            ArrayList<String> result = database.queryRows(30, selection, columns + " from " + table + " ", 0);

            if (result.isEmpty()) {

                result.add("No Data");

            } else {

                String row = result.get(0);

                if (row.contains("|")) {

                    // The -1 limit keeps trailing empty fields, so "7|c|g|Hall|1|s.mp3|||||" still
                    // yields 11 values and values[10] is "" rather than out of range.
                    String[] values = row.split("\\|", -1);
                    String newUrl = values[5];
                    String newLocation = values[3];
                    setState(4);
                    // Playback starts before the metadata fields are updated; they change only
                    // when the result holds no "error".
                    String playResult = playStation(newUrl, newLocation);
                    if (!playResult.toLowerCase(Locale.US).contains("error")) {

                        // A non-numeric id throws here, after playStation has already run, and the
                        // catch returns false.
                        stationId = Integer.parseInt(id);
                        streamUrl = values[5];
                        location = values[3];
                        if (values[4].equals("")) {
                            favorite = "no Data";
                        } else {
                            favorite = values[4];
                        }

                        if (values[6].equals("")) {
                            device = "no Data";
                        } else {
                            device = values[6];
                        }

                        if (values[7].equals("")) {
                            year = "no Data";
                        } else {
                            year = values[7];
                        }
                        if (values[8].equals("")) {
                            duration = "no Data";
                        } else {
                            duration = values[8];
                        }
                        if (values[9].equals("")) {
                            album = "no Data";
                        } else {
                            album = values[9];
                        }
                        if (values[10].equals("")) {
                            artist = "no Data";
                        } else {
                            artist = values[10];
                        }

                    } else {

                        // After a failed start the metadata is blanked and stationId set to -99.
                        stationId = -99;
                        streamUrl = "";
                        favorite = "";
                        device = "";
                        year = "";
                        duration = "";
                        album = "";
                        artist = "";
                        setState(5);
                        return false;
                    }

                }
            }

        } catch (Exception e) {

            return false;
        }

        return true;

    }

    /**
     * Seeks only in playing or paused state; other states are ignored silently.
     */
    public void seekPlayer(int position) {

        try {
            if (mediaPlayer != null && (playbackState == 1 || playbackState == 2)) {
                mediaPlayer.seekTo(position);
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public void pause() {
        pauseTrack();

    }

    /**
     * Also requires a positive duration, so a live stream, for which MediaPlayer reports -1, is
     * never sought.
     */
    @Override
    public void seekTo(int seekTo) {

        try {
            if (mediaPlayer != null) {
                int duration = getDuration();
                if (duration > 0 && (playbackState == 1 || playbackState == 2)) {
                    mediaPlayer.seekTo(seekTo);
                }
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public void start() {

        if (mediaPlayer != null) {

            if (!mediaPlayer.isPlaying()) {

                mediaPlayer.start();

            }

        }

    }

    // playback states: 0 idle, 1 playing, 2 paused, 4 connecting, 5 error
    public void setState(int state) {

        // Only 0 to 5 are stored, including 3, which the list above leaves out; any other value
        // leaves playbackState unchanged.
        try {

            switch (state) {
                case 0:
                    playbackState = 0;
                    break;
                case 1:
                    playbackState = 1;
                    break;
                case 2:
                    playbackState = 2;
                    break;
                case 3:
                    playbackState = 3;
                    break;
                case 4:
                    playbackState = 4;
                    break;
                case 5:
                    playbackState = 5;
                    break;
            }

        } catch (Exception ignored) {
        }

    }

    /**
     * Both branches release the player, abandon audio focus, post "Stop Mode" once in the
     * foreground and release the wifi lock; only a playing player gets stop() first. Without a
     * player it returns true and changes nothing.
     */
    public Boolean stopPlayback() {

        try {

            if (mediaPlayer != null) {

                if (playbackState == 1) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;

                    try {
                        // A non-null focusRequest means the Android O request was used, so that
                        // same request is abandoned; otherwise the pre-O listener is.
                        int result = focusRequest != null ? audioManager.abandonAudioFocusRequest(focusRequest)
                                : audioManager.abandonAudioFocus(focusListener);

                        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                            audioFocusGranted = false;
                        }
                        focusListener = null;
                    } catch (Exception ignored) {
                    }

                    if (requestCode != -99) {
                        updateNotification("Stop Mode");
                    }

                    if (wifiLock != null) {
                        if (wifiLock.isHeld()) {
                            wifiLock.release();
                        }
                    }

                } else {

                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    try {
                        int result = focusRequest != null ? audioManager.abandonAudioFocusRequest(focusRequest)
                                : audioManager.abandonAudioFocus(focusListener);

                        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                            audioFocusGranted = false;
                        }
                        focusListener = null;

                    } catch (Exception ignored) {
                    }

                    if (requestCode != -99) {
                        updateNotification("Stop Mode");
                    }
                    if (wifiLock != null) {
                        if (wifiLock.isHeld()) {
                            wifiLock.release();
                        }
                    }
                }
                // Reached only when a player existed; the state goes back to idle.
                setState(0);
            }

            return true;

        } catch (Exception e) {

            setState(5);
            return false;

        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // The same binder goes to every client.
        return binder;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

        try {

            // With continuous play on, the finished player is reset and the next playlist entry
            // loads; otherwise the state becomes idle and the end is announced.
            if (continuousPlay && mediaPlayer.getCurrentPosition() > -1) {

                mediaPlayer.reset();
                playNext();
                setState(4);
                updateNotification("Next Track/Station..connecting ...");

            } else {
                setState(0);
                updateNotification("End of Play..");

            }

        } catch (Exception ignored) {
        }

    }

    @Override
    public void onCreate() {

        super.onCreate();

        random = new Random();
        mediaPlayer = new MediaPlayer();
        setupPlayer();

        database = new CesdLottoDatabase(this);

        // The pre-O focus listener, distinguished from the Android O one by its second argument, 1
        // rather than 0.
        focusListener = new AudioFocusListener(this, 1);

    }

    @Override
    public void onDestroy() {
        try {
            // Removes the foreground notification along with the foreground status.
            stopForeground(true);

            if (mediaPlayer != null) {

                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;

            }

            if (wifiLock != null) {
                wifiLock.release();

            }

            stopSelf();
        } catch (Exception ignored) {
        }

    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {

        try {

            // An unknown error carries its cause (malformed, IO, unsupported, timed out) in extra.
            switch (what == MediaPlayer.MEDIA_ERROR_UNKNOWN ? extra : what) {
                case MediaPlayer.MEDIA_ERROR_MALFORMED:
                    updateNotification("Media Malformed .. Resetting");
                    mediaPlayer.reset();
                    break;
                case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                    // This case only shows a message; the player is not reset.
                    updateNotification("Invalid Media progressive playback .. Resetting");

                    break;
                case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    updateNotification("Server Failed .. Resetting");
                    mediaPlayer.reset();
                    break;
                case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    updateNotification("Media/Connection time out .. check url/internet .. Resetting");
                    mediaPlayer.reset();
                    break;

                case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                    updateNotification("Meia Unsupported. Get some CODECS .. Resetting");
                    mediaPlayer.reset();
                    break;

                case MediaPlayer.MEDIA_ERROR_IO:
                    updateNotification("Media file error  .. Resetting");
                    mediaPlayer.reset();
                    break;
                // Other codes only set the idle state below.
                default:
                    break;
            }

            setState(0);

            return true;

        } catch (Exception e) {

            return false;
        }


    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {

        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

        try {

            connectAttempts = 0;
            prevAttempts = 0;
            nextAttempts = 0;
            mp.start();
            MediaPlayer.TrackInfo[] info = mp.getTrackInfo();
            int videoTrack = -1;

            for (int i = 0; i < info.length; i++) {
                if (info[i].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
                    // The video type constant doubles as a found marker for the test below.
                    videoTrack = MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO;
                    break;
                }
            }

            if (videoTrack != MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
                hasVideo = false;
            } else {
                hasVideo = true;
            }

            setState(1);

            // mainIntent is set in onStartCommand, so the location is shown only once the
            // notification exists.
            if (mainIntent != null) {

                updateNotification(location);
            }

            whereClause = "settingname = ? ";
            whereArgs[0] = "rcur_title";
            settingValues.put("valuetxt", location);

            // The track address is saved only if the title update succeeded.
            if (database.update("tbl_settings", settingValues, whereClause, whereArgs)) {

                settingValues.clear();
                settingValues.put("valuetxt", streamUrl);
                whereArgs[0] = "rdcur_track";
                database.update("tbl_settings", settingValues, whereClause, whereArgs);

            }

            // MediaPlayer reports -1 when the duration is unknown, as for live streams.
            trackDuration = mp.getDuration();

        } catch (Exception e) {

            setState(5);
        }


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {

            String notificationBody = getString(R.string.app_name);
            requestCode = (int) System.currentTimeMillis();

            mainIntent = new Intent(getApplicationContext(), MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The Pause action sends a broadcast to broadc.
            Intent nextIntent = new Intent(getApplicationContext(), broadc.class);

            PendingIntent mainPendingIntent, nextPendingIntent;

            // From Android 12 on a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
            // always passed; older versions also cancel any earlier intent with the same request
            // code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mainPendingIntent = PendingIntent.getActivity(this, requestCode, mainIntent, PendingIntent.FLAG_IMMUTABLE);
                nextPendingIntent = PendingIntent.getBroadcast(this, requestCode, nextIntent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                mainPendingIntent = PendingIntent.getActivity(this, requestCode, mainIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                nextPendingIntent = PendingIntent.getBroadcast(this, requestCode, nextIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channel = getString(R.string.app_name);
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Android O and later need a channel; it is named after the app and uses low
                // importance.
                mNotificationManager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_LOW));

                NotificationCompat.Builder notification = new NotificationCompat.Builder(this, channel);

                notification.setContentIntent(mainPendingIntent);
                notification.setAutoCancel(true);
                notification.setSmallIcon(R.drawable.ic_icon);
                // The later setOngoing(false) wins, so the notification is not marked ongoing.
                notification.setOngoing(true);
                notification.setOngoing(false);
                notification.setContentTitle(notificationBody);
                notification.setOnlyAlertOnce(true);
                notification.addAction(R.drawable.pause1, "Pause", nextPendingIntent);
                // Shows the last stored text; afterwards notificationText becomes the current
                // location.
                notification.setContentText(notificationText);
                notificationHelper = notification;
                startForeground(1, notification.build());
            } else {
                notificationBuilder = new Notification.Builder(this)
                        .setContentIntent(mainPendingIntent)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_icon)
                        .setOngoing(true).setOngoing(false)
                        .setContentTitle(notificationBody)
                        .setOnlyAlertOnce(true)
                        .addAction(R.drawable.pause1, "Pause", nextPendingIntent)
                        .setContentText(notificationText);

                startForeground(1, notificationBuilder.build());
            }
            notificationText = location;

        } catch (Exception ignored) {
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {

        try {

            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }

            return true;

        } catch (Exception e) {

            return false;
        }
    }

}
