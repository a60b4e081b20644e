/*
 * A holder whose FrameLayout container is refilled on every bind. It clears the old card, applies
 * the width and side padding chosen by the adapter, then adds either a Plan for the given Moment
 * or a LastPlan when the moment is null.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.plans;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.ui.features.dynamicdash.components.plans.last.LastPlan;
import com.sellaza.sellaza.ui.features.dynamicdash.components.plans.plan.Plan;

class PlansRecyclerViewHolder extends RecyclerView.ViewHolder {
    FrameLayout frameLayoutContainer;

    public PlansRecyclerViewHolder(View itemView) {
        super(itemView);
        frameLayoutContainer = itemView.findViewById(R.id.plan_container);

    }

    private ViewGroup.MarginLayoutParams layoutParams;

    void configure(Context context, Moment moment, int width, float padding, int pos) {
        // A recycled holder still contains its previous card. Without removing it, cards would
        // stack in the container.
        frameLayoutContainer.removeAllViews();
        // The container's layout params must be MarginLayoutParams or this cast throws. That
        // depends on the parent used in the item layout.
        layoutParams = (ViewGroup.MarginLayoutParams) frameLayoutContainer.getLayoutParams();
        layoutParams.width = width;
        frameLayoutContainer.setLayoutParams(layoutParams);
        // Outer edges get the full padding and inner sides get a third of it. With 60px, START is
        // 60 left and 20 right, MIDDLE is 20 on both sides, and END is 20 left and 60 right, so
        // adjacent cards sit 40px apart.
        if (pos == PlansRecyclerAdapter.POSITION_START)
            frameLayoutContainer.setPadding((int) padding, 0, (int) (padding / 3), 0);
        else if (pos == PlansRecyclerAdapter.POSITION_END)
            frameLayoutContainer.setPadding((int) (padding / 3), 0, (int) padding, 0);
        else
            frameLayoutContainer.setPadding((int) (padding / 3), 0, (int) (padding / 3), 0);

        // A null moment marks the adapter's trailing cell, which shows the show-more card.
        if (moment != null) {
            frameLayoutContainer.addView(Plan.build(context, moment));
        } else {
            frameLayoutContainer.addView(new LastPlan(context));
        }
    }
}
