/*
 * A recycled holder whose container is cleared and refilled on every bind. It receives a Person
 * card for a user or a LastPeople card for the null trailing slot, sized and padded with the
 * adapter's values.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.people;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.dynamicdash.components.people.last.LastPeople;
import com.sellaza.sellaza.ui.features.dynamicdash.components.people.person.Person;

class PeopleRecyclerViewHolder extends RecyclerView.ViewHolder {
    FrameLayout frameLayoutContainer;
    private ViewGroup.MarginLayoutParams layoutParams;

    public PeopleRecyclerViewHolder(View itemView) {
        super(itemView);
        frameLayoutContainer = itemView.findViewById(R.id.people_container);

    }

    void configure(Context context, User item, int widthCard, float dp, int type) {
        // Holders are reused, so the previous card must be removed before the new one is added.
        frameLayoutContainer.removeAllViews();
        // The cast requires the container's layout params to support margins, otherwise it throws.
        layoutParams = (ViewGroup.MarginLayoutParams) frameLayoutContainer.getLayoutParams();
        // Overwrites the container's layout width with the adapter's card width on every bind.
        layoutParams.width = widthCard;
        frameLayoutContainer.setLayoutParams(layoutParams);
        // With dp at 60 px, start cards get 60 left and 20 right, middle cards get 20 on both
        // sides, and end cards get 20 left and 60 right. Neighbouring cards therefore sit 40 px
        // apart.
        if (type == PeopleRecyclerAdapter.POSITION_START) {
            frameLayoutContainer.setPadding((int) dp, 0, (int) (dp / 3), 0);
        } else if (type == PeopleRecyclerAdapter.POSITION_END) {
            frameLayoutContainer.setPadding((int) (dp / 3), 0, (int) dp, 0);
        } else {
            frameLayoutContainer.setPadding((int) (dp / 3), 0, (int) (dp / 3), 0);
        }
        if (item != null) {
            frameLayoutContainer.addView(Person.build(context, item));
        } else {
            frameLayoutContainer.addView(new LastPeople(context));
        }
    }
}
