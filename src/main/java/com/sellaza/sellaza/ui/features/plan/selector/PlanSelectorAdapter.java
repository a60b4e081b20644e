/*
 * Feeds plan types to the grid, one hashtag cell each, and clears every other type when one is
 * checked. A cell's checkbox listener writes the type's selected flag and records it as the last
 * toggled type, then scans the list, running the select action if any type is checked and the
 * deselect action if none is. Example: checking B in A, B, C clears A and C and runs the select
 * action; unchecking B then finds none checked and runs the deselect action.
 */
package com.sellaza.sellaza.ui.features.plan.selector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.views.SellazaHashtag;

import java.util.ArrayList;

import rx.functions.Action0;

public class PlanSelectorAdapter extends BaseAdapter{

    private Context context;
    private ArrayList<Type> types;

    private Action0 onSelectAction;
    private Action0 onDeselectAction;

    private Type selected;

    public PlanSelectorAdapter(Context context, ArrayList<Type> types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public int getCount() {
        return types != null ? types.size() : 0;
    }

    @Override
    public Type getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call inflates a fresh cell, and notifyDataSetChanged
        // rebuilds every cell from the types' selected flags.
        View cview = LayoutInflater.from(context).inflate(R.layout.component_hashtag_impl, parent, false);

        ViewHolder holder = new ViewHolder(cview);
        cview.setTag(holder);

        Type t = types.get(position);

        holder.elm.setContentString("#" + t.label);
        holder.elm.setChecked(t.selected);

        holder.elm.getCheckBox().setOnCheckedChangeListener((view, isChecked) -> {
            t.selected = isChecked;
            // Set on uncheck as well, so getSelected returns the last toggled type even when it is
            // no longer checked.
            selected = t;

            if (isChecked) {
                holder.elm.setTintVisible(true);
                unselectAllBut(position);
            } else {
                holder.elm.setTintVisible(false);
                unselect(position);
            }

            checkShowButtonNextStep();
        });

        return cview;
    }

    public void onSelectUnselectAction(Action0 onSelectAction, Action0 onDeselectAction) {
        this.onSelectAction = onSelectAction;
        this.onDeselectAction = onDeselectAction;
    }

    public Type getSelected() {
        return selected;
    }

    public void unselectAllBut(int position) {
        for (int i = 0; i < getCount(); i++) {
            if (i != position) {
                getItem(i).selected = false;
            }
        }

        // Redraws the grid so the cleared cells show as unchecked.
        notifyDataSetChanged();
    }

    public void unselect(int position) {
        getItem(position).selected = false;
    }

    private void checkShowButtonNextStep() {
        boolean atLeastOneSelected = false;

        for (int i = 0; !atLeastOneSelected && i < getCount(); i++) {
            atLeastOneSelected = getItem(i).selected;
        }

        if (atLeastOneSelected) {
            // Both actions must have been set through onSelectUnselectAction, since they are
            // called without a null check.
            onSelectAction.call();
        } else {
            onDeselectAction.call();
        }
    }

    protected static class ViewHolder {
        @BindView(R.id.sellaza_hashtag_impl) SellazaHashtag elm;

        public ViewHolder(View cview) {
            ButterKnife.bind(this, cview);
        }
    }
}
