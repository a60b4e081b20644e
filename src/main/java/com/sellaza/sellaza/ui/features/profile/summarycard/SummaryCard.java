package com.sellaza.sellaza.ui.features.profile.summarycard;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.profile.BlockProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.ComplainProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.HideProfileUseCase;
import com.sellaza.sellaza.ui.features.profile.ProfileView;
import com.sellaza.sellaza.ui.helpers.ProfileHeaderHelper;
import com.sellaza.sellaza.ui.helpers.ReportProfileDialogHelper;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;

import org.webpartners.meigic.views.MeigicActivity;
import org.webpartners.meigic.views.MeigicViewGroup;

/**
 * <p>SummaryCard view group is a view group to manage a specific User
 */
public class SummaryCard extends MeigicViewGroup<SummaryCardPresenter, SummaryCardView> implements SummaryCardView{
	
	@BindView(R.id.feature_profile_chat_text)
	TextView profileChatText;
	@BindView(R.id.feature_profile_favourite_header)
	TextView profileFavouriteHeader;
	@BindView(R.id.feature_profile_favourite_text)
	TextView profileFavouriteText;
	@BindView(R.id.feature_profile_match_header)
	TextView profileMatchHeader;
	@BindView(R.id.feature_profile_match_text)
	TextView profileMatchText;
	@BindView(R.id.feature_profile_chat_header)
	TextView profileChatHeader;
	@BindView(R.id.feature_profile_bookmark)
	ImageView bookmark;
	@BindView(R.id.feature_profile_love)
	ImageView love;

	private ProfileHeaderHelper headerHelper;
	
	
	/**
	 * setUser only stores the user in the presenter. Header, like and favourite state are drawn in
	 * the presenter's setup.
	 */
	public static SummaryCard build(Context context, User user) {
		SummaryCard summaryCard = new SummaryCard(context);
		summaryCard.setUser(user);
		return summaryCard;
	}
	
	/**
	 * <p>Public constructor of SummaryCard from code</p>
	 *
	 * @param context the activity context
	 */
	public SummaryCard(Context context) {
		super(context);
	}
	
