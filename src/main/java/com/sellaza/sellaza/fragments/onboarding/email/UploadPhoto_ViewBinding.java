/*
 * Connects an UploadPhoto instance to its inflated layout. The constructor looks up each required
 * view, assigns it to the fragment's fields, and attaches debounced click listeners that call
 * getImage, nextStep, changeImage and omitStep. It keeps the four clickable views so that unbind
 * can detach their listeners. unbind also nulls the fragment's view fields.
 */
package com.sellaza.sellaza.fragments.onboarding.email;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.views.SellazaButton;

public class UploadPhoto_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks bindings that are already released.
   */
  private UploadPhoto target;

  private View viewImage;
  private View viewNext;
  private View viewChange;
  private View viewOmit;

  public UploadPhoto_ViewBinding(final UploadPhoto target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is absent or the view has another type; the
    // quoted text names the field in that message.
    target.title = Utils.findRequiredViewAsType(source, R.id.upload_title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.upload_subtitle, "field 'subtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'getImage'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    viewImage = view;
    // A debounced listener, so quick repeated taps do not call the handler once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'nextStep'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", SellazaButton.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.change, "field 'change' and method 'changeImage'");
    target.change = Utils.castView(view, R.id.change, "field 'change'", SellazaButton.class);
    viewChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.omit, "field 'omit' and method 'omitStep'");
    target.omit = Utils.castView(view, R.id.omit, "field 'omit'", TextView.class);
    viewOmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.omitStep();
      }
    });
    // buttonGroup is only stored and gets no click listener.
    target.buttonGroup = Utils.findRequiredView(source, R.id.button_group, "field 'buttonGroup'");
  }

  @Override
  public void unbind() {
    UploadPhoto target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.text = null;
    target.subtitle = null;
    target.image = null;
    target.next = null;
    target.change = null;
    target.omit = null;
    target.buttonGroup = null;

    // Listeners are removed because each one holds the fragment, and a view that keeps its
    // listener would keep the fragment reachable.
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewChange.setOnClickListener(null);
    viewChange = null;
    viewOmit.setOnClickListener(null);
    viewOmit = null;
  }
}
