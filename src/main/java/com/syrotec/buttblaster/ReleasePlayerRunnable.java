/*
 * Releases the fragment's MediaPlayer if there is one and clears the field so it is not released
 * twice, then simulates a tap on the fragment's fab.
 */
package com.syrotec.buttblaster;

import android.media.MediaPlayer;

public class ReleasePlayerRunnable implements Runnable {
    public final MainActivity.WorkoutFragment fragment;

    public ReleasePlayerRunnable(MainActivity.WorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MediaPlayer player = this.fragment.mediaPlayer;
        if (player != null) {
            player.release();
            this.fragment.mediaPlayer = null;
        }

        fragment.fab.performClick();
    }
}
