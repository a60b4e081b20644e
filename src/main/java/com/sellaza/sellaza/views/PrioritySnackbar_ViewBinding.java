/*
 * Fills PrioritySnackbar's icon, text and background fields from a view and clears them again on
 * unbind; ButterKnife.bind finds this class by its name.
 */
package com.sellaza.sellaza.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class PrioritySnackbar_ViewBinding implements Unbinder
{
    private PrioritySnackbar target;

    public PrioritySnackbar_ViewBinding(PrioritySnackbar target, View source)
    {
        this.target = target;

        // Each lookup fails with an exception naming the quoted field if the id is missing or the
        // view is of another type.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
        PrioritySnackbar target = this.target;

        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.icon = null;
        target.text = null;
        target.background = null;
    }
}
