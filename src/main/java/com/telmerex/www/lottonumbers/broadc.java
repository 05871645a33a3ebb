package com.telmerex.www.lottonumbers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver that pauses the music service when triggered.
 */
public class broadc extends BroadcastReceiver {

    @Override
    public final void onReceive (Context context, Intent intent){
        try {
            // While MusicService.instance is null the call below throws and is ignored, so the
            // broadcast does nothing.
            MusicService.instance.pauseTrack();
        } catch (Exception e) {
            // ignored
        }
    }
}
