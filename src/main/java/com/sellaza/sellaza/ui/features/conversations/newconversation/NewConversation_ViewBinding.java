/*
 * Connects a NewConversation's view fields to the views in its layout. The constructor looks up
 * each id under the source view, checks its type and stores it in the matching field, and unbind
 * sets every field back to null. The fields cover the profile card header, the hashtags and
 * relations, the chat preview, the bye and hello areas, and a detail panel whose rows each have a
 * title, a container and a data text. Binding must succeed before NewConversation reads its
 * fields, and unbind can run only once.
 */
package com.sellaza.sellaza.ui.features.conversations.newconversation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sellaza.sellaza.R;

public class NewConversation_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; once it is null, the binding counts as cleared.
   */
  private NewConversation target;

  /**
   * Uses the NewConversation itself as the root view to search, so every id must be inside its own
   * view tree.
   */
  public NewConversation_ViewBinding(NewConversation target) {
    this(target, target);
  }

  /**
   * Each lookup throws when the id is absent or the view has another type, naming the field from
   * its quoted text. A layout change that drops or retypes a view therefore fails here at bind
   * time instead of leaving a null field for later.
   */
  public NewConversation_ViewBinding(NewConversation target, View source) {
    this.target = target;

    // Header texts for the conversation start time and the user's name.
    target.cardFirstConversationTimeMessage = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_time_message, "field 'cardFirstConversationTimeMessage'", TextView.class);
    target.cardFirstConversationTitleName = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_title_name, "field 'cardFirstConversationTitleName'", TextView.class);
    // The profile photo must be a RoundedImageView or a subclass to pass the type check, while the
    // online marker is a plain ImageView.
    target.cardFirstConversationUserImage = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_user_image, "field 'cardFirstConversationUserImage'", RoundedImageView.class);
    target.cardFirstConversationUserOnline = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_user_online, "field 'cardFirstConversationUserOnline'", ImageView.class);
    target.cardFirstConversationUserBasicData = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_user_basic_data, "field 'cardFirstConversationUserBasicData'", TextView.class);
    target.cardFirstConversationUserMoreData = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_user_more_data, "field 'cardFirstConversationUserMoreData'", TextView.class);
    // The hashtags are a RecyclerView rather than a TextView, so they need an adapter to show
    // anything. The extra-hashtags and relations views next to it are plain TextViews.
    target.cardFirstConversationUserHashtags = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_user_hashtags, "field 'cardFirstConversationUserHashtags'", RecyclerView.class);
    target.cardFirstConversationUserMoreHashtags = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_user_more_hashtags, "field 'cardFirstConversationUserMoreHashtags'", TextView.class);
    target.cardFirstConversationUserRelationsWanted = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_user_relationsWanted, "field 'cardFirstConversationUserRelationsWanted'", TextView.class);
    // The chat preview has three TextViews, matching the three strings setMessage receives: sender
    // name, message and hour.
    target.cardFirstConversationChatUser = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_chat_user, "field 'cardFirstConversationChatUser'", TextView.class);
    target.cardFirstConversationChatMessage = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_chat_message, "field 'cardFirstConversationChatMessage'", TextView.class);
    target.cardFirstConversationChatTime = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_chat_time, "field 'cardFirstConversationChatTime'", TextView.class);
    // Bye and hello are bound as LinearLayouts, so code using them gets containers, not texts.
    target.cardFirstConversationBye = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_bye, "field 'cardFirstConversationBye'", LinearLayout.class);
    target.cardFirstConversationHello = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_hello, "field 'cardFirstConversationHello'", LinearLayout.class);
    // The detail panel container, followed by its close icon, photo and title.
    target.viewFirstConversationMoreInfo = Utils.findRequiredViewAsType(source, R.id.view_first_conversation_more_info, "field 'viewFirstConversationMoreInfo'", LinearLayout.class);
    target.cardFirstConversationDataDetailClose = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_data_detail_close, "field 'cardFirstConversationDataDetailClose'", ImageView.class);
    target.cardFirstConversationDataDetailImage = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_data_detail_image, "field 'cardFirstConversationDataDetailImage'", RoundedImageView.class);
    target.cardFirstConversationDataDetailTitle = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_data_detail_title, "field 'cardFirstConversationDataDetailTitle'", TextView.class);
    // Each detail row binds three views: a title, a LinearLayout holding the value, and the value
    // text. Register date, moments, friends, last visit, likes and response time all follow this
    // shape, so adding a row means adding three ids and three fields.
    target.cardFirstConversationDataDetailInfoRegisterDateTitle = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_data_detail_info_register_date_title, "field 'cardFirstConversationDataDetailInfoRegisterDateTitle'", TextView.class);
    target.cardFirstConversationDataDetailInfoRegisterDateLinearData = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_data_detail_info_register_date_linear_data, "field 'cardFirstConversationDataDetailInfoRegisterDateLinearData'", LinearLayout.class);
    target.cardFirstConversationDataDetailInfoRegisterDateData = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_data_detail_info_register_date_data, "field 'cardFirstConversationDataDetailInfoRegisterDateData'", TextView.class);
    target.cardFirstConversationDataDetailInfoNumMomentsTitle = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_data_detail_info_num_moments_title, "field 'cardFirstConversationDataDetailInfoNumMomentsTitle'", TextView.class);
    target.cardFirstConversationDataDetailInfoNumMomentsLinearData = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_data_detail_info_num_moments_linear_data, "field 'cardFirstConversationDataDetailInfoNumMomentsLinearData'", LinearLayout.class);
    target.cardFirstConversationDataDetailInfoNumMomentsData = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_data_detail_info_num_moments_data, "field 'cardFirstConversationDataDetailInfoNumMomentsData'", TextView.class);
    target.cardFirstConversationDataDetailInfoFriendsRrssTitle = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_data_detail_info_friends_rrss_title, "field 'cardFirstConversationDataDetailInfoFriendsRrssTitle'", TextView.class);
    target.cardFirstConversationDataDetailInfoFriendsRrssLinearData = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_data_detail_info_friends_rrss_linear_data, "field 'cardFirstConversationDataDetailInfoFriendsRrssLinearData'", LinearLayout.class);
    target.cardFirstConversationDataDetailInfoFriendsRrssData = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_data_detail_info_friends_rrss_data, "field 'cardFirstConversationDataDetailInfoFriendsRrssData'", TextView.class);
    target.cardFirstConversationDataDetailInfoLastVisitTitle = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_data_detail_info_last_visit_title, "field 'cardFirstConversationDataDetailInfoLastVisitTitle'", TextView.class);
    target.cardFirstConversationDataDetailInfoLastVisitLinearData = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_data_detail_info_last_visit_linear_data, "field 'cardFirstConversationDataDetailInfoLastVisitLinearData'", LinearLayout.class);
    target.cardFirstConversationDataDetailInfoLastVisitData = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_data_detail_info_last_visit_data, "field 'cardFirstConversationDataDetailInfoLastVisitData'", TextView.class);
    target.cardFirstConversationDataDetailInfoLikesTitle = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_data_detail_info_likes_title, "field 'cardFirstConversationDataDetailInfoLikesTitle'", TextView.class);
    target.cardFirstConversationDataDetailInfoLikesLinearData = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_data_detail_info_likes_linear_data, "field 'cardFirstConversationDataDetailInfoLikesLinearData'", LinearLayout.class);
    target.cardFirstConversationDataDetailInfoLikesData = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_data_detail_info_likes_data, "field 'cardFirstConversationDataDetailInfoLikesData'", TextView.class);
    target.cardFirstConversationDataDetailInfoRespondTimeTitle = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_data_detail_info_respond_time_title, "field 'cardFirstConversationDataDetailInfoRespondTimeTitle'", TextView.class);
    target.cardFirstConversationDataDetailInfoRespondTimeLinearData = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_data_detail_info_respond_time_linear_data, "field 'cardFirstConversationDataDetailInfoRespondTimeLinearData'", LinearLayout.class);
    target.cardFirstConversationDataDetailInfoRespondTimeData = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_data_detail_info_respond_time_data, "field 'cardFirstConversationDataDetailInfoRespondTimeData'", TextView.class);
    // A single text at the end of the panel, with no title or container pair.
    target.cardFirstConversationDataPrivateMode = Utils.findRequiredViewAsType(source, R.id.card_first_conversation_data_private_mode, "field 'cardFirstConversationDataPrivateMode'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared before any field is touched, so if the guard throws, nothing
    // has been nulled.
    NewConversation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, NewConversation code that reads any of these fields gets null, so it must not
    // touch them once unbind has run.
    target.cardFirstConversationTimeMessage = null;
    target.cardFirstConversationTitleName = null;
    target.cardFirstConversationUserImage = null;
    target.cardFirstConversationUserOnline = null;
    target.cardFirstConversationUserBasicData = null;
    target.cardFirstConversationUserMoreData = null;
    target.cardFirstConversationUserHashtags = null;
    target.cardFirstConversationUserMoreHashtags = null;
    target.cardFirstConversationUserRelationsWanted = null;
    target.cardFirstConversationChatUser = null;
    target.cardFirstConversationChatMessage = null;
    target.cardFirstConversationChatTime = null;
    target.cardFirstConversationBye = null;
    target.cardFirstConversationHello = null;
    target.viewFirstConversationMoreInfo = null;
    target.cardFirstConversationDataDetailClose = null;
    target.cardFirstConversationDataDetailImage = null;
    target.cardFirstConversationDataDetailTitle = null;
    target.cardFirstConversationDataDetailInfoRegisterDateTitle = null;
    target.cardFirstConversationDataDetailInfoRegisterDateLinearData = null;
    target.cardFirstConversationDataDetailInfoRegisterDateData = null;
    target.cardFirstConversationDataDetailInfoNumMomentsTitle = null;
    target.cardFirstConversationDataDetailInfoNumMomentsLinearData = null;
    target.cardFirstConversationDataDetailInfoNumMomentsData = null;
    target.cardFirstConversationDataDetailInfoFriendsRrssTitle = null;
    target.cardFirstConversationDataDetailInfoFriendsRrssLinearData = null;
    target.cardFirstConversationDataDetailInfoFriendsRrssData = null;
    target.cardFirstConversationDataDetailInfoLastVisitTitle = null;
    target.cardFirstConversationDataDetailInfoLastVisitLinearData = null;
    target.cardFirstConversationDataDetailInfoLastVisitData = null;
    target.cardFirstConversationDataDetailInfoLikesTitle = null;
    target.cardFirstConversationDataDetailInfoLikesLinearData = null;
    target.cardFirstConversationDataDetailInfoLikesData = null;
    target.cardFirstConversationDataDetailInfoRespondTimeTitle = null;
    target.cardFirstConversationDataDetailInfoRespondTimeLinearData = null;
    target.cardFirstConversationDataDetailInfoRespondTimeData = null;
    target.cardFirstConversationDataPrivateMode = null;
  }
}
