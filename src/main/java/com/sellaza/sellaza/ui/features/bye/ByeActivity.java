/*
 * Shows a farewell screen and sends the user to LoginHost, with the task cleared, when the
 * container view is tapped or Back is pressed.
 */
package com.sellaza.sellaza.ui.features.bye;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.ui.features.login.LoginHost;

public class ByeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor exists only from API 21. It paints the bar only when the window draws
        // system bar backgrounds and translucent status is off, so both flags are set before the
        // colour.
        if (android.os.Build.VERSION.SDK_INT > 20) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.app_statusbar));
        }

        setContentView(R.layout.activity_bye);
        // Looks up ByeActivity_ViewBinding, which wires the container's click to exit().
        ButterKnife.bind(this);
    }

    @OnClick(R.id.container)
    public void exit() {
        Intent openLoginHost = new Intent(this, LoginHost.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the current task, this one
        // included, so Back from the login screen cannot return here.
        openLoginHost.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(openLoginHost);
    }

    @Override
    public void onBackPressed() {
        Intent openLoginHost = new Intent(this, LoginHost.class);
        openLoginHost.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        this.startActivity(openLoginHost);
    }
}
