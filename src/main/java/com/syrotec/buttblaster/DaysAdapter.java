/*
 * Lists the days of one plan as cards in a RecyclerView, with day numbers starting at 1. The
 * plan's daysDone splits the cards three ways: finished days get a check icon, the next day gets
 * an arrow and full opacity, and later days stay disabled at 40% opacity. Colors come from the
 * palette named in the pref_general_color preference. Enabled cards carry click and long-click
 * listeners that pass the day, the plan id and a text list of that day's item names, looked up in
 * the plans array.
 */
package com.syrotec.buttblaster;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.content.res.AppCompatResources;
import theme.ColorPaletteParser;

public class DaysAdapter extends RecyclerView.Adapter<DaysAdapter.DayViewHolder> {
    public Plan[] plans;
    public DayListener listener;
    /**
     * Supplies daysDone, itemsPerDay, items and planId; getItemCount returns 0 while it is null.
     */
    public PagerItem plan;
    public Context context;
    public SharedPreferences preferences;

    public interface DayListener {
    }

    public static class DayViewHolder extends RecyclerView.ViewHolder {

        public final CardView card;
        public final RelativeLayout dayLayout;
        public final TextView primaryText;
        public final ImageView icon;

        public DayViewHolder(final View itemView) {
            super(itemView);

            this.card = itemView.findViewById(R.id.cardView_FragmentMainItemDays);
            this.dayLayout = itemView.findViewById(R.id.relativeLayout_FragmentMainItemDays);
            this.primaryText = itemView.findViewById(R.id.textView_FragmentMainItemDays_Primary);
            this.icon = itemView.findViewById(R.id.imageView_FragmentMainItemDays_Supporting);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("com.syrotec.buttblaster".substring(13), "Element " + getAdapterPosition() + " clicked.");
                }
            });
        }
    }

    public DaysAdapter(boolean isChild, String displayReName, PagerItem items, Plan[] plansObjectArray, DaysAdapter.DayListener listener) {
        this.plan = items;
        this.plans = plansObjectArray;
        this.listener = listener;
    }

    @Override
    public DaysAdapter.DayViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_main_item_days, viewGroup, false);
        // Context and preferences are captured here for onBindViewHolder to use.
        context = viewGroup.getContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return new DaysAdapter.DayViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull final DaysAdapter.DayViewHolder viewHolder, int position) {
        final int plan = this.plan.planId;
        // Positions are 0-based and days 1-based, so position 0 is day 1.
        final int day = position + 1;
        final StringBuilder itemNames = new StringBuilder();

        // Every bound holder is first reset to disabled, faded and iconless, since recycled
        // holders keep state from earlier days; the checks below then turn back on what applies.
        viewHolder.card.setEnabled(false);
        viewHolder.card.setAlpha(0.4f);
        viewHolder.icon.setImageDrawable(null);
        viewHolder.icon.setImageBitmap(null);

        // Example with daysDone = 3: days 1-3 are done, day 4 is next (enabled, opaque, arrow),
        // and day 5 onward stays disabled and faded.
        if (day < this.plan.daysDone + 1) {
            viewHolder.dayLayout.setMinimumHeight(1);
        }

        if (day <= this.plan.daysDone + 1) {
            viewHolder.card.setEnabled(true);
        }

        if (day == this.plan.daysDone + 1) {
            viewHolder.card.setAlpha(1.0f);
        }

        // A ColorPaletteParser is built on every bind; colors[0] is the card background and
        // colors[1] the text color.
        ColorPaletteParser styles = new ColorPaletteParser(context, preferences.getString("pref_general_color", "Default"));
        int[] colors = styles.getColors();
        int backgroundColor = colors[0];
        int textColor = colors[1];

        viewHolder.dayLayout.setBackgroundColor(backgroundColor);
        viewHolder.primaryText.setTextColor(textColor);
        // The shadow contrasts with the text: black behind white text, white otherwise.
        viewHolder.primaryText.setShadowLayer(1, 3, 3,
                (textColor == context.getResources().getColor(R.color.rb_White)) ?
                        context.getResources().getColor(R.color.rb_Black) :
                        context.getResources().getColor(R.color.rb_White));

        Drawable drawableCheck = AppCompatResources.getDrawable(context, R.drawable.ic_round_check_24_black);
        Drawable drawableNext = AppCompatResources.getDrawable(context, R.drawable.ic_round_keyboard_arrow_right_24_black);

        // Icons are tinted white only when the text is white; otherwise the drawables keep their
        // own color.
        if (textColor == context.getResources().getColor(R.color.rb_White)) {
            drawableCheck.setColorFilter(context.getResources().getColor(R.color.rb_White), PorterDuff.Mode.SRC_ATOP);
            drawableNext.setColorFilter(context.getResources().getColor(R.color.rb_White), PorterDuff.Mode.SRC_ATOP);
        }

        final String dayName = context.getString(R.string.generic_Day) + " " + day;

        // Lists the names of this day's items, each looked up in plans by its id
        int dayIndex = day - 1;
        // Items are stored flat, itemsPerDay per day; with itemsPerDay = 3, day 2 covers indexes
        // 3, 4 and 5.
        for (int j = dayIndex * this.plan.itemsPerDay; j < dayIndex * this.plan.itemsPerDay + this.plan.itemsPerDay; j++) {
            int itemId = this.plan.items[j].id;
            int planIndex = -1;
            if (itemId > 0) {
                boolean found = false;
                // Scans plans from index 0 until an entry's id matches the item id.
                while (!found) {
                    planIndex++;
                    if (this.plans[planIndex].id == itemId) {
                        found = true;
                    }
                }
                // A newline goes before every name except the first, giving " - A\n - B". An item
                // without an id has no name.
                itemNames.append(itemNames.toString().equals("") ? "" : "\n").append(" - ").append(this.plans[planIndex].name);
            }
        }

        viewHolder.primaryText.setText(dayName);

        if (day <= this.plan.daysDone) {
            viewHolder.icon.setImageDrawable(drawableCheck);
        } else if (day == this.plan.daysDone + 1) {
            viewHolder.icon.setImageDrawable(drawableNext);
        }

        // Only done days and the next day get the lift animator (on API 22 and above) and the
        // click listeners.
        if (day <= this.plan.daysDone + 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                viewHolder.card.setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, R.drawable.lift_on_touch));
            }

            viewHolder.card.setOnClickListener(new DayClickListener(this, day, plan, itemNames.toString()));
            viewHolder.card.setOnLongClickListener(new DayLongClickListener(this, day, plan, itemNames.toString()));
        }
    }

    @Override
    public int getItemCount() {
        // Example: 21 items at itemsPerDay 3 give 7 days; integer division drops a partial
        // trailing day.
        return (this.plan == null) ? 0 : this.plan.items.length / this.plan.itemsPerDay;
    }
}
