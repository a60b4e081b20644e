/*
 * Loads the stored profile preferences when the fragment starts, then fills the two age fields
 * from them once the base fragment reports its queue finished. When the next button is pressed, it
 * checks the typed ages through AgeFilterPresenter, saves them and moves on to the photo step. The
 * presenter reports back through the AgeFilterView methods at the bottom, which show messages,
 * clear fields and set field texts. The prefs field is shared by the load, the queue-finish hook
 * and the save, so the load must have delivered a value before either of the other two reads it.
 */
package com.sellaza.sellaza.fragments.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.ProfilePreferences;
import com.sellaza.sellaza.domain.usecases.profile.UpdateProfilePreferencesUseCase;
import com.sellaza.sellaza.events.signals.RetrySignal;
import com.sellaza.sellaza.fragments.BaseFragment;
import com.sellaza.sellaza.fragments.onboarding.email.UploadPhoto;
import com.sellaza.sellaza.managers.OnboardingActivity;
import com.sellaza.sellaza.ui.features.ufeed.filters.age.AgeFilterPresenter;
import com.sellaza.sellaza.ui.features.ufeed.filters.age.AgeFilterView;
import com.sellaza.sellaza.ui.features.ufeed.filters.age.AgeFilterViewModel;
import com.sellaza.sellaza.utils.BackgroundRunnable;
import com.sellaza.sellaza.utils.KeyboardUtils;
import com.sellaza.sellaza.utils.NetworkRetry;
import com.sellaza.sellaza.utils.StepFragment;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.squareup.otto.Subscribe;

import retrofit.RetrofitError;

import rx.Observer;

/**
 * Onboarding step 5: the age range wanted. The ages are checked with the feed filter's rule
 * (AgeFilterPresenter) and saved into the preferences.
 */
public class PreferredAge extends BaseFragment implements StepFragment.Two, NetworkRetry, AgeFilterView {

    /**
     * Set by the preference load in onStart, then edited and sent back whole by nextStep; it stays
     * null until onNext has run.
     */
    private ProfilePreferences prefs;
    private AgeFilterPresenter agePresenter;

