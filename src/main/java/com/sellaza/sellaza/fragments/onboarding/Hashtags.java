/*
 * Runs the final onboarding step. onStart queues two background loads: the user's profile first,
 * then the popular hashtags. The second load reads user.hashtags, so it depends on the first
 * having finished. When the queue finishes, the list gets its adapter and the next button is
 * enabled. nextStep then checks that at least three hashtags are selected, creates them with
 * CreateHashtagsUseCase and collects the results. saveProfile stores those hashtags on the
 * profile, marks onboarding complete and opens the dashboard. A failed load clears the queue and
 * offers a retry, and onRetry reruns both loads.
 */
package com.sellaza.sellaza.fragments.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.Hashtag;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.hashtag.ObtainPopularHashtagsUseCase;
import com.sellaza.sellaza.domain.usecases.moment.CreateHashtagsUseCase;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.UpdateProfileUseCase;
import com.sellaza.sellaza.events.signals.RetrySignal;
import com.sellaza.sellaza.fragments.BaseFragment;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;
import com.sellaza.sellaza.utils.BackgroundRunnable;
import com.sellaza.sellaza.utils.KeyboardUtils;
import com.sellaza.sellaza.utils.NetworkRetry;
import com.sellaza.sellaza.utils.StepFragment;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.adapters.HashtagAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Last onboarding step: the user picks at least three hashtags among the popular ones or writes
 * their own. The new ones are created, the profile is saved and onboarding ends in the dashboard.
 */
public class Hashtags extends BaseFragment implements StepFragment.Four, NetworkRetry {

    /**
     * nextStep refuses to continue when fewer than this many hashtags are selected.
     */
    private static final int MIN_HASHTAGS = 3;

    /**
     * Set by the profile load, then read by the popular-hashtags load and changed in place by
     * saveProfile.
     */
    private User user;
    /**
     * The user's own hashtags first, then the popular ones; the adapter flags the chosen ones.
     */
    private ArrayList<Hashtag> items = new ArrayList<>();
    /**
     * Stays null until both loads finish, and addHashtag does nothing until then.
     */
    private HashtagAdapter adapter;

