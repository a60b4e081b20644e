/*
 * Binds the hashtag dialog's list and editor fields and attaches its save and add buttons to
 * clickOnSave and clickOnAdd. It keeps the two button views so unbind can remove their listeners
 * and clear every reference.
 */
package com.sellaza.sellaza.ui.features.profile.hashtagscard.hashtagedit;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class HashtagEditDialog_ViewBinding implements Unbinder {
  private HashtagEditDialog target;

  private View saveView;

  private View addView;

  public HashtagEditDialog_ViewBinding(final HashtagEditDialog target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.editor_hashtag_list, "field 'list'", ListView.class);
    target.editor = Utils.findRequiredViewAsType(source, R.id.feature_profile_pharaseedit_editor, "field 'editor'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feature_profile_pharaseedit_save, "method 'clickOnSave'");
    saveView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap does not start
    // two saves or two adds.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOnSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.feature_profile_pharaseedit_add, "method 'clickOnAdd'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOnAdd();
      }
    });
  }

  @Override
  public void unbind() {
    HashtagEditDialog target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.editor = null;

    // Clearing the listeners stops the buttons from keeping the dialog alive through their
    // anonymous callbacks.
    saveView.setOnClickListener(null);
    saveView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
