/*
 * Loads the exercise animation for a fragment's ExerciseImages holder into the fragment's
 * animationImage with Glide. It falls back from raw resources to a downloaded file and then to a
 * drawable. An OutOfMemoryError during loading makes the fragment's low-memory text visible
 * instead of propagating.
 */
package com.syrotec.buttblaster;

import android.view.View;

import com.bumptech.glide.Glide;

import java.io.File;

public class LoadImageRunnable implements Runnable {
    public final MainActivity.WorkoutFragment.ExerciseImages holder;

    public LoadImageRunnable(MainActivity.WorkoutFragment.ExerciseImages holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            // Nothing is loaded while getActivity() returns null.
            if (holder.workoutFragment.getActivity() != null) {
                // Lookup order is raw "_s55_r42", then raw "_s55_r83", then the downloaded file
                // named by thumbnail, then the drawable named by image1Name. getIdentifier returns 0
                // for a missing resource.
                int resIDAnim = holder.workoutFragment.getResources().getIdentifier(holder.animationName + "_s55_r42", "raw", "com.syrotec.buttblaster");

                if (resIDAnim == 0)
                    resIDAnim = holder.workoutFragment.getResources().getIdentifier(holder.animationName + "_s55_r83", "raw", "com.syrotec.buttblaster");

                if (resIDAnim != 0) {
                    Glide.with(holder.workoutFragment.getActivity()).load(resIDAnim).into(holder.workoutFragment.animationImage);
                } else if (new File(MainActivity.downloadDir + "/" + holder.thumbnail).exists()) {
                    Glide.with(holder.workoutFragment.getActivity()).load("file://" + MainActivity.downloadDir + "/" + holder.thumbnail).into(holder.workoutFragment.animationImage);
                } else {
                    // If no drawable is named image1Name, getIdentifier returns 0 and that 0 is
                    // what Glide receives.
                    Glide.with(holder.workoutFragment.getActivity()).load(holder.workoutFragment.getResources().getIdentifier(holder.image1Name, "drawable", "com.syrotec.buttblaster")).into(holder.workoutFragment.animationImage);
                }
            }
        } catch (OutOfMemoryError e) {
            holder.workoutFragment.lowMemoryText.setVisibility(View.VISIBLE);
        }
    }
}
