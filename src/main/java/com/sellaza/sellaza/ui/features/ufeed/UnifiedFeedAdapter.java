/*
 * Keeps one mixed list of moments and feed notifications and renders it in a sticky-header list.
 * addMoments and addNotifications append items in arrival order and skip any item the list already
 * contains. getView hands each row to MomentViewBuilder or NotificationUfeed, depending on the
 * item's runtime type. getHeaderView draws a profile header with a free-chat badge above each
 * moment. The badge's open state is stored on the Moment itself, so a recycled header can be
 * redrawn in the right state. The add, update and remove methods refresh the list by calling
 * notifyDataSetChanged.
 */
package com.sellaza.sellaza.ui.features.ufeed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.NotificationUfeedModel;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.features.chatparent.ChatHost;
import com.sellaza.sellaza.ui.features.profile.moments.MomentViewBuilder;
import com.sellaza.sellaza.ui.features.ufeed.notificationufeed.NotificationUfeed;
import com.sellaza.sellaza.utils.AnimationUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

class UnifiedFeedAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Activity context;
    /**
     * The list must hold only Moment and NotificationUfeedModel items, because every item that is
     * not a Moment is cast to NotificationUfeedModel in getItemViewType, getView and getHeaderId.
     * Insertion order is display order.
     */
    private ArrayList<ElementPaintUfeed> elementUfeed = new ArrayList<>();

    UnifiedFeedAdapter(Activity context) {
        this.context = context;
    }

    void addMoments(List<Moment> momentsFeed) {
        for (Moment moment : momentsFeed) {
            // contains() relies on the element's equals(). An item repeated inside the same input
            // list is also added only once, because its first copy is already in the list when the
            // second is checked.
            if (!elementUfeed.contains(moment)) {
                elementUfeed.add(moment);
            }
        }
        notifyDataSetChanged();
    }

    void addNotifications(List<NotificationUfeedModel> notificationsUfeed) {
        for (NotificationUfeedModel notificationUfeed : notificationsUfeed) {
            if (!elementUfeed.contains(notificationUfeed)) {
                elementUfeed.add(notificationUfeed);
            }
        }
        notifyDataSetChanged();
    }

    public void update(User user){
        for (ElementPaintUfeed element : elementUfeed) {
            if (element instanceof Moment){
                Moment elementMoment = (Moment)element;
                // The loop stops at the first matching moment, so only that moment's author copy
                // gets the new iLike and favourite values. The author's userId must be non-null,
                // because equals() is called on it.
                if (elementMoment.user!=null && elementMoment.user.userId.equals(user.userId)){
                    elementMoment.user.iLike = user.iLike;
                    elementMoment.user.favourite = user.favourite;
                    break;
                }
            }
        }
        this.notifyDataSetChanged();
    }

    public void clear() {
        // The list is replaced without calling notifyDataSetChanged, so the view changes only when
        // the next add or remove call notifies it.
        elementUfeed = new ArrayList<>();
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.elementUfeed != null ? this.elementUfeed.size() : 0;
    }

    @Override
    public ElementPaintUfeed getItem(int position) {
        return this.elementUfeed.get(position);
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getItemViewType(int position){
        // Each item's view type comes from its own type id: a moment uses type.id and a
        // notification uses momentType.id.
        if(elementUfeed.get(position) instanceof Moment) {
            return ((Moment) elementUfeed.get(position)).type.id;
        }else{
            return ((NotificationUfeedModel) elementUfeed.get(position)).momentType.id;
        }
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // Moment rows pass the recycled view to buildForFeed. Notification rows are rebuilt by
        // NotificationUfeed.build without the recycled view.
        if(elementUfeed.get(position) instanceof Moment){
            return MomentViewBuilder.getInstanceMomentViewBuilder(context,(Moment)getItem(position))
                    .buildForFeed(view);
        }else{
            return NotificationUfeed.build(context, (NotificationUfeedModel) getItem(position));

        }
    }

    private void setProfile(View self, final User user) {
        TextView profileName     = (TextView) self.findViewById(R.id.profile_name);
        TextView profileInfo     = (TextView) self.findViewById(R.id.profile_age_location);
        ImageView profileVerfied = (ImageView) self.findViewById(R.id.profile_verified);
        ImageView profileImage   = (ImageView) self.findViewById(R.id.profile_image);
        View profileOnline       = self.findViewById(R.id.profile_online);

        // If the user is null, every field is left as it is, so a recycled header keeps the
        // previous profile's values. A non-null user must have a non-null cityModel.
        if(user!=null) {
            profileName.setText(user.nickname != null ? user.nickname.toUpperCase() : "");
            // For example, age 27 and city name "Lyon" display as "27, Lyon".
            profileInfo.setText(user.age + ", " + user.cityModel.name);

            profileVerfied.setVisibility(user.verified!=null && user.verified ? View.VISIBLE : View.GONE);
            user.setAvatarImage(profileImage);


            if (!user.online) {
                profileOnline.setVisibility(View.GONE);
            } else {
                profileOnline.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A momentId of -1 removes every moment by userId. Any other value removes only the moment
     * with that id, and only if userId wrote it. Removing through the iterator avoids a
     * ConcurrentModificationException during the loop.
     */
    public void remove(int momentId, int userId){
        for (Iterator<ElementPaintUfeed> iterator = elementUfeed.iterator(); iterator.hasNext(); ) {
            ElementPaintUfeed value = iterator.next();
            if(value instanceof Moment) {
                Moment moment = (Moment)value;
                if(moment.id==momentId || momentId == -1) {
                    // userId is checked for null first because == unboxes it to compare with the
                    // int parameter.
                    if(moment.user != null && moment.user.userId != null && moment.user.userId == userId)
                        iterator.remove();
                }
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public View getHeaderView(final int position, View convertView, ViewGroup parent) {

        if(getItem(position) instanceof Moment) {
            // A recycled view is reused only if it contains profile_container. The other branches
            // return bare Views, which cannot be bound as a profile header.
            View view = (convertView != null && convertView.findViewById(R.id.profile_container)!=null) ? convertView : LayoutInflater.from(context).inflate(R.layout.component_moments_profile, parent, false);

            final Moment elementPaintInfoMoment = (Moment)getItem(position);

            // Moments of type id 119 that have accessGranted get an empty header in place of the
            // profile.
            if(elementPaintInfoMoment.type.id == 119 && elementPaintInfoMoment.accessGranted ) {
                return new View(parent.getContext());
            } else {
                setProfile(view.findViewById(R.id.profile_container), elementPaintInfoMoment.user);

                // The badge appears only when the author's volume is 101. isOpened chooses between
                // the fully open badge and the closed badge that opens on tap.
                if (elementPaintInfoMoment.user != null && elementPaintInfoMoment.user.volume == 101) {

                    if (elementPaintInfoMoment.isOpened) {
                        openFreeChatBadgeWithoutAnimation(view, elementPaintInfoMoment, true);
                    } else {
                        showFreeChatBadge(view, elementPaintInfoMoment);
                    }
                } else {
                    view.findViewById(R.id.free_chat_parent).setVisibility(View.GONE);
                }
                return view;
            }
        } else {
            return new View(context);
        }
    }

    @Override
    public long getHeaderId(int position) {
        if(getItem(position) instanceof Moment) {
            // Moments are keyed by their own id, so each moment gets its own header. Notifications
            // are keyed by momentType.id, so notifications with the same type share a header id.
            return ((Moment) getItem(position)).id;
    }else{
            return ((NotificationUfeedModel )getItem(position)).momentType.id;
        }
    }

    /**
     * The text starts at alpha 0 and the first tap runs openFreeChatBadge. That method swaps this
     * listener for one that opens the chat.
     */
    private void showFreeChatBadge(final View view, final Moment elementPaintInfoMoment) {
        View freeChatParent = view.findViewById(R.id.free_chat_parent);
        freeChatParent.setVisibility(View.VISIBLE);
        freeChatParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                openFreeChatBadge(view, elementPaintInfoMoment);
            }
        });
        TextView freeChatText = (TextView) freeChatParent.findViewById(R.id.free_chat_text);
        freeChatText.setAlpha(0);
    }

    /**
     * The width grows to free_chat_badge_max over 500 ms. The text fades in over 200 ms after a
     * 300 ms delay, so it finishes with the expansion. The icon slides by free_chat_badge_margin.
     * Setting isOpened makes later redraws use the version without animation.
     */
    private void openFreeChatBadge(View view, Moment elementPaintInfoMoment) {
        View freeChatParent = view.findViewById(R.id.free_chat_parent);

        AnimationUtils.horizontalExpand(freeChatParent, 500, (int) view.getContext().getResources().getDimension(R.dimen.free_chat_badge_max));
        TextView freeChatText = (TextView) freeChatParent.findViewById(R.id.free_chat_text);
        freeChatText.setVisibility(View.VISIBLE);
        freeChatText.animate().alpha(1).setDuration(200).setStartDelay(300).start();
        ImageView image = (ImageView) freeChatParent.findViewById(R.id.free_chat);
        image.animate().translationXBy(context.getResources().getDimension(R.dimen.free_chat_badge_margin)).setDuration(200).start();
        elementPaintInfoMoment.isOpened = true;
        freeChatParent.setOnClickListener(view1 -> clickOnChat(elementPaintInfoMoment));
    }

    /**
     * This shows the same end state as openFreeChatBadge at once. When withMargin is false, the
     * icon is not shifted and the click listener already on the badge is kept.
     */
    void openFreeChatBadgeWithoutAnimation(View view, Moment elementPaintInfoMoment, boolean withMargin) {
        View freeChatParent = view.findViewById(R.id.free_chat_parent);
        freeChatParent.setVisibility(View.VISIBLE);
        freeChatParent.getLayoutParams().width = (int) view.getContext().getResources().getDimension(R.dimen.free_chat_badge_max);

        TextView freeChatText = (TextView) freeChatParent.findViewById(R.id.free_chat_text);
        freeChatText.setVisibility(View.VISIBLE);
        freeChatText.setAlpha(1);

        ImageView freeChatImage = (ImageView) freeChatParent.findViewById(R.id.free_chat);
        if (withMargin) {
            freeChatImage.setTranslationX(context.getResources().getDimension(R.dimen.free_chat_badge_margin));
        }
        elementPaintInfoMoment.isOpened = true;
        if (withMargin) {
            freeChatParent.setOnClickListener(view1 -> clickOnChat(elementPaintInfoMoment));
        }
    }

    /**
     * Needs a non-null author. Its userId and nickname go to ChatHost as the "profile_user_id" and
     * "profile_user_nickname" extras.
     */
    private void clickOnChat(Moment elementPaintInfoMoment) {
        elementPaintInfoMoment.isOpened = true;
        Intent intent = new Intent(context, ChatHost.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("profile_user_id",elementPaintInfoMoment.user.userId);
        intent.putExtra("profile_user_nickname",elementPaintInfoMoment.user.nickname);
        context.startActivity(intent);
    }

    /**
     * Needs a non-empty list, because get(0) throws IndexOutOfBoundsException otherwise.
     * Notifications are removed only when the first item is a notification. The loop runs
     * backwards so each removal leaves the indices still to be checked unchanged. This method does
     * not call notifyDataSetChanged.
     */
    public void removeElementNotificationsUfeed() {
        if (elementUfeed.get(0) instanceof NotificationUfeedModel) {
            for (int i = elementUfeed.size() - 1; i >= 0; i--) {
                if (elementUfeed.get(i) instanceof NotificationUfeedModel) {
                    elementUfeed.remove(i);
                }
            }
        }
    }
}
