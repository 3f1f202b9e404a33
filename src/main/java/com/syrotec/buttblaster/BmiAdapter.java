/*
 * Shows weight entries in a RecyclerView, one row per entry with its date, its weight in pounds or
 * kilograms, and the change from the next entry in the array. The Context is captured when a view
 * is created and reused while binding, so onBindViewHolder relies on onCreateViewHolder having run
 * first. A tap on a row itself only logs the adapter position, while each row's layout gets a
 * BmiItemClickListener bound to that row's position.
 */
package com.syrotec.buttblaster;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.WeightEntry;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

public class BmiAdapter extends RecyclerView.Adapter<BmiAdapter.BmiViewHolder> {
    public BmiListener listener;
    public WeightEntry[] items;
    public boolean useLbs;
    public Context context;

    public interface BmiListener {
    }

    public static class BmiViewHolder extends RecyclerView.ViewHolder {

        public final RelativeLayout layout;
        public final TextView dateText;
        public final TextView weightText;
        public final TextView differenceText;

        public BmiViewHolder(final View itemView) {
            super(itemView);

            this.layout = itemView.findViewById(R.id.rootLayout_BMIManagerItem);
            this.dateText = itemView.findViewById(R.id.textView_BMIManagerItem_DateTime);
            this.weightText = itemView.findViewById(R.id.textView_BMIManagerItem_Weight);
            this.differenceText = itemView.findViewById(R.id.textView_BMIManagerItem_Difference);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("com.syrotec.buttblaster".substring(13), "Element " + getAdapterPosition() + " clicked.");
                }
            });
        }
    }

    /**
     * The entries array is stored by reference. isLbs decides whether every row reads pounds or
     * kilograms.
     */
    public BmiAdapter(WeightEntry[] entries, boolean isLbs, BmiListener listener) {
        this.items = entries;
        this.useLbs = isLbs;
        this.listener = listener;
    }

    @Override
    public BmiAdapter.BmiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bmi_manager_item, parent, false);
        // Saved for onBindViewHolder, which needs it for string, color and date-format lookups.
        context = parent.getContext();
        return new BmiAdapter.BmiViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull BmiViewHolder holder, int position) {
        Calendar calendar = Calendar.getInstance();
        // time must hold a Long of epoch milliseconds, or the cast throws ClassCastException.
        calendar.setTimeInMillis((Long) this.items[position].time);
        holder.dateText.setText(android.text.format.DateFormat.getDateFormat(context).format(calendar.getTime()));
        // The unit flag picks both the number field and its abbreviation; pounds and kilograms
        // must hold Integer values or the casts throw.
        holder.weightText.setText(((useLbs) ? (Integer) this.items[position].pounds : (Integer) this.items[position].kilograms) + " " + ((useLbs) ? context.getString(R.string.weight_abbreviation_lbs) : context.getString(R.string.weight_abbreviation_kg)));

        // The last entry has no following entry to compare with, so its difference stays 0 and it
        // shows in black as "0".
        int difference = 0;

        if (position < this.items.length - 1) {
            if (useLbs) {
                // Example: 150 lbs here and 152 lbs in the next entry give -2.
                difference = (Integer) this.items[position].pounds - (Integer) this.items[position + 1].pounds;
            } else {
                difference = (Integer) this.items[position].kilograms - (Integer) this.items[position + 1].kilograms;
            }
        }

        // A drop shows green as-is, a gain red with a leading plus (e.g. "+3"), and no change
        // black; the color is set on every bind because holders are recycled.
        if (difference < 0) {
            holder.differenceText.setTextColor(context.getResources().getColor(R.color.rb_Green));
            holder.differenceText.setText(String.valueOf(difference));
        } else if (difference > 0) {
            holder.differenceText.setTextColor(Color.RED);
            holder.differenceText.setText("+" + difference);
        } else {
            holder.differenceText.setTextColor(Color.BLACK);
            holder.differenceText.setText(String.valueOf(difference));
        }

        // The listener stores the bind-time index and is replaced on each rebind.
        holder.layout.setOnClickListener(new BmiItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.items.length;
    }
}
