/*
 * Onboarding step where the user picks which gender they are looking for. onStart requests the
 * stored ProfilePreferences directly and enables Next once they arrive. onResume shows a loader
 * and advances the inherited queue, and onNetworkQueueFinish dismisses the loader. nextStep checks
 * that one of three radio options is checked, then writes that choice into the preferences along
 * with fixed defaults for age, height and wanted relationship types. It saves them, records
 * onboarding point 4 and swaps in PreferredRelationship, while a retry signal replays onStart and
 * onResume.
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
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.ProfilePreferences;
import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.domain.usecases.profile.UpdateProfilePreferencesUseCase;
import com.sellaza.sellaza.events.signals.RetrySignal;
import com.sellaza.sellaza.fragments.BaseFragment;
import com.sellaza.sellaza.managers.OnboardingActivity;
import com.sellaza.sellaza.utils.KeyboardUtils;
import com.sellaza.sellaza.utils.NetworkRetry;
import com.sellaza.sellaza.utils.StepFragment;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import retrofit.RetrofitError;

import rx.Observer;

public class PreferredGender extends BaseFragment implements StepFragment.Two, NetworkRetry {

    /**
     * Set only by onNext in onStart, so it stays null until the load succeeds. nextStep treats
     * null as a load failure and shows the retry popup instead of saving.
     */
    private ProfilePreferences prefs;

    @BindView(R.id.preferred_gender_title)
    TextView title;

    @BindView(R.id.preferred_gender_desc)
    TextView desc;

    @BindView(R.id.preferred_gender_op1)
    RadioButton op1;

    @BindView(R.id.preferred_gender_op2)
    RadioButton op2;

    @BindView(R.id.preferred_gender_op3)
    RadioButton op3;

    /**
     * The checked button is located through this group and turned into a child index, which
     * decides both the analytics label and the stored gender id.
     */
    @BindView(R.id.preferred_gender_group) RadioGroup group;

    /**
     * Next is disabled during loads, failures and saves, and enabled again once preferences exist
     * or a save fails.
     */
    @BindView(R.id.next) Button next;

    /******************
     *  FRAGMENT LIFECYCLE
     ******************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_preferred_gender, container, false);
        ButterKnife.bind(this, v);

        // Delay interstitial ads for four days and grant a week without ads.
        Preferences.saveLong(Preferences.TIME_LAST_INTERSTITIAL_AD_PRINT, System.currentTimeMillis() + 345600000L);
        // Both deadlines are now plus a fixed span: 345600000 ms is 4 × 86,400,000 ms (four days),
        // and 604800000 ms is 7 days, which still fits in an int. Because this runs in
        // onCreateView, every view recreation pushes both deadlines further out.
        Preferences.saveLong(Preferences.TIME_BONUS_WITHOUT_ADS, System.currentTimeMillis() + 604800000);

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MarketingServices.get().sendGoogleAnalyticsScreen("sexo_busqueda");
        MarketingServices.get().sendAppsFlyerEvent(getContext(), "sc_sexo_busquedas");
    }


    @Override
    public void onStart() {
        super.onStart();

        // Preferences are not queued here; onCompleted calls next() so the inherited queue moves
        // on. An error clears the queue and offers a retry.
        dataStoreMediator.getPreferences(new Observer<ProfilePreferences>() {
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
                // Next becomes clickable only once preferences exist, because nextStep writes the
                // choice into them.
                next.setEnabled(true);
            }
        });
    }

    /**
     * Drops pending queue work so no later task runs on missing data, shows the retry popup and
     * blocks Next until a retry reloads.
     */
    private void errorGettingData() {
        queue.clear();
        showErrorRetryPopup();
        next.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A throwaway EditText only gives hideKeyboard a view to work with. The loader shown here
        // stays up until onNetworkQueueFinish.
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
        // Disabled first to block a double submission. The validation return and the save error
        // path both enable it again.
        next.setEnabled(false);
        if(!op1.isChecked() && !op2.isChecked() && !op3.isChecked()) {
            new WPSnackbar(context)
                    .make(getView(), R.string.fragment_preferred_gender_select_one_option, -1).show();
            MarketingServices.get().sendGATrackerEvent("sexo_busqueda",
                    "continuar_KO","continuar_KO");
            next.setEnabled(true);
            return;
        }

        int selectedId = group.getCheckedRadioButtonId();
        View radio = group.findViewById(selectedId);
        // The index is the checked view's position among the group's children, so layout order
        // decides the mapping: 0 → hombre, 1 → mujer, 2 → ambos.
        int userChoice = group.indexOfChild(radio);
        showLoader();

        String label = null;
        switch(userChoice) {
            case 0:
                label = "hombre";
                break;
            case 1:
                label = "mujer";
                break;
            case 2:
                label = "ambos";
                break;
        }
        MarketingServices.get().sendGATrackerEvent("sexo_busqueda",
                label + "_OK","continuar_OK");

        if(prefs == null) {
            errorGettingData();
        } else {
            // The gender id is the position plus one, so the third option (index 2) stores
            // Type(3). Age 18–99, height 120–210 and the five relation types overwrite whatever
            // the loaded preferences held.
            prefs.gender_want = new Type(userChoice + 1);
            prefs.min_age = 18;
            prefs.max_age = 99;
            prefs.min_height = 120;
            prefs.max_height = 210;
            prefs.relations_wanted = new ArrayList<>();
            prefs.relations_wanted.add(new Type(4));
            prefs.relations_wanted.add(new Type(5));
            prefs.relations_wanted.add(new Type(6));
            prefs.relations_wanted.add(new Type(7));
            prefs.relations_wanted.add(new Type(73));

            // On success it records onboarding point 4 and passes this fragment's arguments on to
            // PreferredRelationship, switching only while the fragment is still added. On failure
            // only a RetrofitError shows a snackbar, and every error enables Next again.
            new UpdateProfilePreferencesUseCase(prefs).execute(response -> {
                dismissLoader();
                SellazaApplication.getDataStoreMediator().updateOnboardingPoint(4);

                PreferredRelationship fragment = new PreferredRelationship();
                fragment.setArguments(getArguments());
                if (isAdded())
                    ((OnboardingActivity) getActivity()).setCurrentFragment(fragment, "FRAGMENT_TAG");
            }, e -> {
                dismissLoader();
                next.setEnabled(true);
                if(e instanceof RetrofitError) {
                    new WPSnackbar(getContext())
                            .make(getView(), R.string.error_unknown, -1).show();
                }
            });
        }
    }

    /******************
     *  SIGNALS
     ******************/

    @Override
    @Subscribe
    public void onRetry(RetrySignal signal) {
        // Replays the load: onStart refetches preferences, and onResume shows the loader and
        // advances the queue again.
        onStart();
        onResume();
    }
}
