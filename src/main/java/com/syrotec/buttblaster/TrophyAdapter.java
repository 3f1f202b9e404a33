package com.syrotec.buttblaster;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import model.Trophy;

/**
 * Provides a binding from an app-specific data set to views that are displayed within a {@link RecyclerView}.
 */
public class TrophyAdapter extends RecyclerView.Adapter
{
    /*
        Fields =======================================================================================================
     */

    public Trophy[] trophies;
    public TrophyListener listener;
    public Context context;

    /*
        Constructor ==================================================================================================
     */

    public TrophyAdapter(Trophy[] trophies, TrophyListener listener)
    {
        this.trophies = trophies;
        this.listener = listener;
    }

    /*
        Methods ======================================================================================================
     */

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_trophy_item, parent, false);
        // The context is kept for onBindViewHolder, which uses it for Glide and the animator; d only runs on
        // holders made here.
        context = parent.getContext();
        return new TrophyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        TrophyViewHolder holder = (TrophyViewHolder) viewHolder;

        // Get the data model for this position.
        Trophy currentTrophy = trophies[position];

        // Set title.
        holder.title.setText(currentTrophy.title);

        // Set image
        try
        {
            // Locked trophies show a generic image at 40% alpha.
            if (currentTrophy.unlocked)
            {
                com.bumptech.glide.Glide.with(context).load(currentTrophy.imageResource).into(holder.image);
                holder.image.setAlpha(1.0f);
            }
            else
            {
                com.bumptech.glide.Glide.with(context).load(R.drawable.trophy_locked).into(holder.image);
                holder.image.setAlpha(0.4f);
            }
        }
        catch (OutOfMemoryError e)
        {
            // If the image runs out of memory, the view is left empty rather than showing a stale
            // picture.
            holder.image.setImageDrawable(null);
            holder.image.setImageBitmap(null);
        }

        // Lift the card on touch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            holder.card.setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, R.drawable.lift_on_touch));
        }

        // Set button onClick
        holder.card.setOnClickListener(new TrophyClickListener(TrophyAdapter.this, currentTrophy));
    }

    @Override
    public int getItemCount()
    {
        // trophies must not be null.
        return trophies.length;
    }

    /*
        Listener =====================================================================================================
     */

    public interface TrophyListener
    {
        // Called when a trophy card is clicked.
        void onTrophyClick(Trophy trophy);
    }

    /*
        Holder =====================================================================================================
     */

    /**
     * Display the card from the given layout.
     */
    public static class TrophyViewHolder extends RecyclerView.ViewHolder
    {
        /*
            Objects ======================================================================================================
         */

        public final CardView card;
        public final TextView title;
        public final ImageView image;

        /*
            Constructor ==================================================================================================
         */

        public TrophyViewHolder(View itemView)
        {
            // These ids must exist in workout_trophy_item.
            super(itemView);
            card = itemView.findViewById(R.id.cardView_WorkoutTrophy);
            title = itemView.findViewById(R.id.textView_WorkoutTrophy);
            image = itemView.findViewById(R.id.imageView_WorkoutTrophy);

            // Only logs; the card's listener set in onBindViewHolder handles trophy clicks. The tag is
            // "buttblaster", the part of the package name from index 13.
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Log.d("com.syrotec.buttblaster".substring(13), "Element " + getAdapterPosition() + " clicked.");
                }
            });
        }
    }
}
