/*
 * Shows the first-contact card for an incoming conversation inside a dialog and acts on the user's
 * choices. build hands the conversation to the presenter and stores the close callback. The
 * NewConversationView setters fill the header, hashtags, wanted relations, first message and a
 * detail panel that can be expanded. A single onClick switch handles every tap: detail toggles go
 * to the presenter, the greeting opens the chat, and the farewell opens a report dialog. Each
 * outcome of that report dialog reaches actionCloseDialog as a Conversations message code plus the
 * user name. dialogIsShowing must run after layout so that the hashtag row can be measured and
 * trimmed.
 */
package com.sellaza.sellaza.ui.features.conversations.newconversation;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.ConversationModel;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.conversation.ArchiveConversationUseCase;
import com.sellaza.sellaza.domain.usecases.profile.BlockProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.ComplainProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.HideProfileUseCase;
import com.sellaza.sellaza.ui.helpers.ReportProfileDialogHelper;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.TimeUtils;
import com.sellaza.sellaza.ui.features.conversations.Conversations;

import java.util.ArrayList;
import java.util.Date;

import org.webpartners.meigic.views.MeigicActivity;
import org.webpartners.meigic.views.MeigicViewGroup;

import rx.functions.Action2;

/**
 * Compound view that is both the presenter's view contract and the click listener for every
 * tappable child registered in initView.
 */
