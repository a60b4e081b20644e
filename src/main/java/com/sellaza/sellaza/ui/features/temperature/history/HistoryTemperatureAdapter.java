/*
 * A RecyclerView adapter that turns a growing list of HistoricReward items into rows that each
 * show a comment, a formatted date and a temperature icon. addAll appends a page and redraws every
 * row. onBindViewHolder formats the date with a month name from a resource array and picks the
 * icon from the reward's value, checking ranges in a fixed order.
 */
package com.sellaza.sellaza.ui.features.temperature.history;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.HistoricReward;
import com.sellaza.sellaza.utils.ImageUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HistoryTemperatureAdapter extends RecyclerView.Adapter<HistoryTemperatureAdapter.ViewHolder> {

    private Context context;
    /**
     * These are indexed by Calendar.MONTH, which runs from 0 to 11, so the array needs at least 12
     * entries.
     */
    private String[] months;

    private ArrayList<HistoricReward> rewards = new ArrayList<>();

    public HistoryTemperatureAdapter(Context context) {
        super();

        this.context = context;
        this.months = context.getResources().getStringArray(R.array.months);
    }

    public void addAll(List<HistoricReward> list) {
        // Items are only ever appended; nothing in this class removes them.
        rewards.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.component_reward_history_item, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public int getItemCount() {
        return rewards != null ? rewards.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistoricReward reward = rewards.get(position);
        holder.title.setText(reward.comment.trim());

        Log.d("BIND_VIEW", String.valueOf(position));

        // The Calendar uses the default time zone to split the date into parts. For a date in
        // March, MONTH is 2, so the text shows months[2].
        Calendar c = Calendar.getInstance();
        c.setTime(reward.date);

        holder.desc.setText(context.getString(R.string.fragment_temperature_history_date, c.get(Calendar.DAY_OF_MONTH), months[c.get(Calendar.MONTH)], c.get(Calendar.YEAR)));

        // TEMPERATURES
        // from -25 to -21 temp_down_4_icon
        // from -20 to -16 temp_down_3_icon
        // from -15 to -11 temp_down_2_icon
        // from -10 to -6 temp_down_1_icon
        // from -5 to 0 temp_down_0_icon

        // from 1 to 5 temp_up_0_icon
        // from 6 to 10 temp_up_1_icon
        // from 11 to 15 temp_up_2_icon
        // from 16 to 20 temp_up_3_icon
        // from 21 to 25 temp_up_4_icon
        if (reward.value > -26.0f && reward.value < -20.0f) {
            // Each range is open at both ends, and neighbouring ranges overlap by one unit, so the
            // first branch that matches wins. For example, -20.5 lands here, while exactly -20
            // fails the first test and lands in the next branch. A value of 0.5 matches the down_0
            // range before the up_0 range is checked.
            ImageUtils.setImageDrawableNative(holder.image, R.drawable.temp_down_4_icon);
        } else if (reward.value > -21.0f && reward.value < -15.0f) {
            ImageUtils.setImageDrawableNative(holder.image, R.drawable.temp_down_3_icon);
        } else if (reward.value > -16.0f && reward.value < -10.0f) {
            ImageUtils.setImageDrawableNative(holder.image, R.drawable.temp_down_2_icon);
        } else if (reward.value > -11.0f && reward.value < -5.0f) {
            ImageUtils.setImageDrawableNative(holder.image, R.drawable.temp_down_1_icon);
        } else if (reward.value > -6.0f && reward.value < 1.0f) {
            ImageUtils.setImageDrawableNative(holder.image, R.drawable.temp_down_0_icon);

        } else if (reward.value > 0.0f && reward.value < 6.0f) {
            ImageUtils.setImageDrawableNative(holder.image, R.drawable.temp_up_0_icon);
        } else if (reward.value > 5.0f && reward.value < 11.0f) {
            ImageUtils.setImageDrawableNative(holder.image, R.drawable.temp_up_1_icon);
        } else if (reward.value > 10.0f && reward.value < 16.0f) {
            ImageUtils.setImageDrawableNative(holder.image, R.drawable.temp_up_2_icon);
        } else if (reward.value > 15.0f && reward.value < 21.0f) {
            ImageUtils.setImageDrawableNative(holder.image, R.drawable.temp_up_3_icon);
        } else if (reward.value > 20.0f && reward.value < 26.0f) {
            ImageUtils.setImageDrawableNative(holder.image, R.drawable.temp_up_4_icon);
        } else {
            // This branch catches values at or below -26, values at or above 26, and NaN, because
            // every comparison with NaN is false.
            ImageUtils.setImageDrawableNative(holder.image, R.drawable.temp_up_0_icon);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.image)
        ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // This fills title, desc and image through
            // HistoryTemperatureAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
