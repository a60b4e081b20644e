/*
 * Runs the login flow in one activity, showing either the Connect or the Login fragment and
 * keeping every fragment it shows on a stack so that back returns to the previous one. onCreate
 * picks the first fragment from the launch intent's "connect" extra and passes it to
 * setCurrentFragment, the same entry point the child fragments call to switch screens. onResume
 * reacts to the launch intent. An email-verification deep link sends one verification request and
 * shows its outcome in a snackbar, and a shared-image extra asks the user to log in first. Leaving
 * through back sets result 666 before finishing, and a result for request code 666 or 66202
 * finishes the activity too.
 */
package com.sellaza.sellaza.ui.features.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.usecases.profile.EmailVerificationUseCase;
import com.sellaza.sellaza.ui.features.login.connect.Connect;
import com.sellaza.sellaza.ui.features.login.login.Login;
import com.sellaza.sellaza.ui.helpers.DeepLinkHelper;
import com.sellaza.sellaza.utils.FragmentUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import java.util.Stack;

public class LoginHost extends AppCompatActivity {
    /**
     * Bound by ButterKnife.bind in onCreate; it is the anchor view for every snackbar this
     * activity shows.
     */
    @BindView(R.id.container)
    View container;

    /**
     * Holds every fragment passed to setCurrentFragment, newest on top, and the top is the one on
     * screen. Only the verification flag goes into the saved state, so this stack starts again
     * empty on each onCreate.
     */
    private Stack<Fragment> history = new Stack<>();
    private Fragment currentFragment;
    /**
     * Becomes true once the verification request has been sent. It is saved and restored, so
     * recreating the activity, such as on rotation, does not send the request again.
     */
    private boolean emailVerificationHandled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored here, before the first onResume reads it.
        if (savedInstanceState != null) {
            emailVerificationHandled = savedInstanceState.getBoolean("email_verification_handled", false);
        }
        // SDK_INT > 20 means API 21 or later, where setStatusBarColor exists. The colour only
        // shows with system bar backgrounds drawn and translucent status cleared.
        if (Build.VERSION.SDK_INT > 20) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.app_statusbar));
        }

        setContentView(R.layout.activity_login);

        // Must follow setContentView, because the bound view has to exist in the inflated layout.
        ButterKnife.bind(this);

        // Any non-null "connect" extra opens Connect, whatever its value. No extras or no such key
        // opens Login.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("connect") != null) {
            currentFragment = new Connect();
        } else {
            currentFragment = new Login();
        }

        // Going through setCurrentFragment makes the first fragment the bottom stack entry, so
        // back from it finishes the activity.
        setCurrentFragment(currentFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();

        /* Deep link handling */
        DeepLinkHelper deepLinkHelper = new DeepLinkHelper(getIntent());
        // Checked on resume, as is the shared-image extra below, but the verification request is
        // sent only once for the launch intent.
        if (!emailVerificationHandled && deepLinkHelper.isDeepLink() && deepLinkHelper.getDestination() != null) {
            // Only this destination is acted on; any other deep link destination is ignored here.
            if (deepLinkHelper.getDestination().equals("dl_email_verification")) {
                // Set before the request starts, so a second onResume before the response arrives
                // does not send it again.
                emailVerificationHandled = true;
                new EmailVerificationUseCase().execute(
                        o -> showEmailVerificationSuccess(),
                        throwable -> showEmailVerificationError()
                );
            }
        }

        // This intent is never cleared here, so the snackbar comes back on every resume while the
        // extra is present.
        if (getIntent().hasExtra("uri_shared_image") && getIntent().getStringExtra("uri_shared_image") != null) {
            new WPSnackbar(this)
                    .overlaysStatusbar()
                    .make(container, R.string.error_need_login_in_app_to_share_image, -1)
                    .show();
        }
    }

    /**
     * Called by onCreate and by Login and Connect to move between each other. Each switch grows
     * the stack: Login → Connect → Login leaves three entries, and back then steps through all
     * three.
     */
    public void setCurrentFragment(Fragment fragment) {
        history.push(fragment);
        // peek returns the fragment just pushed. The null check only matters when null itself was
        // pushed, which Stack accepts.
        currentFragment = history.peek();

        if (currentFragment != null) {
            FragmentUtils.changeFragment(getSupportFragmentManager(), currentFragment);
        }
    }

    /**
     * Used as the success callback of the verification request started in onResume.
     */
    public void showEmailVerificationSuccess() {
        new WPSnackbar(this)
                .setType(WPSnackbar.TYPE.INFO)
                .overlaysStatusbar()
                .make(container, R.string.activity_email_verification_success, 0)
                .show();
    }

    /**
     * The error callback for the same request; it differs from the success message only in its
     * text.
     */
    public void showEmailVerificationError() {
        new WPSnackbar(this)
                .setType(WPSnackbar.TYPE.INFO)
                .overlaysStatusbar()
                .make(container, R.string.activity_email_verification_error, 0)
                .show();
    }

    /**
     * Pops the fragment on screen and shows the one beneath it, or finishes when none is left. For
     * [Login, Connect], back shows Login; back again empties the stack and finishes. super is not
     * called, so all back handling goes through this stack.
     */
    @Override
    public void onBackPressed() {
        if (history.isEmpty()) {
            finishActivity();
        } else {
            history.pop();

            if (history.isEmpty()) {
                finishActivity();
            } else {
                currentFragment = history.peek();

                if (currentFragment != null) {
                    FragmentUtils.changeFragment(getSupportFragmentManager(), currentFragment);
                } else {
                    finishActivity();
                }
            }
        }
    }

    /**
     * Every exit through back reports result code 666 to the caller before finishing.
     */
    private void finishActivity() {
        setResult(666);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate.
        outState.putBoolean("email_verification_handled", emailVerificationHandled);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Finishes whatever the resultCode is; only the request code decides.
        if (requestCode == 666 || requestCode == 66202) {
            finish();
        }
    }
}
