package com.sellaza.sellaza.ui.features.profile.summarycard;

import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.profile.BlockProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.DislikeProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.FavProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.HideProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.LikeProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.UnfavProfileUseCase;
import com.sellaza.sellaza.domain.usecases.type.TypeFilterUseCase;

import org.webpartners.meigic.presenters.MeigicPresenter;

import retrofit.RetrofitError;

/**
 * Keeps the card's user and sends its state to the view. Fav, like, hide and block all need a user
 * set.
 */
public class SummaryCardPresenter extends MeigicPresenter<SummaryCardView> {
	
	private User user;
	
	/**
	 * <p>Public constructor of SummaryCardPresenter from code</p>
	 *
	 * @param view the SummaryCardView
	 */
	public SummaryCardPresenter(SummaryCardView view) {
		super(view);
	}

	
	// >> ------------------- Presenter classes ------------------ << \\

	
	/**
	 * <p>MeigicPresenter Override, shows the user data and loads the card texts</p>
	 *
	 */
	@Override
	public void setup() {
		// Without a user, only the card texts are loaded.
		if(user != null) {
			view.showProfileHeader(user);
			view.showLikeState(user.likesMe, user.iLike);
			view.showFavState(user.favourite);
		}
		loadTextsProfileCard();
	}

	private void loadTextsProfileCard() {
		// Six independent lookups, one per label, using the ids as written here. A null or empty
		// label, or any error, leaves the text the layout already has.
		new TypeFilterUseCase(155).execute(it -> {
			if (it!=null && it.label!= null && !it.label.isEmpty()){
				view.updateTextFavouriteHeader(it.label);
			}
		}, it->{});
		new TypeFilterUseCase(156).execute(it -> {
			if (it!=null && it.label!= null && !it.label.isEmpty()){
				view.updateTextFavouriteText(it.label);
			}
		}, it->{});
		new TypeFilterUseCase(157).execute(it -> {
			if (it!=null && it.label!= null && !it.label.isEmpty()){
				view.updateTextMatchHeader(it.label);
			}
		}, it->{});
		new TypeFilterUseCase(158).execute(it -> {
			if (it!=null && it.label!= null && !it.label.isEmpty()){
				view.updateTextMatchText(it.label);
			}
		}, it->{});
		new TypeFilterUseCase(159).execute(it -> {
			if (it!=null && it.label!= null && !it.label.isEmpty()){
				view.updateTextChatHeader(it.label);
			}
		}, it->{});
		new TypeFilterUseCase(160).execute(it -> {
			if (it!=null && it.label!= null && !it.label.isEmpty()){
				view.updateTextChatText(it.label);
			}
		}, it->{});
	}

	/**
	 * <p>MeigicPresenter Override, clears the user</p>
	 *
	 */
	@Override
	public void destroy() {
		// After this, the user-based actions need setUser again before they can run.
		user = null;
	}
	
	
	// >> ------------------- Presenter classes ------------------ << //
	
	/**
	 * <p>Sets a user to the SummaryCard</p>
	 *
	 * @param user The user to manage
	 */
	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * <p>Gets the user from SummaryCard</p>
	 *
	 */
	public User getUser(){
		return this.user;
	}
	
	/**
	 * <p>Marks or unmarks the user as favourite</p>
	 *
	 */
	public void sendFav() {
		// Which request is sent depends on user.favourite. On success the user and the icon are updated.
		final User current = user;
		if(!user.favourite){
			new FavProfileUseCase(user.userId).execute(result->{
				current.favourite = true;
				view.showFavState(true);
			}, (it)->{
				view.showGenericError();
			});
		}else{
			new UnfavProfileUseCase(user.userId).execute(result->{
				current.favourite = false;
				view.showFavState(false);
			}, (it)->{
				view.showGenericError();
			});
		}
	}
	
	/**
	 * <p>Sends a like or a dislike to the user and shows it</p>
	 *
	 */
	public void senLove(){
		final User current = user;
		if(!user.iLike){
			new LikeProfileUseCase(user.userId).execute(result->{
				current.iLike = true;
				view.showLikeState(current.likesMe, true);
			}, (it)->{
				// A 402 status on a like opens the temperature screen. Other failures, including
				// ones with no response, show the generic error.
				if(it instanceof RetrofitError && ((RetrofitError)it).getResponse()!= null && ((RetrofitError)it).getResponse().getStatus() == 402) {
					view.showNeedTemperatureError();
				}else{
					view.showGenericError();
				}
			});
		}else{
			new DislikeProfileUseCase(user.userId).execute(result->{
				current.iLike = false;
				view.showLikeState(current.likesMe, false);
			}, (it)->{
				view.showGenericError();
			});
		}
	}
	
	/**
	 * <p>Sends a pass/hide to the user</p>
	 *
	 */
	public void hideProfile(){
		// Success and failure both go back through the view.
		new HideProfileUseCase(user.userId).execute(result->
			view.showHideProfileSuccess()
			, (it) ->
			view.showGenericError()
		);
	}
	
	/**
	 * <p>Sends a block to the user</p>
	 *
	 */
	public void blockProfile(){
		new BlockProfileUseCase(user.userId).execute(result->{
					view.showBlockProfileSuccess();
				}, (it) ->{
					view.showGenericError();
				}
		);
	}
	
}