public class NewConversation extends MeigicViewGroup<NewConversationPresenter, NewConversationView>
        implements NewConversationView, View.OnClickListener {

    @BindView(R.id.card_first_conversation_user_image)
    RoundedImageView cardFirstConversationUserImage;

    @BindView(R.id.card_first_conversation_title_name)
    TextView cardFirstConversationTitleName;

    @BindView(R.id.card_first_conversation_time_message)
    TextView cardFirstConversationTimeMessage;

    @BindView(R.id.card_first_conversation_user_basic_data)
    TextView cardFirstConversationUserBasicData;

    @BindView(R.id.card_first_conversation_user_hashtags)
    RecyclerView cardFirstConversationUserHashtags;

    @BindView(R.id.card_first_conversation_user_more_hashtags)
    TextView cardFirstConversationUserMoreHashtags;

    @BindView(R.id.card_first_conversation_user_relationsWanted)
    TextView cardFirstConversationUserRelationsWanted;

    @BindView(R.id.card_first_conversation_user_more_data)
    TextView cardFirstConversationUserMoreData;

    @BindView(R.id.card_first_conversation_bye)
    LinearLayout cardFirstConversationBye;

    @BindView(R.id.card_first_conversation_hello)
    LinearLayout cardFirstConversationHello;

    @BindView(R.id.card_first_conversation_chat_user)
    TextView cardFirstConversationChatUser;

    @BindView(R.id.card_first_conversation_chat_message)
    TextView cardFirstConversationChatMessage;

    @BindView(R.id.card_first_conversation_chat_time)
    TextView cardFirstConversationChatTime;


    /**
     * Expandable detail panel toggled by showMoreInfo and hideMoreInfo; NewConversationDialog also
     * looks it up by this id on back press to decide whether to collapse it.
     */
    @BindView(R.id.view_first_conversation_more_info)
    LinearLayout viewFirstConversationMoreInfo;

    @BindView(R.id.card_first_conversation_data_detail_close)
    ImageView cardFirstConversationDataDetailClose;

    @BindView(R.id.card_first_conversation_data_detail_image)
    RoundedImageView cardFirstConversationDataDetailImage;

    @BindView(R.id.card_first_conversation_data_detail_title)
    TextView cardFirstConversationDataDetailTitle;

    /**
     * Each detail statistic has a title and a data row that setMoreInfo* shows or hides together,
     * depending on whether its value is null.
     */
    @BindView(R.id.card_first_conversation_data_detail_info_register_date_title)
    TextView cardFirstConversationDataDetailInfoRegisterDateTitle;

    @BindView(R.id.card_first_conversation_data_detail_info_register_date_linear_data)
    LinearLayout cardFirstConversationDataDetailInfoRegisterDateLinearData;

    @BindView(R.id.card_first_conversation_data_detail_info_register_date_data)
    TextView cardFirstConversationDataDetailInfoRegisterDateData;

    @BindView(R.id.card_first_conversation_data_detail_info_last_visit_title)
    TextView cardFirstConversationDataDetailInfoLastVisitTitle;

    @BindView(R.id.card_first_conversation_data_detail_info_last_visit_linear_data)
    LinearLayout cardFirstConversationDataDetailInfoLastVisitLinearData;

    @BindView(R.id.card_first_conversation_data_detail_info_last_visit_data)
    TextView cardFirstConversationDataDetailInfoLastVisitData;

    @BindView(R.id.card_first_conversation_data_detail_info_num_moments_title)
    TextView cardFirstConversationDataDetailInfoNumMomentsTitle;

    @BindView(R.id.card_first_conversation_data_detail_info_num_moments_linear_data)
    LinearLayout cardFirstConversationDataDetailInfoNumMomentsLinearData;

    @BindView(R.id.card_first_conversation_data_detail_info_num_moments_data)
    TextView cardFirstConversationDataDetailInfoNumMomentsData;

    @BindView(R.id.card_first_conversation_data_detail_info_likes_title)
    TextView cardFirstConversationDataDetailInfoLikesTitle;

    @BindView(R.id.card_first_conversation_data_detail_info_likes_linear_data)
    LinearLayout cardFirstConversationDataDetailInfoLikesLinearData;

    @BindView(R.id.card_first_conversation_data_detail_info_likes_data)
    TextView cardFirstConversationDataDetailInfoLikesData;

    @BindView(R.id.card_first_conversation_data_detail_info_friends_rrss_title)
    TextView cardFirstConversationDataDetailInfoFriendsRrssTitle;

    @BindView(R.id.card_first_conversation_data_detail_info_friends_rrss_linear_data)
    LinearLayout cardFirstConversationDataDetailInfoFriendsRrssLinearData;

    @BindView(R.id.card_first_conversation_data_detail_info_friends_rrss_data)
    TextView cardFirstConversationDataDetailInfoFriendsRrssData;

    @BindView(R.id.card_first_conversation_data_detail_info_respond_time_title)
    TextView cardFirstConversationDataDetailInfoRespondTimeTitle;

    @BindView(R.id.card_first_conversation_data_detail_info_respond_time_linear_data)
    LinearLayout cardFirstConversationDataDetailInfoRespondTimeLinearData;

    @BindView(R.id.card_first_conversation_data_detail_info_respond_time_data)
    TextView cardFirstConversationDataDetailInfoRespondTimeData;

    /**
     * Tapping this link opens the private profile route, and setUnderlineVisitProfilePrivateMode
     * underlines its current text.
     */
    @BindView(R.id.card_first_conversation_data_private_mode)
    TextView cardFirstConversationDataPrivateMode;

    @BindView(R.id.card_first_conversation_user_online)
    ImageView cardFirstConversationUserOnline;

    /**
     * Adapter and layout manager are created in setHashtags and read again in dialogIsShowing, so
     * setHashtags has to run before the dialog is shown.
     */
    private NewConversationHashtagAdapter newConversationHashtagAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Guards dialogIsShowing so that the hashtag trimming and the "more" label are computed only
     * once, on the first show.
     */
    private boolean configRecyclerAndTextShowMoreHashtag = false;

    /**
     * Receives a Conversations message code and the user's name whenever a tap should close the
     * host dialog; it is null unless build or setActionCloseDialog supplied it.
     */
    private Action2<Integer, String> actionCloseDialog;

    //constructores
    public NewConversation(Context context) {
        super(context);
    }

    public NewConversation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewConversation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The conversation goes to the presenter right after construction, so the presenter must
     * already exist when the constructor returns. The callback is stored afterwards, which is
     * enough because it is only used from click handlers.
     */
    public static NewConversation build(Context context, ConversationModel conversationModel, Action2<Integer, String> actionCloseDialog){
        NewConversation newConversation = new NewConversation(context);
        newConversation.setConversation(conversationModel);
        newConversation.setActionCloseDialog(actionCloseDialog);
        return newConversation;
    }



    private void setConversation(ConversationModel conversationModel){
        this.presenter.setConversation(conversationModel);
    }

    @Override
    protected NewConversationPresenter initPresenter() {
        return new NewConversationPresenter(this);
    }

    /**
     * inflate with this view as the root attaches the layout to this view and returns it, so the
     * bind resolves ids inside this card.
     */
    @Override
    protected void initView() {
        View view = inflate(getContext(), R.layout.component_view_first_conversation, this);
        ButterKnife.bind(view);

        cardFirstConversationUserImage.setOnClickListener(this);
        cardFirstConversationUserMoreData.setOnClickListener(this);

        cardFirstConversationUserMoreHashtags.setOnClickListener(this);
        cardFirstConversationBye.setOnClickListener(this);
        cardFirstConversationHello.setOnClickListener(this);

        //informacion detallada
        cardFirstConversationDataDetailClose.setOnClickListener(this);

        cardFirstConversationDataPrivateMode.setOnClickListener(this);
    }

    /**
     * The user image and "more data" both open the detail panel; the private-mode link and "more
     * hashtags" both open the private profile. The casts assume the hosting context is an
     * activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.card_first_conversation_data_detail_close:
                presenter.closeMoreInfo();
                break;
            case R.id.card_first_conversation_data_private_mode:
            case R.id.card_first_conversation_user_more_hashtags:
                // Profile route is started with the presenter's user id, and nothing is sent to
                // actionCloseDialog, so the dialog stays open underneath.
                Router.get().from((AppCompatActivity) this.getContext()).profileByIdPrivate(0, presenter.getUserId()).start();
                break;
            case R.id.card_first_conversation_bye:
                // The report dialog only needs id and nickname, so a bare User is filled with just
                // those two fields.
                final User user = new User();
                user.userId = presenter.getUserId();
                user.nickname = presenter.getUserName();
                // Every option runs a use case, and its success or error callback closes the
                // dialog with a specific code. Errors always report MESSAGE_ERROR, so the dialog
                // closes only once the request has finished.
                new ReportProfileDialogHelper(((AppCompatActivity) getContext()).getSupportFragmentManager(), user)
                        .withCloseAndArchiveConversationOption(() -> new ArchiveConversationUseCase(
                                presenter.getUserId())
                                .execute(response -> actionCloseDialog.call(Conversations.MESSAGE_CLOSE_ARCHIVE, presenter.getUserName()),
                                        error -> actionCloseDialog.call(Conversations.MESSAGE_ERROR, presenter.getUserName())

                                ))
                        .startReportUser(
                                hide -> {
                                    // The analytics event is sent before the hide request, so it
                                    // is recorded even if the request later fails.
                                    MarketingServices.get().sendGATrackerEvent("perfil", "no_volver_a_ver", "puntos");
                                    new HideProfileUseCase(presenter.getUserId())
                                            .execute(response -> {
                                                        actionCloseDialog.call(Conversations.MESSAGE_HIDE, presenter.getUserName());
                                                    },
                                                    error -> {
                                                        actionCloseDialog.call(Conversations.MESSAGE_ERROR, presenter.getUserName());
                                                    }
                                            );
                                },
                                block -> {
                                    MarketingServices.get().sendGATrackerEvent("perfil", "bloquear", "puntos");
                                    new BlockProfileUseCase(presenter.getUserId())
                                            .execute(response -> {
                                                        actionCloseDialog.call(Conversations.MESSAGE_BLOCK, presenter.getUserName());
                                                    },
                                                    error -> {
                                                        actionCloseDialog.call(Conversations.MESSAGE_ERROR, presenter.getUserName());
                                                    }
                                            );
                                },
                                complain -> {
                                    MarketingServices.get().sendGATrackerEvent("perfil", "denunciar", "puntos");
                                    // The complaint use case needs a fragment manager (probably to
                                    // show its own UI), so the context is cast to MeigicActivity
                                    // here.
                                    new ComplainProfileUseCase(((MeigicActivity) getContext()).getSupportFragmentManager(), presenter.getUserId(), presenter.getUserName())
                                            .execute(response -> {
                                                actionCloseDialog.call(Conversations.MESSAGE_COMPLAIN, presenter.getUserName());
                                            }, error -> {
                                                actionCloseDialog.call(Conversations.MESSAGE_ERROR, presenter.getUserName());
                                            });
                                });
                break;
            case R.id.card_first_conversation_hello:
                // Opens the chat screen with the other user's id and nickname as extras and
                // temperature_from set to false.
                Router.get()
                        .from((AppCompatActivity) this.getContext())
                        .to()
                        .chat()
                        .with("profile_user_id", presenter.getUserId())
                        .with("profile_user_nickname", presenter.getUserName())
                        .with("temperature_from", false)
                        .start();
                // The dialog closes with MESSAGE_NOTHING only after the chat screen has been started.
                actionCloseDialog.call(Conversations.MESSAGE_NOTHING, presenter.getUserName());
                break;
            case R.id.card_first_conversation_user_more_data:
            case R.id.card_first_conversation_user_image:
                // The presenter decides what goes into the detail panel before it is shown.
                presenter.configMoreInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public void setTimeStartConversation(Date creationDate) {
        // The UTC creation date is shifted with fromUTCtoCET and then rendered as a relative "time
        // ago" text.
        cardFirstConversationTimeMessage.setText(
                TimeUtils.getTimeAgo(this.getContext(),
                        TimeUtils.fromUTCtoCET(creationDate).getTime()
                )
        );
    }

    @Override
    public void setUserName(String userName) {
        String text = getResources().getString(R.string.new_conversation_title, userName);
        Spannable finalText = new SpannableString(text);
        // Bold runs from the start of the formatted title to the literal phrase "quiere iniciar".
        // For example, for "Ana quiere iniciar…" indexOf gives 4, so "Ana " is bold. The formatted
        // resource must contain that phrase, or the end index is -1 and setSpan rejects the range.
        finalText.setSpan(new StyleSpan(Typeface.BOLD), 0, text.indexOf("quiere iniciar"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        cardFirstConversationTitleName.setText(finalText);
    }

    @Override
    public void setImageProfile(String imageUrlProfile) {
        ImageUtils.setImageUrl(cardFirstConversationUserImage, imageUrlProfile);
    }

    @Override
    public void setAgeAndCity(String age, String city) {
        // String.valueOf leaves a non-null age unchanged but turns a null age into the text
        // "null".
        cardFirstConversationUserBasicData.setText(getResources().getString(R.string.new_conversation_basic_data, String.valueOf(age), city));
    }

    @Override
    public void setHashtags(ArrayList<String> hashtags) {

        // Horizontal single-row layout whose vertical scrolling is switched off, so the chips
        // never scroll inside the card.
        layoutManager
                = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        this.newConversationHashtagAdapter = new NewConversationHashtagAdapter(getContext(), hashtags);
        cardFirstConversationUserHashtags.setLayoutManager(layoutManager);
        cardFirstConversationUserHashtags.setAdapter(this.newConversationHashtagAdapter);

        // The label starts with the total hashtag count; dialogIsShowing later replaces it with
        // the count actually hidden.
        cardFirstConversationUserMoreHashtags.setText(getResources().getString(R.string.new_conversation_more_hashtags, String.valueOf(hashtags.size())));
    }

    @Override
    public void setRelationsWanted(ArrayList<String> relations) {
        // Builds "Busca " plus the relations joined by ", " and ending with a period. For example,
        // ["amistad", "pareja"] gives "Busca amistad, pareja." (22 characters).
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Busca ");
        for (int i = 0; i < relations.size(); i++) {
            stringBuilder.append(relations.get(i));
            if (i < relations.size() - 1) {
                stringBuilder.append(", ");
            } else {
                stringBuilder.append(".");
            }
        }

        Spannable stringSearch = new SpannableString(stringBuilder.toString());
        // With an empty list the text is just "Busca " (length 6), so no span and no period are
        // added. Otherwise indices 6 up to length-1 are bolded, covering "amistad, pareja" in the
        // example and leaving the period plain.
        if (stringBuilder.length() > 6) {
            stringSearch.setSpan(new StyleSpan(Typeface.BOLD), 6, stringBuilder.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        cardFirstConversationUserRelationsWanted.setText(stringSearch);
    }

    @Override
    public void setMessage(String userIdWroteFirstMessage, String message, String timeMessage) {
        // The first argument is inserted into the new_conversation_user_chat_say text as given,
        // and the time string is shown without any reformatting.
        String textToShow = getResources().getString(R.string.new_conversation_user_chat_say, userIdWroteFirstMessage);

        cardFirstConversationChatUser.setText(textToShow);
        cardFirstConversationChatMessage.setText(message);
        cardFirstConversationChatTime.setText(timeMessage);
    }

    @Override
    public void showMoreInfo() {
        viewFirstConversationMoreInfo.setVisibility(VISIBLE);
    }

    @Override
    public void hideMoreInfo() {
        // Also called by NewConversationDialog when back is pressed while the panel is visible.
        viewFirstConversationMoreInfo.setVisibility(GONE);
    }


    @Override
    public void setMoreInfoImageProfile(String imageUrlProfile) {
        ImageUtils.setImageUrl(cardFirstConversationDataDetailImage, imageUrlProfile);
    }

    @Override
    public void setMoreInfoTitle(String name) {
        // The name is formatted into the detail title and the whole result is upper-cased using
        // the default locale.
        cardFirstConversationDataDetailTitle.setText(getResources().getString(R.string.new_conversation_detail_title, name).toUpperCase());
    }

    @Override
    public void setMoreInfoRegisterDate(String invitationDate) {
        // Same pattern in every setMoreInfo* setter: null hides both the title and the data row,
        // and any other value shows both and fills the text.
        if (invitationDate != null) {
            cardFirstConversationDataDetailInfoRegisterDateTitle.setVisibility(VISIBLE);
            cardFirstConversationDataDetailInfoRegisterDateLinearData.setVisibility(VISIBLE);
            cardFirstConversationDataDetailInfoRegisterDateData.setText(invitationDate);
        } else {
            cardFirstConversationDataDetailInfoRegisterDateTitle.setVisibility(GONE);
            cardFirstConversationDataDetailInfoRegisterDateLinearData.setVisibility(GONE);
        }
    }

    @Override
    public void setMoreInfoLastVisit(Date lastVisitProfileDate) {
        if (lastVisitProfileDate != null) {
            cardFirstConversationDataDetailInfoLastVisitTitle.setVisibility(VISIBLE);
            cardFirstConversationDataDetailInfoLastVisitLinearData.setVisibility(VISIBLE);
            // Uses the same UTC-to-CET conversion and relative-time text as the conversation start
            // time.
            cardFirstConversationDataDetailInfoLastVisitData.setText(TimeUtils.getTimeAgo(this.getContext(),
                    TimeUtils.fromUTCtoCET(lastVisitProfileDate).getTime()));
        } else {
            cardFirstConversationDataDetailInfoLastVisitTitle.setVisibility(GONE);
            cardFirstConversationDataDetailInfoLastVisitLinearData.setVisibility(GONE);
        }
    }

    @Override
    public void setMoreInfoCountMoment(Integer countMotions) {
        // Only null hides the row; a count of zero is still shown as "0".
        if (countMotions != null) {
            cardFirstConversationDataDetailInfoNumMomentsTitle.setVisibility(VISIBLE);
            cardFirstConversationDataDetailInfoNumMomentsLinearData.setVisibility(VISIBLE);
            cardFirstConversationDataDetailInfoNumMomentsData.setText(String.valueOf(countMotions));
        } else {
            cardFirstConversationDataDetailInfoNumMomentsTitle.setVisibility(GONE);
            cardFirstConversationDataDetailInfoNumMomentsLinearData.setVisibility(GONE);
        }
    }

    @Override
    public void setMoreInfoCountLikes(Integer countLikes) {
        if(countLikes != null) {
            cardFirstConversationDataDetailInfoLikesTitle.setVisibility(VISIBLE);
            cardFirstConversationDataDetailInfoLikesLinearData.setVisibility(VISIBLE);
            cardFirstConversationDataDetailInfoLikesData.setText(String.valueOf(countLikes));
        }else {
            cardFirstConversationDataDetailInfoLikesTitle.setVisibility(GONE);
            cardFirstConversationDataDetailInfoLikesLinearData.setVisibility(GONE);
        }
    }

    @Override
    public void setMoreInfoFriendsRRSS(Integer countFriendsRRSS) {
        if (countFriendsRRSS != null) {
            cardFirstConversationDataDetailInfoFriendsRrssTitle.setVisibility(VISIBLE);
            cardFirstConversationDataDetailInfoFriendsRrssLinearData.setVisibility(VISIBLE);
            cardFirstConversationDataDetailInfoFriendsRrssData.setText(String.valueOf(countFriendsRRSS));
        }else {
            cardFirstConversationDataDetailInfoFriendsRrssTitle.setVisibility(GONE);
            cardFirstConversationDataDetailInfoFriendsRrssLinearData.setVisibility(GONE);
        }
    }

    @Override
    public void setMoreInfoTimeRespond(String timeRespond) {
        if (timeRespond != null) {
            cardFirstConversationDataDetailInfoRespondTimeTitle.setVisibility(VISIBLE);
            cardFirstConversationDataDetailInfoRespondTimeLinearData.setVisibility(VISIBLE);
            cardFirstConversationDataDetailInfoRespondTimeData.setText(timeRespond);
        } else {
            cardFirstConversationDataDetailInfoRespondTimeTitle.setVisibility(GONE);
            cardFirstConversationDataDetailInfoRespondTimeLinearData.setVisibility(GONE);
        }
    }

    @Override
    public void setUnderlineVisitProfilePrivateMode() {
        // Copies whatever text the view holds now, so this must run after that text is final; the
        // underline spans its full length.
        Spannable underlined = new SpannableString(cardFirstConversationDataPrivateMode.getText());
        underlined.setSpan(new UnderlineSpan(), 0, underlined.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        cardFirstConversationDataPrivateMode.setText(underlined);
    }

    @Override
    public void dialogIsShowing() {
        // Counts the hashtags that did not fit completely. For example, 8 tags with index 4 as the
        // last completely visible one gives 8 - 5 = 3, shown as "3 more". Exactly 1 uses the
        // singular string, and 0 or less hides the label. If no item is laid out, the position is
        // -1, so every tag counts as hidden.
        if (!configRecyclerAndTextShowMoreHashtag) {
            int sizeAdapter = newConversationHashtagAdapter.getItemCount();
            int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
            int numbersToAppear = sizeAdapter - (lastVisibleItem + 1);
            if (numbersToAppear > 1) {
                cardFirstConversationUserMoreHashtags.setVisibility(VISIBLE);
                cardFirstConversationUserMoreHashtags.setText(getResources().getString(R.string.new_conversation_more_hashtags, String.valueOf(numbersToAppear)));
            } else if (numbersToAppear == 1) {
                cardFirstConversationUserMoreHashtags.setVisibility(VISIBLE);
                cardFirstConversationUserMoreHashtags.setText(getResources().getString(R.string.new_conversation_one_more_hashtag));
            } else {
                cardFirstConversationUserMoreHashtags.setVisibility(GONE);
            }
            // Removes the items from the first partially visible one onward, so no cut-off chip
            // remains in the row.
            newConversationHashtagAdapter.deleteAllElementNotShowCompletely(lastVisibleItem + 1);
            configRecyclerAndTextShowMoreHashtag = true;
        }
    }

    @Override
    public void setUserOnlineStatus(boolean online) {
        // The online indicator is removed from layout entirely (GONE) rather than just made
        // invisible.
        cardFirstConversationUserOnline.setVisibility(online ? View.VISIBLE : View.GONE);
    }

    /**
     * Public so the callback can be replaced after build; the last value set is the one every
     * close path calls.
     */
    public void setActionCloseDialog(Action2<Integer, String> actionCloseDialog) {
        this.actionCloseDialog = actionCloseDialog;
    }
}
