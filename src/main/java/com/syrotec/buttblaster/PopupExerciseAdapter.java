/*
 * Fills a RecyclerView list of exercises in the workout information popup. Each row gets a
 * possibly mirrored image, the exercise name and two click handlers that capture that row's
 * position and exercise id. The image source is chosen per row: on Android P and later, a bundled
 * raw animation is tried first under two name variants, then a thumbnail file under mediaDir, then
 * a drawable. A category header is shown on one middle row only.
 */
package com.syrotec.buttblaster;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.listeners.Exercise;

import java.io.File;

public class PopupExerciseAdapter extends RecyclerView.Adapter {
    public Context context;
    public Exercise[] exercises;
    public PopupExerciseAdapter.PopupItemListener listener;
    /**
     * Directory checked for thumbnail files; it is joined with a slash and the thumbnail name.
     */
    public String mediaDir;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_workout_information_exercise_item, parent, false);
        // Kept from the parent so onBindViewHolder can look up resources; it is null until the
        // first holder is created, which RecyclerView does before any bind.
        context = parent.getContext();
        return new PopupExerciseAdapter.PopupExerciseViewHolder(view);
    }

    @Override
    public void onBindViewHolder (@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        PopupExerciseViewHolder holder = (PopupExerciseViewHolder) viewHolder;
        // The id is copied into a final local so the click listeners below can capture it.
        final int exerciseId = exercises[position].id;
        final String gifName = exercises[position].animationName;
        final String ytImage = exercises[position].thumbnail;
        String resourceName = exercises[position].image1Name;
        int resourceId;

        // Show the category header only in the middle of the list.
        if (position == Math.round(exercises.length / 2)) {
            // Integer division happens before Math.round, so 5 exercises give 5 / 2 = 2 and the
            // header shows on the third row; 4 exercises also give index 2.
            holder.categoryLayout.setVisibility(View.VISIBLE);
        } else {
            holder.categoryLayout.setVisibility(View.GONE);
        }

        // [x] Flip horizontally if right side exercise.
        if (Integer.valueOf(1).equals(exercises[position].flipHorizontal)) {
            // A scale of -1 mirrors the image. The else branch resets it to 1 because holders are
            // recycled and could keep an earlier row's mirroring.
            holder.imageView.setScaleX(-1f);
        } else {
            holder.imageView.setScaleX(1f);
        }
        // [x] Set image.
        try {
            // Prefer a bundled GIF, then a stored thumbnail, then the drawable.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // getIdentifier returns 0 when no raw resource of that name exists, and the second
                // suffix is tried only in that case.
                resourceId = context.getResources().getIdentifier(gifName + "_s55_r42", "raw", context.getPackageName());
                if (resourceId == 0) {
                    resourceId = context.getResources().getIdentifier(gifName + "_s55_r83", "raw", context.getPackageName());
                }
                if (resourceId != 0) {
                    Glide.with(context).load(resourceId).into(holder.imageView);
                } else if (new File(mediaDir + "/" + ytImage).exists()) {
                    // Used when neither raw name matched but the thumbnail file exists; it is
                    // loaded through a file URI.
                    Glide.with(context).load("file://" + mediaDir + "/" + ytImage).into(holder.imageView);
                } else {
                    // Final fallback is the drawable named by image1Name.
                    resourceId = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
                    Glide.with(context).load(resourceId).into(holder.imageView);
                }
            } else {
                // Below Android P only the drawable is used, with no animation or thumbnail
                // lookup.
                resourceId = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
                Glide.with(context).load(resourceId).into(holder.imageView);
            }
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError the view is cleared, so it does not show a recycled row's old
            // image.
            holder.imageView.setImageDrawable(null);
            holder.imageView.setImageBitmap(null);
        }
        // [x] Set name.
        holder.nameView.setText(exercises[position].name);
        // [x] Set main part.
        holder.rootLayout.setOnClickListener(new ItemClickListener(this, position, exerciseId));
        // New listeners are made on every bind, so each one holds the row's current position and
        // exercise id.
        holder.searchButton.setOnClickListener(new SecondaryItemClickListener(this, position, exerciseId));
    }

    @Override
    public int getItemCount() {
        // exercises must be non-null; its length is the row count.
        return exercises.length;
    }

    public PopupExerciseAdapter(Exercise[] exercises, String mediaDir, PopupExerciseAdapter.PopupItemListener listener) {
        this.exercises = exercises;
        this.listener = listener;
        this.mediaDir = mediaDir;
    }

    /**
     * Looks up the row's child views once per holder so each bind reuses them.
     */
    public static class PopupExerciseViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout rootLayout;
        public final LinearLayout categoryLayout;
        public final ImageView imageView;
        public final TextView nameView;
        public final ImageButton searchButton;

        public PopupExerciseViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.rootLayout_PopupWorkoutInformationExerciseItem);
            categoryLayout = view.findViewById(R.id.linearLayout_PopupWorkoutInformationExerciseItem_Category);
            imageView = view.findViewById(R.id.imageView_PopupWorkoutInformationExerciseItem_Image);
            nameView = view.findViewById(R.id.textView_PopupWorkoutInformationExerciseItem_Name);
            searchButton = view.findViewById(R.id.imageButton_PopupWorkoutInformationExerciseItem_Search);

            // A click on the whole item only writes a debug log with the holder's adapter
            // position.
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
     * The interface declares no methods; the adapter only stores the instance.
     */
    public interface PopupItemListener {
    }
}
