/*
 * Connects the fragment's title, description and list views by id, and clears them again on
 * unbind. The constructor fails if the layout lacks any of the three ids or holds a view of
 * another type. unbind nulls the fields and throws if it is called a second time.
 */
package com.sellaza.sellaza.ui.features.temperature.history;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class HistoryTemperature_ViewBinding implements Unbinder {
  private HistoryTemperature target;

  @UiThread
  public HistoryTemperature_ViewBinding(HistoryTemperature target, View source) {
    this.target = target;

    // The history_ ids are the fragment layout's own, and they differ from the row ids used by the
    // adapter's binding.
    target.title = Utils.findRequiredViewAsType(source, R.id.history_title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.history_desc, "field 'desc'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryTemperature target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.title = null;
    target.desc = null;
    target.list = null;
  }
}
