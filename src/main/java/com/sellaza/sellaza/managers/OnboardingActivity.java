/*
 * Hosts the onboarding flow as a stack of fragments. onCreate picks the first step from the stored
 * onboarding point or the email sign-up intent, and setCurrentFragment pushes each later step,
 * adjusts the toolbar and swaps the fragment in. onBackPressed pops that stack and finishes with
 * result 666 once it is empty. onResume handles intent extras for a shared image, an
 * email-verification deep link and a URL to open in a browser. Activity results are forwarded to
 * the current fragment before request codes 666 and 66202 finish the activity.
 */
package com.sellaza.sellaza.managers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.dynamicdash.OpenUrlNotification;
import com.sellaza.sellaza.domain.usecases.profile.EmailVerificationUseCase;
import com.sellaza.sellaza.fragments.onboarding.DefinitionPhrase;
import com.sellaza.sellaza.fragments.onboarding.Hashtags;
import com.sellaza.sellaza.fragments.onboarding.PreferredAge;
import com.sellaza.sellaza.fragments.onboarding.PreferredGender;
import com.sellaza.sellaza.fragments.onboarding.PreferredRelationship;
import com.sellaza.sellaza.fragments.onboarding.YourGender;
import com.sellaza.sellaza.fragments.onboarding.email.CreateWithEmailAccount;
import com.sellaza.sellaza.fragments.onboarding.email.UploadPhoto;
import com.sellaza.sellaza.ui.helpers.DeepLinkHelper;
import com.sellaza.sellaza.utils.FragmentUtils;
import com.sellaza.sellaza.utils.StepFragment;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import java.util.Stack;

