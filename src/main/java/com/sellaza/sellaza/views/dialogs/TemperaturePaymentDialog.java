/*
 * Keeps a header and a single child container in step: the offers fragment sits at the base with
 * no back-stack entry, and history is pushed as one entry. The back-stack listener, onViewCreated
 * and the back key all work from the back-stack count, which decides both whether the header shows
 * and whether back pops a screen or closes the dialog.
 */
package com.sellaza.sellaza.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.ui.features.temperature.history.HistoryTemperature;
import com.sellaza.sellaza.ui.features.temperature.needmore.NeedMoreTemperature;

/**
 * Full-screen temperature purchase dialog. It hosts NeedMoreTemperature, which receives this
 * dialog's arguments ("temperature_from", "temperature_title", "temperature_subtitle"); the title
 * and subtitle, when given, head the offers. showHistory() puts HistoryTemperature in front and
 * back returns to the offers; back on the offers closes the dialog.
 */
public class TemperaturePaymentDialog extends DialogFragment {

    /**
     * Tag and back-stack name of the history fragment; looking it up by this tag stops showHistory
     * from stacking a second copy.
     */
    private static final String HISTORY = "history";

    private View header;
    private boolean hasHeaderText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_NoActionBar);
        // Registered in onCreate so the header follows every push and pop; updateHeader copes with
        // a missing view because header is null before onCreateView and after onDestroyView.
        getChildFragmentManager().addOnBackStackChangedListener(this::updateHeader);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(requireContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                // Back pops history first and closes the dialog only with an empty back stack; the
                // pop is asynchronous, and the back-stack listener updates the header once it
                // completes.
                if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                    getChildFragmentManager().popBackStack();
                } else {
                    TemperaturePaymentDialog.this.dismiss();
                }
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_temperature_payment, container, false);
        header = view.findViewById(R.id.temperature_payment_header);
        String title = getArguments() != null ? getArguments().getString("temperature_title") : null;
        String subtitle = getArguments() != null ? getArguments().getString("temperature_subtitle") : null;
        setText(view.findViewById(R.id.temperature_payment_title), title);
        setText(view.findViewById(R.id.temperature_payment_subtitle), subtitle);
        // The header counts as having text when title or subtitle is non-empty, so a title of ""
        // with a null subtitle gives false.
        hasHeaderText = (title != null && !title.isEmpty()) || (subtitle != null && !subtitle.isEmpty());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on first creation: after recreation the child fragment manager restores its
        // fragments itself, and adding the offers again would duplicate them.
        if (savedInstanceState == null) {
            Fragment needMore = new NeedMoreTemperature();
            // The offers fragment gets this dialog's own arguments bundle, not a copy.
            needMore.setArguments(getArguments());
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.temperature_payment_container, needMore)
                    .commit();
        }
        // Sets the first header state, since the listener fires only when the back stack changes;
        // after a restore with history on the stack, the header stays hidden.
        updateHeader();
    }

    public void showHistory() {
        if (getChildFragmentManager().findFragmentByTag(HISTORY) != null) return;
        getChildFragmentManager().beginTransaction()
                .replace(R.id.temperature_payment_container, new HistoryTemperature(), HISTORY)
                .addToBackStack(HISTORY)
                .commit();
    }

    private void updateHeader() {
        if (header == null) return;
        // The header shows only when it has text and the back stack is empty, that is, on the
        // offers screen.
        header.setVisibility(hasHeaderText && getChildFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        // Null or empty text hides the view rather than leaving a blank line.
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // The back-stack listener outlives the view, so clearing the reference makes updateHeader
        // skip once the view is gone.
        header = null;
        super.onDestroyView();
    }
}
