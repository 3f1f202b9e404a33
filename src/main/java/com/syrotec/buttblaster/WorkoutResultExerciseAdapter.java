/*
 * Fills a RecyclerView list of the exercises in a logged workout. Each bind mirrors the image when
 * flipHorizontal is 1, decodes the drawable with a power-of-two subsample so that it is not far
 * larger than 160 by 160, sets the name and gives the play button an ExercisePlayClickListener.
 * Unlike the other adapters it decodes bitmaps itself on the calling thread instead of using
 * Glide.
 */
package com.syrotec.buttblaster;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.Exercise;

public class WorkoutResultExerciseAdapter extends RecyclerView.Adapter {
    public Context context;
    public Exercise[] exercises;

    public WorkoutResultExerciseAdapter.WorkoutResultExerciseListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_result_exercise_item, parent, false);
        // Needed for resource lookups during bind; set when the first holder is created.
        context = parent.getContext();
        return new WorkoutResultExerciseAdapter.WorkoutResultExerciseViewHolder(view);
    }

    @Override
    public void onBindViewHolder (@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        WorkoutResultExerciseViewHolder holder = (WorkoutResultExerciseViewHolder) viewHolder;
        final int exerciseId = exercises[position].id;

        // [x] Flip horizontally if right side exercise.
        if (Integer.valueOf(1).equals(exercises[position].flipHorizontal)) {
            // Scale -1 mirrors the image; resetting to 1 clears mirroring left on a recycled
            // holder.
            holder.imageView.setScaleX(-1f);
        } else {
            holder.imageView.setScaleX(1f);
        }
        // [x] Set image.
        try {
            Resources res = context.getResources();
            int resourceId = context.getResources().getIdentifier(exercises[position].image1Name, "drawable", context.getPackageName());

            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only the image size into options and returns no bitmap, so
            // nothing large is held in memory yet.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(res, resourceId, options);

            // Calculate inSampleSize
            // Raw height and width of image
            final int height = options.outHeight;
            final int width = options.outWidth;
            // A sample size of n decodes every n-th pixel in each direction, so 1 keeps full size.
            int inSampleSize = 1;
            int reqWidth = 160;
            int reqHeight = 160;

            // Images no larger than 160 in both sides keep sample size 1.
            if (height > reqHeight || width > reqWidth) {

                final int halfHeight = height / 2;
                final int halfWidth = width / 2;

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while ((halfHeight / inSampleSize) > reqHeight
                        && (halfWidth / inSampleSize) > reqWidth) {
                    // The size doubles while both halved sides still exceed 160 after dividing.
                    // For 1000 by 800: halves 500 and 400; at 1, 500 and 400 pass, so 2; at 2, 250
                    // and 200 pass, so 4; at 4, 125 fails, so it stays 4 and decodes to about 250
                    // by 200.
                    inSampleSize *= 2;
                }
            }

            options.inSampleSize = inSampleSize;

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            // The second decode reuses the same options with bounds-only turned off, so it applies
            // the chosen sample size and produces the bitmap.
            holder.imageView.setImageBitmap(BitmapFactory.decodeResource(res, resourceId, options));
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError the image is cleared so the row does not show a recycled bitmap.
            holder.imageView.setImageDrawable(null);
            holder.imageView.setImageBitmap(null);
        }
        // [x] Set name.
        holder.nameView.setText(exercises[position].name);
        // The play listener stores only the exercise id; the position passed here is not kept.
        holder.playButton.setOnClickListener(new ExercisePlayClickListener(this, position, exerciseId));
    }

    @Override
    public int getItemCount() {
        // exercises must be non-null; its length is the number of rows.
        return exercises.length;
    }

    /**
     * The listener is stored as given; ExercisePlayClickListener casts it and requires it to be
     * non-null.
     */
    public WorkoutResultExerciseAdapter(Exercise[] exercises, WorkoutResultExerciseListener listener) {
        this.exercises = exercises;
        this.listener = listener;
    }

    /**
     * Caches the image, name and play button of one row.
     */
    public static class WorkoutResultExerciseViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView nameView;
        public final ImageButton playButton;

        public WorkoutResultExerciseViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView_WorkoutResultExerciseItem_Image);
            nameView = view.findViewById(R.id.textView_WorkoutResultExerciseItem_Name);
            playButton = view.findViewById(R.id.imageButton_WorkoutResultExerciseItem_Play);

            // Clicking the item view itself only writes a debug log with the adapter position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String logTag = "com.syrotec.buttblaster";
                    // substring(13) drops "com.syrotec.", so the tag is "buttblaster".
                    Log.d(logTag.substring(13), "Element " + getAdapterPosition() + " clicked.");
                }
            });

        }
    }
    /**
     * The interface declares no methods; the play listener casts the stored instance to the
     * fragment's ResultExerciseListener.
     */
    public interface WorkoutResultExerciseListener {
    }
}
