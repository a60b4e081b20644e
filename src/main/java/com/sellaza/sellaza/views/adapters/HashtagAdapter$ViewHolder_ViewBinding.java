/*
 * Connects a hashtag row holder's single element field to its view by id and nulls it on unbind. A
 * missing or wrongly typed view throws, naming the field.
 */
package com.sellaza.sellaza.views.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.views.SellazaHashtag;

public class HashtagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HashtagAdapter.ViewHolder target;

  public HashtagAdapter$ViewHolder_ViewBinding(HashtagAdapter.ViewHolder target, View source) {
    this.target = target;

    target.elm = Utils.findRequiredViewAsType(source, R.id.sellaza_hashtag_impl, "field 'elm'", SellazaHashtag.class);
  }

  @Override
  public void unbind() {
    HashtagAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elm = null;
  }
}