    EditText editor;
    ListView list;
    Button next;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_hashtags, container, false);
        editor = v.findViewById(R.id.hashtags_editor);
        list = v.findViewById(R.id.hashtags_list);
        next = v.findViewById(R.id.next);
        // The add button reads the editor's text, and next submits the current selection.
        v.findViewById(R.id.hashtags_add).setOnClickListener(view -> addHashtag());
        next.setOnClickListener(view -> nextStep());
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MarketingServices.get().sendAppsFlyerEvent(getContext(), "sc_hashtags");
        MarketingServices.get().sendGoogleAnalyticsScreen("hashtags");
    }

    @Override
    public void onStart() {
        super.onStart();

        // The profile comes first: its hashtags are shown chosen at the top of the list.
        queue.add(new BackgroundRunnable() {
            @Override
            public void run() {
                super.run();
                // user is assigned before next() is called, so it is already set when the
                // popular-hashtags job reads user.hashtags.
                new ObtainMyProfileUseCase().execute(userResponse -> {
                    user = userResponse;
                    next();
                }, throwable -> errorGettingData());
            }
        });

        queue.add(new BackgroundRunnable() {
            @Override
            public void run() {
                super.run();
                new ObtainPopularHashtagsUseCase("1", "50").execute(popular -> {
                    // items is rebuilt from scratch, so a retry does not add the same entries
                    // twice.
                    items = new ArrayList<>();
                    ArrayList<Integer> ownIds = new ArrayList<>();
                    // Own hashtags are marked selected, and popular ones with an already-listed id
                    // are skipped. For example, own ids [4, 9] and popular ids [9, 12, 4, 20] give
                    // items [4, 9, 12, 20], with 4 and 9 selected.
                    for (Hashtag own : user.hashtags) {
                        own.selected = true;
                        ownIds.add(own.id);
                        items.add(own);
                    }
                    for (Hashtag hashtag : popular) {
                        if (!ownIds.contains(hashtag.id)) items.add(hashtag);
                    }
                    next();
                }, throwable -> errorGettingData());
            }
        });
    }

    private void errorGettingData() {
        // Dropping the remaining queued job stops the second load from running after the first one
        // fails.
        queue.clear();
        showErrorRetryPopup();
        // The button is disabled through runOnUiThread, so the view is only touched on the main
        // thread.
        getActivity().runOnUiThread(() -> next.setEnabled(false));
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardUtils.hideKeyboard(getActivity(), editor);
        // The loader stays visible until onNetworkQueueFinish dismisses it. next() is the same
        // call each job makes when it succeeds.
        showLoader();
        next();
    }

    @Override
    protected void onNetworkQueueFinish() {
        // The adapter is built only here, after both loads, so the list shows own and popular
        // hashtags together. The item callback is empty.
        adapter = new HashtagAdapter(context, items, hashtag -> { });
        list.setAdapter(adapter);
        next.setEnabled(true);
        dismissLoader();
    }

    /**
     * A written hashtag is added chosen at the top; it is created on the server when the step is
     * saved.
     */
    private void addHashtag() {
        // Trimmed text that is empty is ignored. Otherwise "#" is prepended, so "pizza" becomes
        // "#pizza". The same text added twice gives two entries.
        String text = editor.getText().toString().trim();
        if (text.isEmpty() || adapter == null) return;
        Hashtag hashtag = new Hashtag();
        hashtag.description = "#" + text;
        hashtag.writeByUser = true;
        hashtag.selected = true;
        items.add(0, hashtag);
        editor.setText("");
        adapter.notifyDataSetChanged();
        KeyboardUtils.hideKeyboard(getActivity(), editor);
    }

    public void nextStep() {
        // Disabling the button first blocks double submits. Every failure path below enables it
        // again.
        next.setEnabled(false);

        ArrayList<Hashtag> chosen = new ArrayList<>();
        for (Hashtag hashtag : items) {
            if (hashtag.selected) chosen.add(hashtag);
        }
        // For example, two selected hashtags show the minimum-count snackbar, log the failed event
        // and return without saving.
        if (chosen.size() < MIN_HASHTAGS) {
            new WPSnackbar(context).make(getView(), R.string.error_hashtag_validation_min, -1).show();
            MarketingServices.get().sendGATrackerEvent("hashtags", "hashtags_KO", "continuar_KO");
            next.setEnabled(true);
            return;
        }

        showLoader();
        // Existing hashtags keep their ids; the written ones get theirs from the server.
        ArrayList<Hashtag> saved = new ArrayList<>();
        // saved starts with the selected hashtags that already exist. Entries the user wrote are
        // left out, because the server supplies their ids.
        for (Hashtag hashtag : chosen) {
            if (!hashtag.writeByUser) saved.add(hashtag);
        }
        // Each created hashtag arrives through onNext and is appended to saved. saveProfile runs
        // on completion, after every result, so it sees the full list. For example, chosen [#new,
        // id 4, id 9] gives saved [4, 9] and then [4, 9, newId].
        new CreateHashtagsUseCase(chosen).execute(
                () -> saveProfile(saved),
                created -> saved.add(new Hashtag(created.getHashtagId(), created.getHashtag())),
                e -> showSaveError());
    }

    private void saveProfile(ArrayList<Hashtag> hashtags) {
        // The profile object is changed in place before it is sent.
        user.hashtags = hashtags;
        user.onboardingComplete = true;
        new UpdateProfileUseCase(user).execute(response -> {
            dismissLoader();
            MarketingServices.get().sendGATrackerEvent("hashtags", "hashtags_OK", "continuar_OK");
            SellazaApplication.getDataStoreMediator().updateOnboardingPoint(0);
            // Started from the activity with 666, so OnboardingActivity finishes when the
            // dashboard returns.
            if (isAdded())
                getActivity().startActivityForResult(new Intent(getActivity(), DashboardActivity.class).putExtra("uri_shared_image", getActivity().getIntent().getStringExtra("uri_shared_image")), 666);
        }, e -> showSaveError());
    }

    /**
     * Shared by both the create and the update failure. It clears the loader and enables the
     * button so the user can try again.
     */
    private void showSaveError() {
        dismissLoader();
        next.setEnabled(true);
        new WPSnackbar(getContext()).make(getView(), R.string.error_unknown, -1).show();
    }

    /******************
     *  SIGNALS
     ******************/

    @Override
    @Subscribe
    public void onRetry(RetrySignal signal) {
        // Rerunning onStart queues both loads again, and onResume shows the loader and starts
        // them, the same path as the first visit.
        onStart();
        onResume();
    }
}
