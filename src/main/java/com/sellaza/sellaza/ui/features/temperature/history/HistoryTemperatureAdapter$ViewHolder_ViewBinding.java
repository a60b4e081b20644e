/*
 * Connects the three views of a reward history row to the fields of
 * HistoryTemperatureAdapter.ViewHolder. The constructor looks up each view by id and casts it to
 * its type, and unbind clears the fields again.
 */
package com.sellaza.sellaza.ui.features.temperature.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class HistoryTemperatureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryTemperatureAdapter.ViewHolder target;

  @UiThread
  public HistoryTemperatureAdapter$ViewHolder_ViewBinding(HistoryTemperatureAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the row layout lacks the id or holds a view of another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryTemperatureAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target reference was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.desc = null;
    target.image = null;
  }
}
