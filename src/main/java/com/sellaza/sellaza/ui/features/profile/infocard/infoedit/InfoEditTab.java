/*
 * Provides a tab header view that inflates the component_infoedit_tab layout into itself and binds
 * its text view. setText returns the tab so it can be created and labeled in one expression, and
 * getTextView lets the dialog restyle selected and unselected tabs. Its presenter has empty setup
 * and destroy.
 */
package com.sellaza.sellaza.ui.features.profile.infocard.infoedit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;

import org.webpartners.meigic.presenters.MeigicPresenter;
import org.webpartners.meigic.views.MeigicView;
import org.webpartners.meigic.views.MeigicViewGroup;

public class InfoEditTab extends MeigicViewGroup<MeigicPresenter, MeigicView> implements MeigicView {

    @BindView(R.id.infoedit_tab_text) TextView textView;

    public InfoEditTab(Context context) {
        super(context);
    }

    public InfoEditTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfoEditTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected MeigicPresenter initPresenter() {
        return new MeigicPresenter(this) {
            @Override
            public void setup() {
            }

            @Override
            public void destroy() {

            }
        };
    }

    @Override
    protected void initView() {
        // Inflating with this group as the root attaches the layout's children to it, which is
        // what lets bind(this) find the text view.
        inflate(getContext(), R.layout.component_infoedit_tab, this);
        ButterKnife.bind(this);
    }

    public InfoEditTab setText(String text) {
        textView.setText(text);
        return this;
    }

    public TextView getTextView() {
        return this.textView;
    }
}
