/*
 * List adapter that shows one checkbox row per Boolean, with the label at the same index, and
 * flips a value when asked. It reads and writes the list it was given, so the owner sees every
 * change without copying it back.
 */
package com.sellaza.sellaza.ui.features.recommendations.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;

import java.util.List;

public class FilterAdapter extends BaseAdapter {
	private Context context;
	private List<Boolean> checks;
	private List<String> labels;

	public FilterAdapter(Context context, List<Boolean> checks, List<String> labels) {
		this.context = context;
		this.checks = checks;
		this.labels = labels;
	}

	@Override
	public int getCount() {
		// A null value list gives an empty list instead of failing.
		return checks != null ? checks.size() : 0;
	}

	@Override
	public Boolean getItem(int position) {
		return checks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView != null) {
			// Recycled rows already carry their ViewHolder as a tag, which is set below when the
			// row is first inflated.
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.component_recommendations_filters_list_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		holder.check.setChecked(checks.get(position));
		holder.text.setText(labels.get(position));
		return convertView;
	}

	public void checkPosition(int position) {
		boolean item = checks.get(position);
		// Removing the value and reinserting it at the same index replaces it; for [true, false]
		// and position 1 the list becomes [true, true], and notifyDataSetChanged then redraws the
		// checkbox.
		checks.remove(position);
		checks.add(position, !item);
		notifyDataSetChanged();
	}

	static class ViewHolder {
		@BindView(R.id.text)
		TextView text;
		@BindView(R.id.check)
		CheckBox check;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
