/*
 * Onboarding step where the user writes a personal description phrase. On start it enqueues a task
 * that fetches the current profile, and on resume it shows the loader and runs that queue. Success
 * stores the user, enables the next button, and lets the empty queue dismiss the loader. Pressing
 * next rejects phrases that look like they hold an email address, saves the phrase into the
 * profile, records onboarding point 10 and moves on to Hashtags. A retry signal from the bus
 * reruns the start and resume steps to fetch the profile again.
 */
package com.sellaza.sellaza.fragments.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;
import com.sellaza.sellaza.events.signals.RetrySignal;
import com.sellaza.sellaza.fragments.BaseFragment;
import com.sellaza.sellaza.managers.OnboardingActivity;
import com.sellaza.sellaza.utils.BackgroundRunnable;
import com.sellaza.sellaza.utils.KeyboardUtils;
import com.sellaza.sellaza.utils.NetworkRetry;
import com.sellaza.sellaza.utils.StepFragment;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.squareup.otto.Subscribe;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DefinitionPhrase extends BaseFragment
        implements StepFragment.Three, NetworkRetry {

    @BindView(R.id.definitionphrase_title) TextView title;
    @BindView(R.id.definitionphrase_editphrase) EditText phrase;
    @BindView(R.id.definitionphrase_phrase_desc) TextView phrasedesc;
    @BindView(R.id.definitionphrase_real) TextView phrasereal;
    @BindView(R.id.next) Button next;

    // Properties
    private User user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_definition_phrase, container, false);

        // Binding has to happen here, since onStart and onResume later use next and phrase.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen analytics are sent once per fragment creation, not on each resume.
        MarketingServices.get().sendAppsFlyerEvent(getContext(), "sc_descripcion_personal");
        MarketingServices.get().sendGoogleAnalyticsScreen("descripcion_personal");
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each call appends another profile fetch, including calls made from onRetry; the task
        // runs when onResume calls next().
        queue.add(new BackgroundRunnable() {
            @Override
            public void run() {
                super.run();

                ObtainMyProfileUseCase getCurrentUserUseCase = new ObtainMyProfileUseCase();

                getCurrentUserUseCase.execute(userResponse -> {

                    // Setting user is what lets nextStep save instead of showing the retry popup.
                    user = userResponse;

                    next.setEnabled(true);

                    // Run the next queued task
                    next();

                }, throwable -> errorGettingData());
            }
        });

    }

    private void errorGettingData() {

        // Clearing the queue stops any later tasks from running after a failed fetch.
        queue.clear();

        showErrorRetryPopup();

        // The button stays disabled until a retry fetches the profile successfully.
        getActivity().runOnUiThread(
                () -> next.setEnabled(false)
        );
    }

    @Override
    public void onResume() {
        super.onResume();

        // Try to close without user intervention
        KeyboardUtils.hideKeyboard(getActivity(), phrase);

        // Initialise loading
        showLoader();

        // Run the next queued task
        next();
    }

    @Override
    protected void onNetworkQueueFinish() {

        // Dismiss Loading
        dismissLoader();
    }

    @OnClick(R.id.next)
    public void nextStep() {

        // Disabled at once to block double submits; every rejection or failure path below enables
        // it again.
        next.setEnabled(false);

        // The text is trimmed, so surrounding whitespace never reaches the saved description.
        String phrase = this.phrase.getText().toString().trim();
        // Reject phrases that contain an email address
        boolean containsEmail = phrase.matches("(?s).*[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-].*");

        // The pattern needs an address character right before @ and one right after it, and (?s)
        // lets it span lines: "mail me x@y" matches, but "hi@" and "a @ b" do not.
        if (containsEmail) {
            new WPSnackbar(context).make(getView(),
                    getString(R.string.fragment_definition_phrase_cannot_contain_emails), -1).show();

            next.setEnabled(true);

            MarketingServices.get().sendGATrackerEvent("descripcion_personal",
                    "descripcion_KO","continuar_KO");
        } else {
            // No profile yet means the fetch failed or never finished, so nothing is saved.
            if (user == null) {
                showErrorRetryPopup();
                next.setEnabled(true);
            } else {
                showLoader();

                // The fetched User object is changed in place and then sent whole to
                // updateProfile.
                user.defineDescription = phrase;

                MarketingServices.get().sendGATrackerEvent("descripcion_personal",
                        "descripcion_OK","continuar_OK");

                SellazaApplication.getDataStoreMediator().updateProfile(user, new Callback<User>() {
                    @Override
                    public void success(User user, Response response) {
                        dismissLoader();
                        // The onboarding point is recorded before the activity check, so it is
                        // kept even if the fragment has since detached.
                        SellazaApplication.getDataStoreMediator().updateOnboardingPoint(10);

                        // A detached fragment stops here, before the cast to OnboardingActivity.
                        if (getActivity() == null) {
                            return;
                        }

                        Hashtags fragment = new Hashtags();
                        // The next step receives the same arguments this one got.
                        fragment.setArguments(getArguments());

                        ((OnboardingActivity) getActivity()).setCurrentFragment(fragment, "FRAGMENT_TAG");
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissLoader();
                        // The user can retry the save after a failure; the profile itself is not
                        // fetched again.
                        next.setEnabled(true);

                        new WPSnackbar(getContext()).make(getView(),
                                R.string.error_unknown, -1).show();
                    }
                });
            }
        }
    }

    /**
     * onStart re-enqueues the profile fetch, the repeated bus registration is caught in
     * BaseFragment, and onResume shows the loader and runs the fetch.
     */
    @Override
    @Subscribe
    public void onRetry(RetrySignal event) {
        // Retry last action
        onStart();
        onResume();
    }
}
