/*
 * Shows the dynamic dashboard fragment inside a standalone screen with its own toolbar and menu,
 * so DynamicDash can run outside its usual host. onCreate inflates the layout, binds the views and
 * hides the moment-creation view, which DashboardActivity would otherwise hide for the fragment.
 * It then sets the toolbar up as the action bar and swaps in the fragment, and onCreateOptionsMenu
 * fills that action bar.
 */
package com.sellaza.sellaza.ui.features.debug.dynamicdash;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.ui.features.dynamicdash.DynamicDash;
import com.sellaza.sellaza.utils.FragmentUtils;
import com.sellaza.sellaza.utils.StatusBarUtils;

public class DynamicDashDebug extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.dashboard_moment_creation)
    View momentCreation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.tintStatusBar(getWindow(), this);
        setContentView(R.layout.activity_debug_dynamicdash);
        // Binding must come after setContentView, because the required lookups fail if the toolbar
        // and the moment view are not yet inflated.
        ButterKnife.bind(this);

        momentCreation.setVisibility(View.GONE);

        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.app_title));
        toolbar.setNavigationIcon(R.drawable.dynamicdash_menu);
        toolbar.setTitle("SELLAZA");
        setSupportActionBar(toolbar);


        FragmentUtils.changeFragment(getSupportFragmentManager(), new DynamicDash());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dynamicdash_menu, menu);
        MenuItemCompat.setActionView(menu.findItem(R.id.action_conversation), R.layout.toolbar_inbox_badge_icon_black);

        return true;
    }
}
