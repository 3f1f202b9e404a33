package com.syrotec.buttblaster;

import android.media.MediaPlayer;

public class ReleasePlayerRunnable implements Runnable {
    public final MainActivity.WorkoutFragment activity;

    public ReleasePlayerRunnable(MainActivity.WorkoutFragment activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The player is released and cleared, if present, before fab is clicked. The click happens
        // even when there is no player.
        MediaPlayer player = this.activity.mediaPlayer;
        if (player != null) {
            player.release();
            this.activity.mediaPlayer = null;
        }

        activity.fab.performClick();
    }
}
