/*
 * List adapter that shows one text row per string. While muted, it shows an icon only on the row
 * whose label matches the visibility screen title. Rows are recycled through a ViewHolder stored
 * as the row's tag, and setIsMuted redraws all rows so the icon follows the new state.
 */
package com.sellaza.sellaza.ui.features.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;

public class SettingsAdapter extends BaseAdapter {
	private Context context;
	private String[] items;
	/**
	 * Stays false with the two-argument constructor until setIsMuted changes it.
	 */
	private boolean isMuted = false;

	public SettingsAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
	}

	public SettingsAdapter(Context context, String[] items, boolean isMuted) {
		this.context = context;
		this.items = items;
		this.isMuted = isMuted;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public String getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so callers cannot tell rows apart by id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.feature_menu_settings_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		holder.text.setText(items[position]);
		// Both strings are lowercased before comparing, so a label that differs only in capitals
		// still matches.
		if (isMuted && items[position].toLowerCase().equals(context.getString(R.string.fragment_visibility_title).toLowerCase()))
			holder.icon.setVisibility(View.VISIBLE);
		else holder.icon.setVisibility(View.GONE);
		return convertView;
	}

	public void setIsMuted(boolean isMuted) {
		this.isMuted = isMuted;
		notifyDataSetChanged();
	}

	static class ViewHolder {
		@BindView(R.id.feature_menu_settings_item_text)
		TextView text;
		@BindView(R.id.feature_menu_settings_item_icon)
		View icon;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
