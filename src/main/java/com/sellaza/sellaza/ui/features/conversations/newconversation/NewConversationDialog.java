/*
 * Hosts a NewConversation card in a cancelable dialog fragment. onCreateView reads a
 * ConversationModel parcel from the arguments and builds the card with actionCloseDialog. That
 * callback dismisses the dialog and then forwards the close code and user name to the optional
 * onDismiss listener. Showing the dialog triggers the card's hashtag trimming, and the back key
 * first collapses the detail panel before the dialog is allowed to cancel.
 */
package com.sellaza.sellaza.ui.features.conversations.newconversation;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.ConversationModel;
import com.sellaza.sellaza.ui.features.conversations.Conversations;
import com.sellaza.sellaza.ui.features.dashboard.DashboardActivity;

import rx.functions.Action2;

public class NewConversationDialog extends DialogFragment {

    @BindView(R.id.main_view)
    FrameLayout mainView;

    private NewConversation newConversation;
    private Unbinder unbinder;
    private Action2<Integer, String> onDismiss;

    /**
     * The dialog is dismissed first and the caller is notified afterwards; without setOnDismiss
     * the close code is simply dropped.
     */
    private Action2<Integer, String> actionCloseDialog = new Action2<Integer, String>() {
        @Override
        public void call(Integer typeClose, String userName) {
            dismiss();

            if(onDismiss != null){
                onDismiss.call(typeClose, userName);
            }
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BetterLuckDialogTheme);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The show listener runs after the card has been laid out, which lets dialogIsShowing
        // measure which hashtags are fully visible.
        dialog.setOnShowListener(dialogInterface -> {
            if(newConversation != null)
                newConversation.dialogIsShowing();
        });

        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
            // Only the key-down event is handled. A visible detail panel is hidden and the key is
            // consumed. Otherwise the Conversations fragment on the dashboard is asked to reload,
            // and false lets the dialog cancel as usual.
            if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() ==  KeyEvent.ACTION_DOWN) {
                if(mainView.findViewById(R.id.view_first_conversation_more_info) != null) {
                    if (mainView.findViewById(R.id.view_first_conversation_more_info).getVisibility() == View.VISIBLE) {
                        if (newConversation != null) {
                            newConversation.hideMoreInfo();
                            return true;
                        }
                    } else {
                        if (getContext() instanceof DashboardActivity)
                            if (((DashboardActivity) getContext()).getCurrentFragment() instanceof Conversations) {
                                ((Conversations) ((DashboardActivity) getContext()).getCurrentFragment()).clearAndDownloadConversation();
                            }
                    }
                }
            }
            return false;
        });

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must be non-null here. Without the conversationModel key, or when the
        // parcel is null, the dialog opens with an empty frame.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_new_conversation, null);
        ButterKnife.bind(this, view);
        // This Unbinder, from the second bind, is the one released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        Bundle args = getArguments();
        if (args.containsKey("conversationModel")) {
            ConversationModel conversationModel = args.getParcelable("conversationModel");
            if (conversationModel != null) {
                newConversation = NewConversation.build(getContext(), conversationModel, actionCloseDialog);
                mainView.addView(newConversation);
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setOnDismiss(Action2<Integer, String> onDismiss) {
        this.onDismiss = onDismiss;
    }
}