public class OnboardingActivity
    extends BaseActivity {
    public static final String TAG = "FRAGMENT_TAG";

    @BindView(R.id.backbar) View backbar;
    @BindView(R.id.toolbar) Toolbar toolbar;

    //Actual fragment to swap in activities
    private Fragment currentFragment;
    // To store the history of fragments by activities
    private Stack<Fragment> history = new Stack<>();

    // Deep link on Onboarding properties.
    private DeepLinkHelper deepLinkHelper;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);

        toolbar.setContentInsetsAbsolute(0, 0);
        getSupportActionBar().hide();

        //Check if we have a fragment to swap
        currentFragment = getSupportFragmentManager().findFragmentByTag(TAG);
        deepLinkHelper = new DeepLinkHelper(getIntent());
        // Kept only for a deep link, so isEmailVerificationDeepLink can rely on a null check.
        if (!deepLinkHelper.isDeepLink()) deepLinkHelper = null;

        //If we don't have a fragment to swap then we create the first one in the flow
        if (currentFragment == null) {
            // Points 6 and 7 resume at UploadPhoto, whose successful upload stores 8, the value
            // that resumes at DefinitionPhrase. Any value not listed calls onBackPressed while
            // history is still empty, which sets result 666 and finishes.
            int onboardingPoint = dataStoreMediator.getOnboardingPoint();

            switch (onboardingPoint) {
                case -1:
                case 0:
                    // Check if is registered with EMAIL.
                    if (getIntent() != null
                        && getIntent().hasExtra("signup")
                        && getIntent().getStringExtra("signup")
                                      .equals("signup_email")) {
                        currentFragment = new CreateWithEmailAccount();
                    }
                    break;
                case 1:
                case 2:
                    currentFragment = new YourGender();
                    break;
                case 3:
                    currentFragment = new PreferredGender();
                    break;
                case 4:
                    currentFragment = new PreferredRelationship();
                    break;
                case 5:
                    currentFragment = new PreferredAge();
                    break;
                case 6:
                case 7:
                    currentFragment = new UploadPhoto();
                    break;
                case 8:
                    currentFragment = new DefinitionPhrase();
                    break;
                case 9:
                case 10:
                    currentFragment = new Hashtags();
                    break;
                default:
                    onBackPressed();
                    break;
            }
            setCurrentFragment(currentFragment, TAG);
        }
    }

    @Override protected void onStart() {
        super.onStart();
    }

    @Override protected void onResume() {
        super.onResume();

        // Advice about image sharing if an image was shared.
        if (getIntent().hasExtra("uri_shared_image")
            && getIntent().getStringExtra("uri_shared_image") != null) {
            // The shared-image notice needs a fragment view to anchor the snackbar; otherwise it
            // is skipped.
            if (currentFragment != null && currentFragment.getView() != null)
                new WPSnackbar(this).overlaysStatusbar()
                                    .make(currentFragment.getView(),
                                        R.string.error_need_login_in_app_to_share_image,
                                        Snackbar.LENGTH_SHORT)
                                    .show();
        }

        // open Email verified snackbar is required.
        if (isEmailVerificationDeepLink()) {
            // deepLinkHelper is cleared after either outcome, so later resumes do not verify again
            // or show the snackbar twice.
            new EmailVerificationUseCase().execute(result -> {
                showEmailVerificationSuccess();
                deepLinkHelper = null;
            }, e -> {
                showEmailVerificationError();
                deepLinkHelper = null;
            });
        }

        // handle URL open in browser request.
        if (getIntent().hasExtra("intent_open_url_notification")) {
            OpenUrlNotification openTOSDialog =
                getIntent().getParcelableExtra("intent_open_url_notification");
            // The browser opens only when the notification's open flag is set; the extra is
            // removed either way, so later resumes skip it.
            if (openTOSDialog.open) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(openTOSDialog.url));
                startActivity(i);
            }
            // Clean the intent flag.
            getIntent().removeExtra("intent_open_url_notification");
        }
    }

    private boolean isEmailVerificationDeepLink() {
        return deepLinkHelper != null
            && deepLinkHelper.isDeepLink()
            && deepLinkHelper.getDestination() != null
            && deepLinkHelper.getDestination().equals("dl_email_verification");
    }

    public void showEmailVerificationSuccess() {
        // Both snackbar methods anchor on currentFragment's view, so a fragment with a created
        // view must be showing.
        new WPSnackbar(this).setType(WPSnackbar.TYPE.INFO)
                            .overlaysStatusbar()
                            .make(currentFragment.getView(), R.string.activity_email_verification_success,
                                Snackbar.LENGTH_LONG)
                            .show();
    }

    public void showEmailVerificationError() {
        new WPSnackbar(this).setType(WPSnackbar.TYPE.INFO)
                            .overlaysStatusbar()
                            .make(currentFragment.getView(), R.string.activity_email_verification_error,
                                Snackbar.LENGTH_LONG)
                            .show();
    }

    /**
     * Every call pushes, so history grows with each step. The fragment is swapped in under the
     * given tag, which onCreate looks up after recreation when it is TAG.
     */
    public void setCurrentFragment(Fragment fragment, String TAG) {
        history.push(fragment);
        currentFragment = history.peek();
        changeToolbar(fragment);
        FragmentUtils.changeFragment(getSupportFragmentManager(), currentFragment, TAG);
    }

    private void changeToolbar(Fragment fragment) {
        // The checks run in order and the first match wins; UploadPhoto, as StepFragment.Three,
        // gets both bars visible. A fragment matching none keeps the previous visibility.
        if (fragment instanceof StepFragment.NoAction) {
            //It's only background
            toolbar.setVisibility(View.GONE);
            backbar.setVisibility(View.GONE);
        } else if (fragment instanceof StepFragment.Zero) {
            toolbar.setVisibility(View.VISIBLE);
            backbar.setVisibility(View.VISIBLE);

            if (fragment instanceof CreateWithEmailAccount) {
                backbar.setVisibility(View.GONE);
            }
        } else if (fragment instanceof StepFragment.One) {
            toolbar.setVisibility(View.VISIBLE);
            backbar.setVisibility(View.GONE);
        } else if (fragment instanceof StepFragment.Two) {
            toolbar.setVisibility(View.VISIBLE);
            backbar.setVisibility(View.VISIBLE);
        } else if (fragment instanceof StepFragment.Three) {
            toolbar.setVisibility(View.VISIBLE);
            backbar.setVisibility(View.VISIBLE);
        } else if (fragment instanceof StepFragment.Three.BackBottom) {
            toolbar.setVisibility(View.VISIBLE);
            backbar.setVisibility(View.GONE);
        } else if (fragment instanceof StepFragment.Four) {
            toolbar.setVisibility(View.VISIBLE);
            backbar.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.icon_back) public void topBack() {
        onBackPressed();
    }

    /**
     * YourGender blocks back entirely. Otherwise the top entry is popped and the one beneath is
     * shown again; popping the last entry, or pressing back with an empty history, finishes with
     * result 666.
     */
    @Override public void onBackPressed() {
        if (currentFragment instanceof YourGender)
            return;
        if (history.isEmpty()) {

            setResult(666);//TODO: require missing information from user
            finish();
        } else {
            history.pop();
            if (!history.isEmpty()) {
                currentFragment = history.peek();
                changeToolbar(currentFragment);
                FragmentUtils.changeFragment(getSupportFragmentManager(), currentFragment);
            } else {
                setResult(666);//TODO: require missing information from user
                finish();
            }
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the current fragment first, then request codes 666 and 66202 close
        // the activity.
        currentFragment.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 666
            || requestCode == 66202) {
            finish();
        }
    }
}
