/*
 * Fills a RecyclerView list of logged workouts. Each row shows the workout's time of day in the
 * device's time format, its name, its duration as minutes and seconds, and its notes when present.
 * The delete, information and share buttons each get a listener that holds the workout id and,
 * when clicked, forwards it to the adapter's listener.
 */
package com.syrotec.buttblaster;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class WorkoutResultAdapter extends RecyclerView.Adapter {
    public Context context;
    public WorkoutResult[] workouts;
    public WorkoutResultListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_result_item, parent, false);
        // Stored for the time format and string lookups in onBindViewHolder, which RecyclerView
        // only runs after a holder exists.
        context = parent.getContext();
        return new WorkoutResultAdapter.WorkoutResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder (@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        WorkoutResultViewHolder holder = (WorkoutResultViewHolder) viewHolder;
        // workoutId is unboxed here, so a null id throws NullPointerException during bind.
        final int workoutId = workouts[position].workoutId;

        // [x] Set time of workout.
        java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        // timestamp is read as epoch milliseconds, and only the time of day is formatted, with no
        // date.
        Calendar tempCal = Calendar.getInstance();
        tempCal.setTimeInMillis(workouts[position].timestamp);
        String timeLog = timeFormat.format(tempCal.getTime());

        // [x] Set duration of workout.
        String durationStr = String.format(Locale.US, "%02d:%02d", TimeUnit.SECONDS.toMinutes(workouts[position].durationSeconds),
                workouts[position].durationSeconds - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(workouts[position].durationSeconds)));

        // [x] Set values to views.
        holder.dateTimeView.setText(timeLog);
        holder.nameView.setText(workouts[position].name);
        // durationStr is whole minutes and the remaining seconds: 125 seconds gives 2 and 125 -
        // 120 = 5, so "02:05". Minutes are not capped at 59, so 3725 seconds gives "62:05".
        holder.durationView.setText(String.format(Locale.US,
                context.getString(R.string.WorkoutResultItem_Duration), durationStr));
        // notes must be non-null; an empty string hides the notes view, which a recycled holder
        // needs so it does not keep an older row's notes visible.
        if (workouts[position].notes.length() > 0) {
            holder.notesView.setVisibility(View.VISIBLE);
            holder.notesView.setText(String.format(Locale.US,
                    context.getString(R.string.WorkoutResultItem_Notes), workouts[position].notes));
        } else {
            holder.notesView.setVisibility(View.GONE);
        }

        // The workout id, not the row position, is passed as the listeners' position argument.
        holder.deleteButton.setOnClickListener(new ResultDeleteListener(this, workoutId));
        holder.infoButton.setOnClickListener(new ResultInformationListener(this, workoutId));
        holder.shareButton.setOnClickListener(new ResultShareListener(this, workoutId));
    }

    @Override
    public int getItemCount() {
        // workouts must be non-null; its length is the number of rows.
        return workouts.length;
    }

    public WorkoutResultAdapter(WorkoutResult[] workouts, WorkoutResultListener listener) {
        this.workouts = workouts;
        this.listener = listener;
    }

    /**
     * Caches the text views and three action buttons of one result row.
     */
    public static class WorkoutResultViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateTimeView;
        public final TextView nameView;
        public final TextView durationView;
        public final TextView notesView;
        public final ImageButton deleteButton;
        public final ImageButton infoButton;
        public final ImageButton shareButton;

        public WorkoutResultViewHolder(View view) {
            super(view);
            dateTimeView = view.findViewById(R.id.textView_WorkoutResultItem_DateTime);
            nameView = view.findViewById(R.id.textView_WorkoutResultItem_Name);
            durationView = view.findViewById(R.id.textView_WorkoutResultItem_Duration);
            notesView = view.findViewById(R.id.textView_WorkoutResultItem_Notes);
            deleteButton = view.findViewById(R.id.imageButton_WorkoutResultItem_Delete);
            infoButton = view.findViewById(R.id.imageButton_WorkoutResultItem_Information);
            shareButton = view.findViewById(R.id.imageButton_WorkoutResultItem_Share);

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
     * The interface declares no methods; the result listeners cast the stored instance to the
     * fragment's ResultListener.
     */
    public interface WorkoutResultListener {
    }
}