	/**
	 * <p>Public constructor of SummaryCard from xml</p>
	 *
	 * @param context the activity context
	 * @param attrs the attributes from xml
	 */
	public SummaryCard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * <p>Public constructor of SummaryCard from xml</p>
	 *
	 * @param context the activity context
	 * @param attrs the attributes from xml
	 * @param defStyleAttr the attributes from style
	 */
	public SummaryCard(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	
	// >> ------------------- View classes ------------------ << \\
	
	
	/**
	 * <p>MeigicViewGroup Override, creates the presenter</p>
	 *
	 */
	@Override
	protected SummaryCardPresenter initPresenter() {
		return new SummaryCardPresenter(this);
	}
	
	/**
	 * <p>Inflates the layout and binds the views</p>
	 *
	 */
	@Override
	protected void initView() {
		// inflate attaches the layout to this card and returns the card itself, so the bindings
		// land on this card's fields.
		ButterKnife.bind(inflate(getContext(),R.layout.feature_profile_summarycard,this));
		
		// Created after binding, with this card passed to the helper.
		headerHelper = new ProfileHeaderHelper(this);
	}
	
	/**
	 * <p>Sets a user to the profile card</p>
	 *
	 * @param user The user to show
	 */
	@Override
	public void setUser(User user) {
		presenter.setUser(user);
	}
	
	/**
	 * <p>Shows the user header and profile image</p>
	 *
	 * @param user The user to display
	 */
	@Override
	public void showProfileHeader(User user) {
		headerHelper.execute(user);
	}
	
	/**
	 * <p>Shows the favourite state</p>
	 *
	 * @param canBeFavourite If the user is marked as favourite
	 */
	@Override
	public void showFavState(boolean canBeFavourite) {
		// The active bookmark icon is shown when the flag is true, the plain one otherwise.
		if(canBeFavourite) {
			ImageUtils.setImageDrawableNative(bookmark, R.drawable.newfeed_bookmark2_icon_act);
		} else {
			ImageUtils.setImageDrawableNative(bookmark, R.drawable.newfeed_bookmark2_icon);
		}
	}
	
	/**
	 * <p>Shows if the user liked me or not</p>
	 *
	 * @param likeMe If he liked me or not
	 * @param iLike If I liked him or not
	 */
	@Override
	public void showLikeState(boolean likeMe, boolean iLike) {
		if(likeMe && iLike){
			ImageUtils.setImageDrawableNative(love, R.drawable.newfeed_chemistry2_both_icon);
		}else if(likeMe){
			ImageUtils.setImageDrawableNative(love, R.drawable.newfeed_chemistry2_you_icon);
		}else if(iLike){
			ImageUtils.setImageDrawableNative(love, R.drawable.newfeed_chemistry2_me_icon);
		}else{
			ImageUtils.setImageDrawableNative(love, R.drawable.newfeed_chemistry2_icon);
		}
	}

	@Override
	public void showHideProfileSuccess() {
		((ProfileView)getContext()).backAndDelete(presenter.getUser());
	}

	@Override
	public void showBlockProfileSuccess() {
		showInfo(getContext().getString(R.string.toast_block_user, presenter.getUser().nickname));
		// The info snackbar appears first and the card goes back 1500 ms later. The context must
		// implement ProfileView.
		new Handler().postDelayed(() -> ((ProfileView) getContext()).backAndDelete(presenter.getUser()), 1500);
	}

	@Override
	public void showComplainProfileSuccess() {
		showInfo(getContext().getString(R.string.toast_complain_user, presenter.getUser().nickname));
		// Same order as for blocking: message first, then back and delete after 1500 ms.
		new Handler().postDelayed(() -> ((ProfileView)getContext()).backAndDelete(presenter.getUser()), 1500);
	}
	
	/**
	 * <p>Shows a generic message (toast, snackbar or whatever you want to do)</p>
	 */
	@Override
	public void showGenericError() {
		new WPSnackbar(getContext()).make(getRootView(),getContext().getString(R.string.error_unknown), -1).show();
	}
	
	/**
	 * <p>Shows a generic message for a specific error (toast, snackbar or whatever you want to do)</p>
	 *
	 * @param error The error
	 */
	@Override
	public void showError(Throwable error) {
		// Shows the throwable's own localized message instead of the generic unknown-error text.
		new WPSnackbar(getContext()).make(getRootView(),error.getLocalizedMessage(), -1).show();
	}

	@Override
	public void updateTextFavouriteHeader(String textFavouriteHeader) {
		profileFavouriteHeader.setText(textFavouriteHeader);
	}

	@Override
	public void updateTextFavouriteText(String textFavouriteText) {
		profileFavouriteText.setText(textFavouriteText);
	}

	@Override
	public void updateTextMatchHeader(String textMatchHeader) {
		profileMatchHeader.setText(textMatchHeader);
	}

	@Override
	public void updateTextMatchText(String textMatchText) {
		profileMatchText.setText(textMatchText);
	}

	@Override
	public void updateTextChatHeader(String textChatHeader) {
		profileChatHeader.setText(textChatHeader);
	}

	@Override
	public void updateTextChatText(String textChatText) {
		profileChatText.setText(textChatText);
	}

	// >> ------------------- View classes ------------------ << //
	
	
	/////////////////////////////////////////////////////
	//////////////    Actions
	////////////////////////////////////////////////////
	
	
	@Override
	public void showInfo(String message) {
		new WPSnackbar(getContext()).setType(WPSnackbar.TYPE.INFO).make(getRootView(), message, -1).show();
	}
	
	@Override
	public void showNeedTemperatureError() {
		// Opens the temperature screen and passes "like" as the temperature_from value. The
		// context must be an AppCompatActivity.
		Router.get()
			.from((AppCompatActivity) getContext())
			.to()
			.temperature()
			.with("temperature_from", "like")
			.start();
	}
	
	/**
	 * <p>Moves to the previous view</p>
	 *
	 */
	@OnClick(R.id.feature_profile_close)
	void clickOnClose(){
		((AppCompatActivity)getContext()).onBackPressed();
	}
	
	/**
	 * <p>Marks or unmarks the user as favourite</p>
	 *
	 */
	@OnClick(R.id.feature_profile_bookmark)
	void clickOnBookmark(){
		// The event is sent before the request, so it is logged whether or not the favourite
		// change succeeds.
		MarketingServices.get().sendGATrackerEvent("perfil", "", "estrella");
		presenter.sendFav();
	}
	
	/**
	 * <p>Likes or unlikes the user</p>
	 *
	 */
	@OnClick(R.id.feature_profile_love)
	void clickOnLove(){
		// Sends a like or a dislike depending on the user's current iLike flag.
		presenter.senLove();
	}
	
	/**
	 * <p>Opens the chat with the user</p>
	 *
	 */
	@OnClick(R.id.feature_profile_chat)
	void clickOnChat(){
		User user = presenter.getUser();
		// userId must be non-null here, because it is unboxed with intValue().
		Router.get().from((AppCompatActivity)getContext())
			.to()
			.chat()
			.with("profile_user_id", user.userId.intValue())
			.with("profile_user_nickname", user.nickname)
			.start();
	}
	
	/**
	 * <p>Opens the report dialog to hide, block or complain about the user</p>
	 *
	 */
	@OnClick(R.id.feature_profile_dismiss)
	void clickOnDismiss(){
		// The three report outcomes call the use cases directly, not the presenter, and failures
		// show the error's own message. Hide goes back at once, while block and complain show a
		// message and go back after 1500 ms.
		User user = presenter.getUser();
		(new ReportProfileDialogHelper(((MeigicActivity)getContext()).getSupportFragmentManager(), user)).startReportUser((hide)->{
			new HideProfileUseCase(user.userId).execute(result->{
				((ProfileView)getContext()).backAndDelete(user);
			}, this::showError);
		}, (block)->{
			new BlockProfileUseCase(user.userId).execute(result->{
				showInfo(getContext().getString(R.string.toast_block_user, user.nickname));
				new Handler().postDelayed(()->{
					((ProfileView)getContext()).backAndDelete(user);
				}, 1500);
			}, this::showError);
		}, (complain) -> {
			// The complain use case also takes the activity's fragment manager, so the context
			// must be a MeigicActivity.
			new ComplainProfileUseCase(((MeigicActivity)getContext()).getSupportFragmentManager(),user.userId,user.nickname).execute(result->{
				showInfo(getContext().getString(R.string.toast_complain_user, user.nickname));
				new Handler().postDelayed(()->{
					((ProfileView)getContext()).backAndDelete(user);
				}, 1500);
			}, this::showError);
		});
	}

}
