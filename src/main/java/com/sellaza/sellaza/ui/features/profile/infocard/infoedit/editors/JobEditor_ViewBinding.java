/*
 * Binds JobEditor's jobEditText to the view with id editor_job_edit through
 * findRequiredViewAsType. unbind nulls the field and its target, so a second unbind throws
 * IllegalStateException.
 */
package com.sellaza.sellaza.ui.features.profile.infocard.infoedit.editors;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class JobEditor_ViewBinding implements Unbinder {
  private JobEditor target;

  public JobEditor_ViewBinding(JobEditor target, View source) {
    this.target = target;

    target.jobEditText = Utils.findRequiredViewAsType(source, R.id.editor_job_edit, "field 'jobEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    JobEditor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jobEditText = null;
  }
}
