/*
 * First onboarding step, where the user states their own gender. onStart queues a background load
 * of the user's profile, which stores it, enables Next and advances the queue; a failure clears
 * the queue and offers a retry. nextStep checks that one of the two radio buttons is checked and
 * maps the chosen position to a gender type id. It then saves the profile, records onboarding
 * point 3 and opens PreferredGender.
 */
package com.sellaza.sellaza.fragments.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.UpdateProfileUseCase;
import com.sellaza.sellaza.events.signals.RetrySignal;
import com.sellaza.sellaza.fragments.BaseFragment;
import com.sellaza.sellaza.managers.OnboardingActivity;
import com.sellaza.sellaza.utils.BackgroundRunnable;
import com.sellaza.sellaza.utils.KeyboardUtils;
import com.sellaza.sellaza.utils.NetworkRetry;
import com.sellaza.sellaza.utils.StepFragment;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.squareup.otto.Subscribe;

import retrofit.RetrofitError;

public class YourGender extends BaseFragment implements StepFragment.One, NetworkRetry {

    /**
     * Profile returned by ObtainMyProfileUseCase. nextStep sets the gender on it before saving,
     * and Next is enabled only once it has loaded.
     */
    private User user;

    @BindView(R.id.yourgender_title) TextView title;

    @BindView(R.id.radio_gender_female) RadioButton radioGenderFemale;
    @BindView(R.id.radio_gender_male) RadioButton radioGenderMale;
    @BindView(R.id.radio_group_gender) RadioGroup radioGroupGender;

    @BindView(R.id.next) Button next;

    /******************
     *  FRAGMENT LIFECYCLE
     ******************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_your_gender, container, false);
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MarketingServices.get().sendAppsFlyerEvent(getContext(), "sc_sexo_usuario");
        MarketingServices.get().sendGoogleAnalyticsScreen("sexo_usuario");
    }


    @Override
    public void onStart() {
        super.onStart();

        queue.add(new BackgroundRunnable() {
            @Override
            public void run() {
                super.run();
                // Success stores the profile, enables Next and calls next() so the queue moves on;
                // a failure goes through errorGettingData.
                new ObtainMyProfileUseCase().execute(user -> {
                    YourGender.this.user = user;
                    next.setEnabled(true);
                    next();
                }, e -> YourGender.this.errorGettingData());
            }
        });
    }

    private void errorGettingData() {
        queue.clear();
        showErrorRetryPopup();
        // The button change goes through runOnUiThread, so the view is touched on the main thread
        // whichever thread reports the error.
        getActivity().runOnUiThread(() -> next.setEnabled(false));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A throwaway EditText only gives hideKeyboard a view. The loader stays up until
        // onNetworkQueueFinish.
        KeyboardUtils.hideKeyboard(getActivity(), new EditText(context));
        showLoader();
        next();
    }

    @Override
    protected void onNetworkQueueFinish() {
        dismissLoader();
    }

    @OnClick(R.id.next)
    public void nextStep() {
        next.setEnabled(false);
        // If neither radio is checked, a validation snackbar and a continuar_KO event follow and
        // Next is enabled again.
        if(!radioGenderFemale.isChecked() && !radioGenderMale.isChecked()) {
            new WPSnackbar(context).make(getView(), R.string.fragment_your_gender_validation, -1).show();
            next.setEnabled(true);
            MarketingServices.get().sendGATrackerEvent("sexo_usuario",
                    "continuar_KO","continuar_KO");
            return;
        }
        showLoader();

        int selectedId = radioGroupGender.getCheckedRadioButtonId();
        View radio = radioGroupGender.findViewById(selectedId);
        // Position among the group's children, so the order of children in the layout decides the
        // result.
        int userChoice = radioGroupGender.indexOfChild(radio);

        // Map the selected radio position to the gender type id
        switch (userChoice) {
            // Position 0 becomes type 2 and position 1 becomes type 1. Anything else, including -1
            // when the view is not a child, becomes type 0.
            case 0: userChoice = 2; break;
            case 1: userChoice = 1; break;
            default: userChoice = 0; break;
        }

        user.gender = new Type(userChoice);

        // Copied into a final local so the success lambda can pick the label: 2 reports mujer_OK,
        // and any other value reports hombre_OK.
        final int capturedGenderValue = userChoice;

        // On success it records onboarding point 3 and hands this fragment's arguments to
        // PreferredGender, switching only while an activity is attached. On failure only a
        // RetrofitError shows a snackbar, and Next is enabled again.
        new UpdateProfileUseCase(user).execute(updatedUser -> {
            dismissLoader();
            SellazaApplication.getDataStoreMediator().updateOnboardingPoint(3);
            PreferredGender fragment = new PreferredGender();
            fragment.setArguments(getArguments());

            String label = capturedGenderValue == 2 ? "mujer_OK" : "hombre_OK";
            MarketingServices.get().sendGATrackerEvent("sexo_usuario",
                    label,"continuar_OK");

            if (getActivity() != null) {
                ((OnboardingActivity) getActivity()).setCurrentFragment(fragment, "FRAGMENT_TAG");
            }
        }, e -> {
            dismissLoader();
            next.setEnabled(true);
            if(e instanceof RetrofitError) {
                new WPSnackbar(getContext())
                        .make(getView(), R.string.error_unknown, -1).show();
            }
        });
    }

    /******************
     *  SIGNALS
     ******************/

    @Override
    @Subscribe
    public void onRetry(RetrySignal signal) {
        // Re-queues the profile load, then shows the loader and advances the queue again.
        onStart();
        onResume();
    }
}
