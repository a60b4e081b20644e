/*
 * Lets the user pick one of six orderings for the chat list and hands the choice back to the
 * calling screen. The adapter marks the stored choice when it is built. A tap logs an analytics
 * event, moves the mark and saves the index under the chat sort preference, then finishes with
 * RESULT_OK and that index as an extra. The back view finishes with RESULT_CANCELED and an empty
 * intent, and leaves the stored preference unchanged.
 */
package com.sellaza.sellaza.ui.features.conversations.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class Filter extends AppCompatActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_back) TextView back;
    @BindView(R.id.toolbar_done) TextView done;
    @BindView(R.id.filters_preferences) ListView list;

    private FilterAdapter listAdapter;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.tintStatusBar(getWindow(), this);
        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);

        // Drops the toolbar's default start and end insets so the custom back and done views reach
        // its edges.
        toolbar.setContentInsetsAbsolute(0, 0);
        // Done stays hidden because a tap on a row commits the choice at once.
        done.setVisibility(View.GONE);

        // Row order is the contract, since position is what gets saved and returned: 0 means date
        // and 5 means favourite conversations. Reordering or inserting rows changes the meaning of
        // values already stored.
        List<String> items = new ArrayList<>();
        items.add("Ordenar por fecha");
        items.add("Ordenar por usuarios online");
        items.add("Ordenar por usuarios con química");
        items.add("Ordenar por cercanía");
        items.add("Ordenar por compatibilidad");
        items.add("Ordenar por mis conversaciones favoritas");

        listAdapter = new FilterAdapter(this, items);
        list.setAdapter(listAdapter);

        list.setOnItemClickListener((parent, view, position, id) -> {
            // This only maps the row to an analytics label; a position with no case sends no event
            // but is still saved and returned below.
            switch (position) {
                case 0:
                    MarketingServices.get().sendGATrackerEvent("chat",
                            "fecha",
                            "ordenar");break;
                case 1:
                    MarketingServices.get().sendGATrackerEvent("chat",
                            "online",
                            "ordenar");break;
                case 2:
                    MarketingServices.get().sendGATrackerEvent("chat",
                            "quimica",
                            "ordenar");break;
                case 3:
                    MarketingServices.get().sendGATrackerEvent("chat",
                            "cercania",
                            "ordenar");break;
                case 4:
                    MarketingServices.get().sendGATrackerEvent("chat",
                            "compatibilidad",
                            "ordenar");break;
                case 5:
                    MarketingServices.get().sendGATrackerEvent("chat",
                            "favoritos",
                            "ordenar");break;
            }
            listAdapter.indexSelected = position;
            listAdapter.notifyDataSetChanged();
            // FilterAdapter's constructor reads this saved index, so the next time this screen
            // opens it marks the same row.
            Preferences.saveInt(Preferences.CHAT_SORT_PREF, position);
            Intent returnIntent = new Intent();
            Bundle bundle = new Bundle();
            // Callers read the choice under this key; for example, tapping the third row returns
            // 2.
            bundle.putInt("chat_filter_int", position);
            returnIntent.putExtras(bundle);
            setResult(RESULT_OK, returnIntent);
            finish();
        });
    }

    @OnClick(R.id.toolbar_back) public void back() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

}
