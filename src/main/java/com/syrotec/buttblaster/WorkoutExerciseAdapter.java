/*
 * Fills a RecyclerView list of a workout's exercises. Each bind mirrors the image when
 * flipHorizontal is 1, loads the drawable named by image1Name through Glide, sets the name and
 * attaches ExerciseClickListener to the row and ExerciseInfoClickListener to the search button.
 * Those listeners read this adapter's listener field and cast it to the fragment's
 * ExerciseListener when clicked, so that field must hold one.
 */
package com.syrotec.buttblaster;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.listeners.Exercise;

public class WorkoutExerciseAdapter extends RecyclerView.Adapter {
    public Context context;
    public Exercise[] exercises;

    /**
     * Read by the click listeners at click time, not at bind time.
     */
    public WorkoutExerciseListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_information_exercise_item, parent, false);
        // Stored so onBindViewHolder can look up resources; RecyclerView creates a holder before
        // binding it, so this is set before first use.
        context = parent.getContext();
        return new WorkoutExerciseAdapter.WorkoutExerciseViewHolder(view);
    }

    @Override
    public void onBindViewHolder (@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        WorkoutExerciseViewHolder holder = (WorkoutExerciseViewHolder) viewHolder;
        // Copied into a final local so the listeners created below capture this row's id.
        final int exerciseId = exercises[position].id;

        // [x] Flip horizontally if right side exercise.
        if (Integer.valueOf(1).equals(exercises[position].flipHorizontal)) {
            // Scale -1 mirrors the image; the reset to 1 in the else branch undoes mirroring left
            // on a recycled holder.
            holder.imageView.setScaleX(-1f);
        } else {
            holder.imageView.setScaleX(1f);
        }
        // [x] Set image.
        try {
            // getIdentifier returns 0 when no drawable has that name, and that 0 is what Glide is
            // asked to load.
            Glide.with(context)
                    .load(context.getResources().getIdentifier(exercises[position].image1Name, "drawable", context.getPackageName()))
                    .into(holder.imageView);
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError the image is cleared so a recycled row does not keep the
            // previous exercise's picture.
            holder.imageView.setImageDrawable(null);
            holder.imageView.setImageBitmap(null);
        }
        // [x] Set name.
        holder.nameView.setText(exercises[position].name);
        // [x] Set main part.
        holder.rootLayout.setOnClickListener(new ExerciseClickListener(this, position, exerciseId));
        // The search button gets its own listener type, but it calls the same listener method with
        // the same position and id as the row click.
        holder.searchButton.setOnClickListener(new ExerciseInfoClickListener(this, position, exerciseId));
    }

    @Override
    public int getItemCount() {
        // exercises must be non-null; its length is the number of rows.
        return exercises.length;
    }

    /**
     * The listener is stored as given and used only by the click handlers.
     */
    public WorkoutExerciseAdapter(Exercise[] exercises, WorkoutExerciseListener listener) {
        this.exercises = exercises;
        this.listener = listener;
    }

    /**
     * Caches the row's child views so binds avoid repeated lookups.
     */
    public static class WorkoutExerciseViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout rootLayout;
        public final ImageView imageView;
        public final TextView nameView;
        public final ImageButton searchButton;

        public WorkoutExerciseViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.rootLayout_WorkoutInformationExerciseItem);
            imageView = view.findViewById(R.id.imageView_WorkoutInformationExerciseItem_Image);
            nameView = view.findViewById(R.id.textView_WorkoutInformationExerciseItem_Name);
            searchButton = view.findViewById(R.id.imageButton_WorkoutInformationExerciseItem_Search);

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
     * The interface declares no methods; the click handlers cast the stored listener to the
     * fragment's type.
     */
    public interface WorkoutExerciseListener {
    }
}
