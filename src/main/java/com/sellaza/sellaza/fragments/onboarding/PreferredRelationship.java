/*
 * Onboarding step where the user picks one or more wanted relationship types from a list. onStart
 * queues two background tasks: one loads the RELTYPE types without ids 73 and 140, the other loads
 * ProfilePreferences. Each task calls next() on success and errorGettingData on failure. When the
 * queue finishes, onNetworkQueueFinish builds the list adapter from the loaded types. nextStep
 * requires at least one selection, saves it as the wanted relations, reports each one to
 * analytics, records onboarding point 5 and moves on to PreferredAge.
 */
package com.sellaza.sellaza.fragments.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.ProfilePreferences;
import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.domain.usecases.profile.UpdateProfilePreferencesUseCase;
import com.sellaza.sellaza.domain.usecases.type.TypeFilterUseCase;
import com.sellaza.sellaza.events.signals.RetrySignal;
import com.sellaza.sellaza.fragments.BaseFragment;
import com.sellaza.sellaza.managers.OnboardingActivity;
import com.sellaza.sellaza.ui.features.ufeed.filters.relationship.RelationshipAdapter;
import com.sellaza.sellaza.utils.BackgroundRunnable;
import com.sellaza.sellaza.utils.KeyboardUtils;
import com.sellaza.sellaza.utils.NetworkRetry;
import com.sellaza.sellaza.utils.StepFragment;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.squareup.otto.Subscribe;

import java.text.Normalizer;
import java.util.ArrayList;

import retrofit.RetrofitError;

import rx.Observer;

public class PreferredRelationship extends BaseFragment implements StepFragment.Two, NetworkRetry {

    private ProfilePreferences prefs;
    /**
     * Filtered relationship types that feed the adapter, rebuilt from scratch on each load or
     * retry.
     */
    private ArrayList<Type> items;

    @BindView(R.id.relationship_title)
    TextView title;

    @BindView(R.id.relationship_desc)
    TextView desc;

    @BindView(R.id.relationship_list)
    ListView list;

    @BindView(R.id.next)
    Button next;

    /******************
     *  FRAGMENT LIFECYCLE
     ******************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_preferred_relationship, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MarketingServices.get().sendAppsFlyerEvent(getContext(), "sc_tipo_relacion");
        MarketingServices.get().sendGoogleAnalyticsScreen("tipo_relacion");
    }


    @Override
    public void onStart() {
        super.onStart();

        queue.add(new BackgroundRunnable() {
            @Override
            public void run() {
                super.run();
                // The per-item callback ignores types, and the last callback gets the full list.
                // An empty list after filtering goes to the retry popup instead of reaching the
                // adapter.
                new TypeFilterUseCase("RELTYPE").execute(type -> {}, e -> errorGettingData(), types -> {
                    items = new ArrayList<>();
                    for(Type type : types) {
                        if(type.id != 73 && type.id != 140) items.add(type);
                    }

                    if(items.isEmpty()) {
                        errorGettingData();
                    } else {
                        next();
                    }
                });
            }
        });

        queue.add(new BackgroundRunnable() {
            @Override
            public void run() {
                super.run();
                // Preferences must be present before Next is useful, because nextStep writes the
                // selection into prefs; onNext enables the button.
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
     * Clears the remaining queued task so it cannot continue after a failure, shows the retry
     * popup and disables Next.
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
        // The adapter is created here, after the queued loads, so the RelationshipAdapter cast in
        // nextStep refers to this instance built from items.
        list.setAdapter(new RelationshipAdapter(context, items));
        dismissLoader();
    }

    /**
     * NFD splits each accented letter into a base letter plus a combining mark, and the regex then
     * removes the marks, e.g. "relación" → "relacion".
     */
    public String stripAccents(String input) {
        return Normalizer.normalize(input, Normalizer.Form.NFD)
                .replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
    }

    @OnClick(R.id.next)
    public void nextStep() {
        next.setEnabled(false);
        // The selection is read from the adapter. If nothing is chosen, a validation snackbar and
        // a continuar_KO event follow and Next is enabled again.
        if((((RelationshipAdapter)list.getAdapter()).getSelectionTypes()).size() == 0) {
            new WPSnackbar(context).make(getView(),
                    getString(R.string.fragment_preferred_relationship_validation), -1).show();
            MarketingServices.get().sendGATrackerEvent("tipo_relacion",
                    "continuar_KO","continuar_KO");
            next.setEnabled(true);
            return;
        }
        // Replaces whatever wanted relations the loaded preferences held with the user's picks.
        prefs.relations_wanted = ((RelationshipAdapter) list.getAdapter()).getSelectionTypes();

        for(Type type : prefs.relations_wanted) {
            // Each type label becomes an event label, one event per selection, e.g. "Relación
            // Seria" → "relación_seria" → "relacion_seria".
            String relations = type.value.toLowerCase().replaceAll(" ","_");
            relations = stripAccents(relations);
            MarketingServices.get().sendGATrackerEvent("tipo_relacion",
                    relations,"continuar_OK");
        }


        // On success it records onboarding point 5 and hands the same arguments to PreferredAge,
        // switching only while the fragment is still added. On failure only a RetrofitError shows
        // a snackbar, and Next is enabled again.
        new UpdateProfilePreferencesUseCase(prefs).execute(response -> {
            dismissLoader();
            SellazaApplication.getDataStoreMediator().updateOnboardingPoint(5);
            PreferredAge fragment = new PreferredAge();
            fragment.setArguments(getArguments());
            if(isAdded())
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

    /******************
     *  SIGNALS
     ******************/

    @Override
    @Subscribe
    public void onRetry(RetrySignal signal) {
        // Re-queues both loads and restarts the loader and queue, replacing items and prefs on
        // success.
        onStart();
        onResume();
    }
}
