/*
 * Binds DefinitionPhrase's view fields from the inflated layout by id and wires the next button to
 * nextStep. unbind clears all of it, and it can run only once.
 */
package com.sellaza.sellaza.fragments.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class DefinitionPhrase_ViewBinding implements Unbinder {
  private DefinitionPhrase target;

  private View nextView;

  public DefinitionPhrase_ViewBinding(final DefinitionPhrase target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a view of the wrong type fails here and names
    // the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.definitionphrase_title, "field 'title'", TextView.class);
    target.phrase = Utils.findRequiredViewAsType(source, R.id.definitionphrase_editphrase, "field 'phrase'", EditText.class);
    target.phrasedesc = Utils.findRequiredViewAsType(source, R.id.definitionphrase_phrase_desc, "field 'phrasedesc'", TextView.class);
    target.phrasereal = Utils.findRequiredViewAsType(source, R.id.definitionphrase_real, "field 'phrasereal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'nextStep'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    // The view is kept only so unbind can detach its click listener.
    nextView = view;
    // The debouncing listener drops rapid repeated clicks, which adds to the button disabling in
    // nextStep.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.nextStep();
      }
    });
  }

  @Override
  public void unbind() {
    DefinitionPhrase target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the instance counts as unbound from this point on.
    this.target = null;

    target.title = null;
    target.phrase = null;
    target.phrasedesc = null;
    target.phrasereal = null;
    target.next = null;

    // Removing the listener drops the button's reference to the fragment through nextStep.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
