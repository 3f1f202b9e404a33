/*
 * Shows one card per plan in a RecyclerView, with a bold level title, a status line and a picture
 * chosen by gender. The Context is captured in onCreateViewHolder and used by every bind, so
 * binding depends on view creation having happened first. Taps and long presses on a card go
 * through PlanClickListener and PlanLongClickListener with the plan's id, and the listener must be
 * a PlanSelectionHandler.
 */
package com.syrotec.buttblaster;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.os.Build;
import android.text.Html;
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

import com.bumptech.glide.Glide;

import java.util.Locale;
import java.util.Random;

public class PlansAdapter extends RecyclerView.Adapter<PlansAdapter.PlanViewHolder> {
    public PlanListener listener;
    public PagerItem[] plans;
    public String gender;
    public Context context;

    public interface PlanListener {
    }

    public static class PlanViewHolder extends RecyclerView.ViewHolder {
        public final CardView card;
        public final ImageView image;
        public final TextView primaryText;
        public final TextView supportingText;

        public PlanViewHolder(final View itemView) {
            super(itemView);

            this.card = itemView.findViewById(R.id.cardView_FragmentMainItemPlans);
            RelativeLayout plansLayout = itemView.findViewById(R.id.relativeLayout_FragmentMainItemPlans);

            this.image = itemView.findViewById(R.id.imageView_FragmentMainItemPlans);

            this.primaryText = itemView.findViewById(R.id.textView_FragmentMainItemPlans_Primary);
            this.supportingText = itemView.findViewById(R.id.textView_FragmentMainItemPlans_Supporting);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("com.syrotec.buttblaster".substring(13), "Element " + getAdapterPosition() + " clicked.");
                }
            });
        }
    }

    public PlansAdapter(boolean loadChildPlans, String sex, PagerItem[] itemsArray, PlanListener planListener) {
        this.plans = itemsArray;
        this.listener = planListener;
        this.gender = sex;
    }

    @Override
    public PlansAdapter.PlanViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_main_item_plans, viewGroup, false);
        context = viewGroup.getContext();

        return new PlansAdapter.PlanViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull final PlansAdapter.PlanViewHolder viewHolder, int position) {
        final int index = this.plans[position].planId;
        // Example: totalDays 30 and daysDone 12 give 18 days left.
        final int daysRemaining = this.plans[position].totalDays - this.plans[position].daysDone;

        // Opacity and image are reset first because holders are recycled.
        viewHolder.card.setAlpha(1.0f);
        viewHolder.image.setImageDrawable(null);
        viewHolder.image.setImageBitmap(null);

        // The title's string resource is found by name: level 2 looks up MyPlan_Level_2, since
        // %01d adds no padding. getIdentifier returns 0 if no such string exists, and getString
        // rejects 0 with Resources.NotFoundException.
        String primaryText = "<b>" + this.context.getString(this.context.getResources().getIdentifier(String.format(Locale.US, "MyPlan_Level_%01d", this.plans[position].level), "string", this.context.getPackageName())) + "</b>";
        String supportingText = "";

        // displayType 3 shows the completed count, 1 and 2 show days left with singular wording
        // only at exactly 1, and any other type leaves the line empty.
        switch (this.plans[position].displayType) {
            case 3:
                supportingText = String.format(Locale.US, this.context.getString(R.string.CompletedXTimes), this.plans[position].completedTimes);
                break;

            case 1:
            case 2:
                supportingText = daysRemaining + " " + ((daysRemaining == 1) ? this.context.getString(R.string.generic_day_left) : this.context.getString(R.string.generic_days_left));
                break;
        }

        //noinspection deprecation
        viewHolder.primaryText.setText(Html.fromHtml(String.format(Locale.US, this.context.getString(R.string.generic_HTML), primaryText)));

        viewHolder.supportingText.setText(supportingText);

        try {
            // Gender "m" or "f" picks the matching image, and any other value picks one at random
            // on each bind; a null gender makes the switch throw NullPointerException.
            switch (this.gender) {
                case "m":
                    Glide.with(this.context).load(this.plans[position].maleImage).into(viewHolder.image);
                    break;

                case "f":
                    Glide.with(this.context).load(this.plans[position].femaleImage).into(viewHolder.image);
                    break;

                default:
                    // (2 - 1) + 1 is 2, so nextInt gives 0 or 1 and rand is 1 or 2: 1 loads the
                    // female image, 2 the male one.
                    int rand = new Random().nextInt((2 - 1) + 1) + 1;

                    if (rand == 1) {
                        Glide.with(this.context).load(this.plans[position].femaleImage).into(viewHolder.image);
                    } else {
                        Glide.with(this.context).load(this.plans[position].maleImage).into(viewHolder.image);
                    }
                    break;
            }
        } catch (OutOfMemoryError e) {
            viewHolder.image.setImageDrawable(null);
            viewHolder.image.setImageBitmap(null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            viewHolder.card.setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, R.drawable.lift_on_touch));
        }

        // The listeners get the plan's planId rather than the list position.
        viewHolder.card.setOnClickListener(new PlanClickListener(this, index));
        viewHolder.card.setOnLongClickListener(new PlanLongClickListener(this, index));
    }

    @Override
    public int getItemCount() {
        return this.plans.length;
    }
}