    EditText minAge;
    EditText maxAge;
    Button next;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_preferred_age, container, false);
        minAge = v.findViewById(R.id.editor_age_bottom);
        maxAge = v.findViewById(R.id.editor_age_top);
        next = v.findViewById(R.id.next);
        // The editor's own arrows are not used here; the step has its next button.
        v.findViewById(R.id.rwd).setVisibility(View.GONE);
        v.findViewById(R.id.fwd).setVisibility(View.GONE);
        next.setOnClickListener(view -> nextStep());
        // The presenter receives this fragment as its view, and those view callbacks use the
        // fields bound above, so it is built after them.
        agePresenter = new AgeFilterPresenter(this);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MarketingServices.get().sendAppsFlyerEvent(getContext(), "sc_edad_busqueda");
        MarketingServices.get().sendGoogleAnalyticsScreen("edad_busqueda");
    }

    @Override
    public void onStart() {
        super.onStart();

        // The load runs as a queued job: onNext keeps the result and unlocks the button, and
        // onCompleted calls next() just as onResume does. On an error the queue is emptied
        // instead, so the screen waits for a retry.
        queue.add(new BackgroundRunnable() {
            @Override
            public void run() {
                super.run();
                SellazaApplication.getDataStoreMediator().getPreferences(new Observer<ProfilePreferences>() {
                    @Override
                    public void onCompleted() {
                        next();
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorGettingData();
                    }

                    @Override
                    public void onNext(ProfilePreferences profilePreferences) {
                        prefs = profilePreferences;
                        next.setEnabled(true);
                    }
                });
            }
        });
    }

    /**
     * Clearing the queue and disabling the button keep nextStep from running while no preferences
     * are loaded.
     */
    private void errorGettingData() {
        queue.clear();
        showErrorRetryPopup();
        next.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardUtils.hideKeyboard(getActivity(), new EditText(context));
        showLoader();
        next();
    }

    @Override
    protected void onNetworkQueueFinish() {
        // Shows the stored range (PreferredGender saved 18-99 as the default).
        agePresenter.setMinAge(prefs.min_age);
        agePresenter.setMaxAge(prefs.max_age);
        agePresenter.setup();
        dismissLoader();
    }

    public void nextStep() {
        // Disabled first so that a second tap cannot start another save while this one runs; the
        // failed check and the error callback both turn it back on, while success moves away from
        // the screen.
        next.setEnabled(false);
        AgeFilterViewModel ages = save();
        // The presenter has already shown the error and cleared the wrong field.
        if (ages == null) {
            MarketingServices.get().sendGATrackerEvent("edad_busqueda", "continuar_KO", "continuar_KO");
            next.setEnabled(true);
            return;
        }
        // Only the two ages change; every other value in prefs is sent back exactly as it was
        // loaded.
        prefs.min_age = ages.minAge;
        prefs.max_age = ages.maxAge;
        // The action label carries the chosen range, for example 25-40 for a minimum of 25 and a
        // maximum of 40.
        MarketingServices.get().sendGATrackerEvent("edad_busqueda", ages.minAge + "-" + ages.maxAge, "continuar_OK");

        showLoader();
        new UpdateProfilePreferencesUseCase(prefs).execute(response -> {
            dismissLoader();
            // The onboarding point moves to 6 only after the save succeeded, and the photo step
            // receives this fragment's own arguments.
            SellazaApplication.getDataStoreMediator().updateOnboardingPoint(6);
            UploadPhoto fragment = new UploadPhoto();
            fragment.setArguments(getArguments());
            // The response can arrive after the fragment was removed, when getActivity() may be
            // null, so the switch is skipped then.
            if (isAdded())
                ((OnboardingActivity) getActivity()).setCurrentFragment(fragment, "FRAGMENT_TAG");
        }, e -> {
            dismissLoader();
            next.setEnabled(true);
            // Errors of any other type only re-enable the button and show no message.
            if (e instanceof RetrofitError) {
                new WPSnackbar(getContext())
                        .make(getView(), R.string.error_unknown, -1).show();
            }
        });
    }

    /******************
     *  AGE VALIDATION (AgeFilterView)
     ******************/

    @Override
    public void errorEmptyFields() {
        new WPSnackbar(context).make(getView(), R.string.fragment_editor_age_validation_empty_fields, -1).show();
    }

    @Override
    public void errorFormat() {
        new WPSnackbar(context).make(getView(), R.string.fragment_editor_age_validation_invalid_format, -1).show();
    }

    @Override
    public void errorMinAge() {
        // The minimum of 18 is passed in here as the format argument of the message.
        new WPSnackbar(context).make(getView(), getString(R.string.fragment_editor_age_validation_min_age, 18), -1).show();
    }

    @Override
    public void errorMaxAge() {
        new WPSnackbar(context).make(getView(), R.string.fragment_editor_age_validation_min_higher_than_max, -1).show();
    }

    @Override
    public void resetMinAge() {
        minAge.setText("");
    }

    @Override
    public void resetMaxAge() {
        maxAge.setText("");
    }

    @Override
    public void resetAll() {
        resetMinAge();
        resetMaxAge();
    }

    @Override
    public AgeFilterViewModel save() {
        // Returns null when the presenter rejects the two texts, which nextStep treats as a failed
        // check.
        return agePresenter.validateAges(minAge.getText().toString(), maxAge.getText().toString());
    }

    @Override
    public void setMinAgeValue(String age) {
        minAge.setText(age);
    }

    @Override
    public void setMaxAgeValue(String age) {
        maxAge.setText(age);
    }

    /******************
     *  SIGNALS
     ******************/

    @Override
    @Subscribe
    public void onRetry(RetrySignal signal) {
        // Queues the load again and calls onResume, which shows the loader and calls next() once
        // more.
        onStart();
        onResume();
    }
}
