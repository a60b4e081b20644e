/*
 * Hosts the hashtag editor as a dialog and passes user input to HashtagEditPresenter, which calls
 * back through the HashtagEditView methods. The presenter is built from a User stored in the
 * arguments under "profile_user_parcelable", so the dialog must be created with that argument.
 * initView binds the views and wires the adapter's delete taps to the presenter. Add, delete and
 * save requests go to the presenter, which then asks the dialog to redraw, show errors, toggle the
 * progress bar or close. When it closes after a successful save, the dialog runs the action given
 * to setUpdateAction so the caller can refresh.
 */
package com.sellaza.sellaza.ui.features.profile.hashtagscard.hashtagedit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.Hashtag;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.progressbar.RainbowProgressBar;

import java.util.List;

import org.webpartners.meigic.views.MeigicDialog;

import rx.functions.Action1;

public class HashtagEditDialog
        extends MeigicDialog<HashtagEditPresenter, HashtagEditView>
        implements HashtagEditView {

    @BindView(R.id.editor_hashtag_list)
    ListView list;
    @BindView(R.id.feature_profile_pharaseedit_editor)
    EditText editor;
    private HashtagEditAdapter adapter;
    private Action1 updateAction;
    private RainbowProgressBar progressBar;

    @Override
    protected HashtagEditPresenter initPresenter() {
        // The User must be stored as a Parcelable under this key.
        return new HashtagEditPresenter(this, (User) getArguments().getParcelable("profile_user_parcelable"));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.ProfileEditorDialogTheme);
    }

    @Override
    protected View initView(LayoutInflater inflater,
                            ViewGroup container,
                            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_editor_hashtags, container);
        ButterKnife.bind(this, view);

        progressBar = RainbowProgressBar.build(getContext());

        adapter = new HashtagEditAdapter(getContext());
        // A delete tap only forwards the position. The presenter decides whether the row can go.
        adapter.addDeleteItemAction(position -> presenter.deleteItem(position));
        list.setAdapter(adapter);

        return view;
    }


    @OnClick(R.id.feature_profile_pharaseedit_save)
    void clickOnSave() {
        presenter.save();
    }

    @OnClick(R.id.feature_profile_pharaseedit_add)
    void clickOnAdd() {
        // Sends the typed text as it is; the presenter adds the leading hash sign.
        presenter.addItem(editor.getText().toString());
    }

    public void setUpdateAction(Action1 updateAction) {
        this.updateAction = updateAction;
    }

    @Override
    public void addItems(List<Hashtag> list) {
        // The presenter passes in its own working list, so later changes it makes are already in
        // the adapter and only need a redraw.
        adapter.addItems(list);
    }

    @Override
    public void redraw() {
        // Empties the input box after an add, then refreshes the rows from the shared list.
        editor.setText("");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void close() {
        // setUpdateAction must have been called before a save succeeds. The action receives null,
        // so it serves only as a signal.
        updateAction.call(null);
        dismiss();
    }

    @Override
    public void unknownError() {
        new WPSnackbar(getContext()).overlaysStatusbar().setType(WPSnackbar.TYPE.ERROR).make(getView(), R.string.error_unknown, -1).show();

    }

    @Override
    public void showLoading() {
        progressBar.show();
    }

    @Override
    public void hideLoading() {
        progressBar.hide();
    }

    @Override
    public void showMinHashtagsError() {
        new WPSnackbar(getContext()).overlaysStatusbar().setType(WPSnackbar.TYPE.ERROR).make(getView(), R.string.error_hashtag_validation_min, -1).show();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the dialog through its own transaction and skips it if the manager is already
        // destroyed. commitAllowingStateLoss lets the dialog open even after the host's state has
        // been saved, where a plain commit would throw.
        if (!manager.isDestroyed()) {
            manager.beginTransaction()
                    .add(this, tag)
                    .commitAllowingStateLoss();
        }
    }
}
