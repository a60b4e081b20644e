package com.sellaza.sellaza.ui.features.profile.summarycard;

import com.sellaza.sellaza.domain.models.User;

import org.webpartners.meigic.views.MeigicView;

/**
 * <p>SummaryCardView is the interface that perform all actions manipulating<See cref="SummaryCard"/> visually</p>
 *
 */
public interface SummaryCardView extends MeigicView {
	
	/**
	 * <p>Sets a user to the profile card</p>
	 *
	 * @param user The user to show
	 */
	void setUser(User user);
	
	/**
	 * <p>Shows the user header and profile image</p>
	 *
	 * @param user The user to show
	 */
	void showProfileHeader(User user);

	/**
	 * <p>Shows if the user is marked as favourite or not</p>
	 *
	 * @param canBeFavourite If the user is marked as favourite
	 */
	void showFavState(boolean canBeFavourite);
	
	/**
	 * <p>Shows if the user liked me or not</p>
	 *
	 * @param likeMe If he liked me or not
	 * @param iLike If I liked him or not
	 */
	void showLikeState(boolean likeMe, boolean iLike);

	/**
	 * <p>Shows HideUser success</p>
	 *
	 */
	void showHideProfileSuccess();
	
	/**
	 * <p>Shows BlockUser success</p>
	 *
	 */
	void showBlockProfileSuccess();

	/**
	 * <p>Shows ComplainUser success</p>
	 *
	 */
	void showComplainProfileSuccess();
	
	/**
	 * <p>Shows a generic message (toast, snackbar or whatever you want to do)</p>
	 */
	void showGenericError();
	
	/**
	 * <p>Shows a generic message for a specific error (toast, snackbar or whatever you want to do)</p>
	 *
	 * @param e The error
	 */
	void showError(Throwable e);
	
	/**
	 * <p>Shows if the user needs temperature to be able to send a like</p>
	 *
	 */
	void showNeedTemperatureError();
	
	/**
	 * <p>Shows an information message on the screen</p>
	 */
	void showInfo(String message);

	/**
	 * The presenter calls these only with non-empty labels from its lookups, so each field keeps
	 * its layout text when a lookup returns nothing.
	 */
	void updateTextFavouriteHeader(String textFavouriteHeader);

	void updateTextFavouriteText(String textFavouriteText);

	void updateTextMatchHeader(String textMatchHeader);

	void updateTextMatchText(String textMatchText);

	void updateTextChatHeader(String textChatHeader);

	void updateTextChatText(String textChatText);
}
