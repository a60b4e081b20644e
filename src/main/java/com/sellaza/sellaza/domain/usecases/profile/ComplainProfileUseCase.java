/*
 * Shows a complaint dialog for a user and sends the complaint only after the dialog reports back a
 * text. The base class receives the callbacks first. The dialog's Callback then starts the
 * complaintProfile request with the returned text, and this use case subscribes to it. If finish
 * is never called, no request is sent and neither callback runs.
 */
package com.sellaza.sellaza.domain.usecases.profile;

import androidx.fragment.app.FragmentManager;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.usecases.UseCase;
import com.sellaza.sellaza.utils.Callback;
import com.sellaza.sellaza.views.dialogs.ComplainDialog;

import rx.functions.Action1;

public class ComplainProfileUseCase extends UseCase<String> {

	/**
	 * Needed only to show the dialog; it must still be usable when execute runs.
	 */
	private FragmentManager fragmentManager;
	private int userId;
	private String nickname;

	public ComplainProfileUseCase(FragmentManager fragmentManager, int userId, String nickname) {
		this.fragmentManager = fragmentManager;
		this.userId = userId;
		this.nickname = nickname;
	}

	@Override
	public void execute(Action1<String> onSuccessAction, Action1<Throwable> onErrorAction) {
		super.execute(onSuccessAction, onErrorAction);
		// The nickname is passed to the dialog. The userId is kept for the request made once the
		// dialog finishes.
		ComplainDialog dialog = new ComplainDialog(nickname, new Callback() {
			@Override
			public void finish(String param) {
				// Inside the anonymous class, a plain "this" would refer to the Callback, so the
				// outer instance is named explicitly as the subscriber.
				SellazaApplication.getDataStoreMediator().complainProfile(userId, param).subscribe(ComplainProfileUseCase.this);
			}
		});
		// "complain!" is the fragment tag the dialog is added under.
		dialog.show(fragmentManager, "complain!");
	}
}
