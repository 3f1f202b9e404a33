/*
 * RecyclerView adapter over a fixed array of exercises. Each row shows the item's first image and
 * its title, and every row except the one at selectedPosition is dimmed. Every row is inflated
 * from one tablet layout. Binding fills the views only in landscape on large or extra-large
 * screens; elsewhere rows keep the layout's inflated content. Row clicks are only logged.
 */
package app.listeners;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrotec.buttblaster.R;

public class ExerciseAdapter extends RecyclerView.Adapter
{
    /**
     * Stored as given, and its length is the item count, so it must not be null.
     */
    public Exercise[] items;
    /**
     * Index of the highlighted row, 0 at start. After a change, the affected rows must be rebound
     * to repaint.
     */
    public int selectedPosition;
    /**
     * Null until the first holder is created.
     */
    public Context context;

    public ExerciseAdapter(Exercise[] exercises) {
        items = exercises;
        selectedPosition = 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_workout__tablet_left, parent, false);
        // onBindViewHolder reads this context, so it depends on onCreateViewHolder having run first.
        context = parent.getContext();
        return new ExerciseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ExerciseViewHolder holder = (ExerciseViewHolder) viewHolder;
        int orientation = context.getResources().getConfiguration().orientation;
        // Only filled in on landscape tablets
        if(orientation == Configuration.ORIENTATION_LANDSCAPE &&
                ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE ||
                        (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)) {
            // Integer.valueOf(1).equals avoids unboxing, so a null flag means not mirrored. scaleX
            // is reset to 1 in the else branch because recycled holders keep the last value.
            if(Integer.valueOf(1).equals(items[position].getFlipHorizontal())) {
                holder.imageView.setScaleX(-1);
            } else {
                holder.imageView.setScaleX(1);
            }
            // The drawable is looked up by name in the app package, and an unknown name gives
            // resource id 0.
            try {
                com.bumptech.glide.Glide.with(context).load(context.getResources().getIdentifier(items[position].getImage1Name(), "drawable", context.getPackageName())).into(holder.imageView);
            } catch (OutOfMemoryError ex) {
                // If loading runs out of memory, the image is cleared instead of crashing the
                // list.
                holder.imageView.setImageDrawable(null);
                holder.imageView.setImageBitmap(null);
            }
            holder.nameView.setText(items[position].getTitle());
            // The selected row is fully opaque and bold, and the others are 40% opaque and normal.
            // Both branches set both values because holders are reused.
            if(selectedPosition == position)
            {
                holder.container.setAlpha(1.0f);
                holder.nameView.setTypeface(null, Typeface.BOLD);
            } else
            {
                holder.container.setAlpha(0.4f);
                holder.nameView.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.length;
    }
    /**
     * Holds a row's container, image and title views, looked up once per inflated view.
     */
    public static class ExerciseViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView nameView;
        public final RelativeLayout container;

        public ExerciseViewHolder(View itemView)
        {
            super(itemView);
            container = itemView.findViewById(R.id.relativeLayout_FragmentWorkoutTabletLeft);
            imageView = itemView.findViewById(R.id.imageView_FragmentWorkoutTabletLeft_Image);
            nameView = itemView.findViewById(R.id.textView_FragmentWorkoutTabletLeft_Name);
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The tag is "buttblaster"; getAdapterPosition() gives the clicked holder's position.
                    Log.d("com.examples.buttblaster".substring(13), "Element " + ExerciseViewHolder.this.getAdapterPosition() + " clicked.");
                }
            });
        }
    }
}
